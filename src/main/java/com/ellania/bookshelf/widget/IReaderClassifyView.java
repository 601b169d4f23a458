/*
 * Three-column grid of shelf entries, backed by the list given to setDataSource, where each
 * element is a book or a BookGroupBean. The inner adapter turns each position into a book cell, a
 * group cell or a trailing add cell, and it wires up clicks, long clicks and drag events. A long
 * click on a book starts a platform drag and remembers the book in mDragging. The cell that
 * receives the drop calls merge, which edits the shared list, refreshes the grid and calls
 * onMerge. Edit mode hides the add cell and makes book clicks toggle a check mark instead of being
 * reported.
 */
package com.ellania.bookshelf.widget;

import android.content.ClipData;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.bookshelf.model.BookGroupBean;
import com.ellania.bookshelf.model.SJItemBook;
import com.ellania.common.utils.CommonReqUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName : IReaderClassifyView
 * Description : 封面模式书架：三列网格，书和分组（文件夹）；编辑时点选书籍，长按拖动一本书到另一本书上
 * 合成新分组，拖到分组上则放入该分组。可选末尾的"添加"格。
 */
public class IReaderClassifyView extends RecyclerView {
    private static final int TYPE_BOOK = 1;
    private static final int TYPE_GROUP = 2;
    private static final int TYPE_ADD = 3;

    public interface OnClassifyListener {
        /** 非编辑模式点击书，或任何模式点击分组 */
        void onItemClick(SJItemBook item);

        void onItemLongClick(SJItemBook item);

        /** 拖动合并后调用，书架列表已在本地改好 */
        void onMerge();

        void onAddClick();
    }

    private List<SJItemBook> mSource = new ArrayList<>();
    private boolean mEditMode;
    private boolean mShowAdd = true;
    private OnClassifyListener mListener;
    /** 正在拖动的书 */
    private SJItemBook mDragging;

    public IReaderClassifyView(Context context) {
        this(context, null);
    }

    public IReaderClassifyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IReaderClassifyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The adapter is created once here; the setters below only change state and call
        // notifyDataSetChanged on it.
        setLayoutManager(new GridLayoutManager(context, 3));
        setAdapter(new ClassifyAdapter());
    }

    /** 持有传入的列表本身，合并分组时直接修改它 */
    public void setDataSource(List<SJItemBook> source) {
        mSource = source;
        getAdapter().notifyDataSetChanged();
    }

    public void setShowAdd(boolean showAdd) {
        mShowAdd = showAdd;
        getAdapter().notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        mEditMode = editMode;
        getAdapter().notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    public void setOnClassifyListener(OnClassifyListener listener) {
        mListener = listener;
    }

    /**
     * 把 dragged 放到 target 上：target 是分组则加入，是书则两本书合成一个新分组（未命名，无 bookshelfid）
     * 占据 target 的位置。
     */
    public void merge(SJItemBook dragged, SJItemBook target) {
        // Dropping a book on itself, dragging a group, or dragging a book that is no longer in the
        // list leaves everything unchanged.
        if (dragged == target || dragged instanceof BookGroupBean || !mSource.contains(dragged)) {
            return;
        }
        // The book is removed before the target's index is looked up, because removal shifts later
        // positions: with [A, B, C], dropping C on A gives [A, B], then A's index 0 receives the
        // new group, giving [group(A, C), B].
        mSource.remove(dragged);
        if (target instanceof BookGroupBean) {
            ((BookGroupBean) target).addChild(dragged);
        } else {
            BookGroupBean group = new BookGroupBean();
            group.setGroup(true);
            group.setName(getContext().getString(R.string.bookshelf_group_default_name));
            group.setDorder(target.getDorder());
            // The group replaces the target at the same index, which keeps the shelf order; the
            // target becomes its first child and the dragged book its second.
            mSource.set(mSource.indexOf(target), group);
            group.addChild(target);
            group.addChild(dragged);
        }
        getAdapter().notifyDataSetChanged();
        if (mListener != null) {
            mListener.onMerge();
        }
    }

    private class ClassifyAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // Reached only when the add cell is counted, since position then equals the list size.
            if (position == mSource.size()) {
                return TYPE_ADD;
            }
            return mSource.get(position) instanceof BookGroupBean ? TYPE_GROUP : TYPE_BOOK;
        }

        @Override
        public int getItemCount() {
            // The add cell is counted only when it is enabled and the grid is not in edit mode: 5
            // entries give 6 cells normally and 5 cells in edit mode.
            return mSource.size() + (mShowAdd && !mEditMode ? 1 : 0);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = viewType == TYPE_GROUP ? R.layout.item_bookshelf_grid_group
                    : viewType == TYPE_ADD ? R.layout.item_bookshelf_grid_add : R.layout.item_bookshelf_grid_book;
            return new ViewHolder(LayoutInflater.from(getContext()).inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            View itemView = holder.itemView;
            if (getItemViewType(position) == TYPE_ADD) {
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onAddClick();
                        }
                    }
                });
                return;
            }
            // Listeners are set again on every bind, so a recycled cell acts on the entry that is
            // now bound to it.
            final SJItemBook item = mSource.get(position);
            if (item instanceof BookGroupBean) {
                BookGroupBean group = (BookGroupBean) item;
                ((GroupAvatar) itemView.findViewById(R.id.groupAvatar)).setImageSource(group.getChildren());
                ((TextView) itemView.findViewById(R.id.tv_groupName)).setText(group.getName());
                ((TextView) itemView.findViewById(R.id.tv_num)).setText(String.valueOf(group.getChildCount()));
            } else {
                CommonReqUtils.reqCover(getContext(), item.getCover(), (ImageView) itemView.findViewById(R.id.iv_book));
                ((TextView) itemView.findViewById(R.id.tv_bookName)).setText(item.getName());
                itemView.findViewById(R.id.iv_dot).setVisibility(item.getIsnew() == 0 ? GONE : VISIBLE);
                CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
                checkBox.setVisibility(mEditMode ? VISIBLE : GONE);
                // The check state is stored on the item, so it survives scrolling and rebinding.
                checkBox.setChecked(item.isChecked());
            }
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Groups cannot be checked; a click on a group is reported even in edit mode.
                    if (mEditMode && !(item instanceof BookGroupBean)) {
                        item.setChecked(!item.isChecked());
                        // getAdapterPosition gives the holder's current position rather than the
                        // one it had at bind time.
                        notifyItemChanged(holder.getAdapterPosition());
                    } else if (mListener != null) {
                        mListener.onItemClick(item);
                    }
                }
            });
            itemView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mListener != null) {
                        mListener.onItemLongClick(item);
                    }
                    // 书可以拖到别的格子上分组
                    if (!(item instanceof BookGroupBean) && mShowAdd) {
                        mDragging = item;
                        // The book is passed as the drag's local state, and the clip holds its
                        // bookshelfid as text; a null id becomes the text "null".
                        v.startDrag(ClipData.newPlainText("bookshelfid", String.valueOf(item.getBookshelfid())), new DragShadowBuilder(v), item, 0);
                    }
                    return true;
                }
            });
            itemView.setOnDragListener(new OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {
                    if (event.getAction() == DragEvent.ACTION_DROP && mDragging != null) {
                        merge(mDragging, item);
                    }
                    // Clearing on drag end as well as on drop keeps a cancelled drag from leaving
                    // a stale book behind for the next drop.
                    if (event.getAction() == DragEvent.ACTION_DRAG_ENDED || event.getAction() == DragEvent.ACTION_DROP) {
                        mDragging = null;
                    }
                    // Returning true for every event, including drag start, keeps each cell
                    // registered to receive the later drop.
                    return true;
                }
            });
        }
    }
}
