/*
 * Backs a RecyclerView that shows bookshelf entries in a single column, where each entry in the
 * source list is either a plain book or a BookGroupBean group with its own row layout. Edit mode
 * is the shared state: a long press on any row switches it on and notifies the
 * OnLinearEditListener. While it is on, tapping a book row flips its checked flag and its place in
 * mCheckedData, the same list that delete, selectAll and cancelSelectAll work on. Outside edit
 * mode, a book tap opens a reader chosen by story type, and a group tap opens the group's detail
 * screen. delete, selectAll and cancelSelectAll read mSource directly, so setDataSource must run
 * before them.
 */
package com.ellania.bookshelf.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.bookshelf.activity.SjListGroupDetailActivity;
import com.ellania.bookshelf.model.BookGroupBean;
import com.ellania.bookshelf.model.SJItemBook;
import com.ellania.bookshelf.widget.GroupAvatar;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.CommonUtils;
import com.ellania.reader.activity.ReaderActivity;
import com.ellania.shortstory.activity.ShortReadActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

/** 线性布局书架 */
public class BookShelfLinearAdapter extends RecyclerView.Adapter {

  /**
   * View type codes that getItemViewType returns and onCreateViewHolder switches on to pick a row
   * layout.
   */
  private static final int TYPE_BOOK = 1;
  private static final int TYPE_GROUP = 2;
  /**
   * Read on every bind to show checkboxes and group counts and to route taps. setEditMode and both
   * long-press handlers set it, and setDataSource clears it.
   */
  private boolean mEditMode;
  /** 被选中数据集合 */
  private List<SJItemBook> mCheckedData = new ArrayList<>();
  private Context mContext;
  /**
   * Kept by reference, so delete removes entries from the caller's own list.
   */
  private List<SJItemBook> mSource;

  public BookShelfLinearAdapter(Context context) {
    mContext = context;
  }

  /**
   * Leaving edit mode here does not clear mCheckedData or the books' checked flags. A null
   * source keeps the old list and skips the refresh.
   */
  public void setDataSource(List<SJItemBook> source) {
    mEditMode = false;
    if (source != null) {
      mSource = source;
      notifyDataSetChanged();
    }
  }

  /**
   * Turning edit mode off unchecks every selected book and empties the selection. Turning it on
   * keeps any earlier selection. Either way, all rows are rebound.
   */
  public void setEditMode(boolean editmode) {
    mEditMode = editmode;
    if (!editmode) {
      if (mCheckedData.size() > 0) {
        for (SJItemBook book : mCheckedData) {
          book.setChecked(false);
        }
        mCheckedData.clear();
      }
    }
    notifyDataSetChanged();
  }

  public boolean isEditMode() {
    return mEditMode;
  }

  /**
   * Returns the field itself rather than a copy, so callers see later changes and their own edits
   * change the adapter's selection.
   */
  public List<SJItemBook> getCheckedData() {
    return mCheckedData;
  }

  /**
   * removeAll matches entries by equals. Removed books keep their checked flag, and edit mode
   * stays as it was.
   */
  public void delete() {
    mSource.removeAll(mCheckedData);
    notifyDataSetChanged();
    mCheckedData.clear();
  }

  /**
   * Fired only when a long press moves the adapter into edit mode, not when setEditMode is called.
   */
  public interface OnLinearEditListener {
    void onLinearEdit();
  }

  /** 接口 */
  private OnLinearEditListener mOnLinearEditListener;

  /** 向外公开接口处理类对像 */
  public void setOnLinearEditListener(OnLinearEditListener listener) {
    mOnLinearEditListener = listener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder = null;
    if (viewType == TYPE_BOOK) {
      View view =
          LayoutInflater.from(mContext).inflate(R.layout.item_bookshelf_linear_book, parent, false);
      holder = new BookHolder(view);
    } else if (viewType == TYPE_GROUP) {
      View view =
          LayoutInflater.from(mContext).inflate(R.layout.item_bookshelf_linear_group, parent, false);
      holder = new GroupHolder(view);
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    // Dispatches on the holder's class, which onCreateViewHolder fixed from the view type.
    if (viewHolder instanceof BookHolder) {
      final BookHolder holder = (BookHolder) viewHolder;
      final SJItemBook book = mSource.get(position);
      holder.tv_bookName.setText(book.getName());
      holder.tv_authorName.setText(book.getAuthorname());
      // Story type 1 hides the latest-chapter line and type 2 shows it. Any other value leaves the
      // visibility from the row's previous binding.
      if (book.getStorytype() == 1) {
        holder.tv_lasterChapter.setVisibility(View.GONE);
      } else if (book.getStorytype() == 2) {
        holder.tv_lasterChapter.setVisibility(View.VISIBLE);
        holder.tv_lasterChapter.setText("更新到：" + book.getLastchapter());
      }
      // An empty chapter name clears the text so a reused row does not keep another book's
      // progress.
      if (TextUtils.isEmpty(book.getReadChapterName())) {
        holder.tv_readChapter.setText("");
      } else {
        holder.tv_readChapter.setText("已读到：" + book.getReadChapterName());
      }
      CommonReqUtils.reqCover(mContext, book.getCover(), holder.iv_book);
      // The new-update dot shows for any nonzero flag.
      if (book.getIsnew() == 0) {
        holder.iv_dot.setVisibility(View.GONE);
      } else {
        holder.iv_dot.setVisibility(View.VISIBLE);
      }

      if (mEditMode) {
        holder.checkBox.setVisibility(View.VISIBLE);
      } else {
        // INVISIBLE rather than GONE keeps the checkbox's space, so the row layout does not shift
        // between modes.
        holder.checkBox.setVisibility(View.INVISIBLE);
      }
      // Reset from the model on every bind because holders are reused across books.
      holder.checkBox.setChecked(book.isChecked());

      holder.itemView.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // In edit mode a tap toggles the book. For example, an unchecked book becomes
              // checked and is added once, thanks to the contains guard, while a checked one is
              // removed. The checkbox is updated directly, without a full refresh.
              if (mEditMode) {
                book.setChecked(!book.isChecked());
                holder.checkBox.setChecked(book.isChecked());
                if (book.isChecked()) {
                  if (!mCheckedData.contains(book)) {
                    mCheckedData.add(book);
                  }
                } else {
                  mCheckedData.remove(book);
                }
              } else {
                // Story type 1 opens the short reader with the id under the "storyid" key. Type 2
                // opens the full reader and posts a bookshelf refresh event.
                String storyid = book.getStoryid();
                Map<String, Serializable> map = new HashMap<>();
                map.put("storyid", storyid);
                if (book.getStorytype() == 1) {
                  SkipActivityManager.switchTo(mContext, ShortReadActivity.class, map);
                } else if (book.getStorytype() == 2) {
                  ReaderActivity.toReader(mContext, storyid);
                 CommonUtils.sendEventRefreshBooKshelf(true);
                }
              }
            }
          });

      // Returning true consumes the press so the click listener does not also fire. In edit mode
      // it returns false and the press falls through.
      holder.itemView.setOnLongClickListener(
          new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
              if (!mEditMode) {
                mEditMode = true;
                // The pressed book becomes the first selection when edit mode begins.
                mCheckedData.add(book);
                book.setChecked(true);
                notifyDataSetChanged();
                if (mOnLinearEditListener != null) {
                  mOnLinearEditListener.onLinearEdit();
                }
                return true;
              }
              return false;
            }
          });
    } else if (viewHolder instanceof GroupHolder) {
      GroupHolder holder = (GroupHolder) viewHolder;
      // This cast holds because getItemViewType returns TYPE_GROUP only for BookGroupBean entries.
      final BookGroupBean group = (BookGroupBean) mSource.get(position);
      holder.groupAvatar.setImageSource(group.getChildren());
      holder.tv_groupName.setText(group.getName());
      // A group with no child at index 0 shows "空群组". Otherwise, a first book "A" in a group of 3
      // gives "《A》等3本书".
      SJItemBook firstBook = group.getChild(0);
      if (firstBook == null) {
        holder.tv_descrip.setText("空群组");
      } else {
        String firstBookName = firstBook.getName();
        StringBuffer sb = new StringBuffer();
        sb.append("《").append(firstBookName).append("》").append("等").append(group.getChildCount()).append("本书");
        holder.tv_descrip.setText(sb);
      }
      // The child count is filled in on every bind but is visible only in edit mode.
      holder.tv_num.setText(String.valueOf(group.getChildCount()));
      if (mEditMode) {
        holder.tv_num.setVisibility(View.VISIBLE);
      } else {
        holder.tv_num.setVisibility(View.INVISIBLE);
      }
      // A group long press enters edit mode without selecting anything.
      holder.itemView.setOnLongClickListener(
          new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
              if (!mEditMode) {
                mEditMode = true;
                notifyDataSetChanged();
                if (mOnLinearEditListener != null) {
                  mOnLinearEditListener.onLinearEdit();
                }
                return true;
              }
              return false;
            }
          });
      // Opens the detail screen even in edit mode, passing the group under the "groupdata" key.
      holder.itemView.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              SkipActivityManager.switchTo(mContext, SjListGroupDetailActivity.class, "groupdata", group);
            }
          });
    }
  }

  @Override
  public int getItemCount() {
    // A null or empty source counts as zero rows, so the list can be attached before setDataSource
    // is called.
    return CollectionUtils.isNotEmpty(mSource) ? mSource.size() : 0;
  }

  @Override
  public int getItemViewType(int position) {
    SJItemBook book = mSource.get(position);
    return book instanceof BookGroupBean ? TYPE_GROUP : TYPE_BOOK;
  }

  /**
   * Caches the book row's child views once, so binding does no view lookups.
   */
  private static class BookHolder extends RecyclerView.ViewHolder {
    TextView tv_bookName;
    TextView tv_authorName;
    TextView tv_lasterChapter;
    TextView tv_readChapter;
    ImageView iv_book, iv_dot;
    CheckBox checkBox;

    public BookHolder(View itemView) {
      super(itemView);
      tv_bookName = (TextView) itemView.findViewById(R.id.tv_bookName);
      tv_authorName = (TextView) itemView.findViewById(R.id.tv_authorName);
      tv_lasterChapter = (TextView) itemView.findViewById(R.id.tv_lastchapter);
      tv_readChapter = (TextView) itemView.findViewById(R.id.tv_readChapterName);
      iv_book = (ImageView) itemView.findViewById(R.id.iv_book);
      iv_dot = (ImageView) itemView.findViewById(R.id.iv_dot);
      checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
    }
  }

  /**
   * Caches the group row's child views once, so binding does no view lookups.
   */
  private static class GroupHolder extends RecyclerView.ViewHolder {
    public GroupHolder(View itemView) {
      super(itemView);
      groupAvatar = (GroupAvatar) itemView.findViewById(R.id.groupAvatar);
      tv_groupName = (TextView) itemView.findViewById(R.id.tv_groupName);
      tv_descrip = (TextView) itemView.findViewById(R.id.tv_descrip);
      tv_num = (TextView) itemView.findViewById(R.id.tv_num);
    }

    GroupAvatar groupAvatar;
    TextView tv_groupName, tv_descrip, tv_num;
  }

  /**
   * Clearing first prevents duplicates when the method runs twice. Entries whose isGroup() is true
   * are never checked or selected.
   */
  public void selectAll() {
    mCheckedData.clear();
    for (SJItemBook book : mSource) {
      if (!book.isGroup()) {
        book.setChecked(true);
        mCheckedData.add(book);
      }
    }
    notifyDataSetChanged();
  }

  /**
   * Only entries still in mSource are removed from the selection, and groups are left untouched.
   */
  public void cancelSelectAll() {
    for (SJItemBook book : mSource) {
      if (!book.isGroup()) {
        book.setChecked(false);
        mCheckedData.remove(book);
      }
    }
    notifyDataSetChanged();
  }
}
