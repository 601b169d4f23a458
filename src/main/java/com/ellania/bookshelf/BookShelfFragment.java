/*
 * Shows the user's bookshelf in one of two views over one shared list, mSource: a cover grid with
 * groups, or a flat list. loadData fetches the shelf. showShelf rebuilds mSource, turning server
 * groups into BookGroupBean, gives the same list to both views, and then shows either the empty
 * page or the current mode. Edit mode is marked by the header's visibility: startEdit shows the
 * header and the bottom menu, and cancelEdit hides both and unchecks every book. Deletes, merges,
 * moving books out of groups and renames all go through refreshBookshelf, which reloads the whole
 * shelf whether the call succeeds or fails.
 */
package com.ellania.bookshelf;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellania.R;
import com.ellania.bookshelf.activity.HistoryActivity;
import com.ellania.bookshelf.adapter.BookShelfLinearAdapter;
import com.ellania.bookshelf.dialog.BookShelfBottomMenuDialog;
import com.ellania.bookshelf.dialog.BookShelfDetailDialog;
import com.ellania.bookshelf.dialog.SubDialog;
import com.ellania.bookshelf.listener.IBookshelfAddListener;
import com.ellania.bookshelf.manager.BookShelfParamsManager;
import com.ellania.bookshelf.model.BookGroupBean;
import com.ellania.bookshelf.model.BookRackDataBean;
import com.ellania.bookshelf.model.SJItemBook;
import com.ellania.bookshelf.widget.IReaderClassifyView;
import com.ellania.common.base.BaseFragment;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.statusview.StatusViewLayout;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.ToastUtils;
import com.ellania.model.bean.ReceiveMessageBean;
import com.ellania.model.bean.ResponseCodeBean;
import com.ellania.reader.activity.ReaderActivity;
import com.ellania.shortstory.activity.ShortReadActivity;
import com.ellania.xhhnetwork.eventbus.C;
import com.ellania.xhhnetwork.eventbus.Event;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 书架：封面（分组）模式与列表模式，编辑、删除、详情，分组的合并、改名、移出
 */
public class BookShelfFragment extends BaseFragment {
    /**
     * Item ids for the more menu built in showMoreMenu. They are matched in its click listener.
     */
    private static final int MENU_HISTORY = 1;
    private static final int MENU_EDIT = 2;
    private static final int MENU_MODE = 3;

    /**
     * Header with select-all and done. Its visibility is the only record of whether edit mode is
     * on.
     */
    @BindView(R.id.operate_content)
    View mOperateHear;
    @BindView(R.id.text_select_all)
    TextView mTvSelectAll;
    @BindView(R.id.text_complete)
    View mTvComplete;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.status_view)
    StatusViewLayout mStatusViewLayout;
    @BindView(R.id.classify_view)
    IReaderClassifyView mIReaderClassifyView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_signin_quotes)
    TextView mTvSigninQuotes;
    @BindView(R.id.tv_sign_signature)
    TextView mTvSignSignature;

    /** 书架顶层条目，分组为 BookGroupBean；两种模式共用 */
    private List<SJItemBook> mSource = new ArrayList<>();
    private BookShelfLinearAdapter mLinearAdapter;
    /**
     * Created on the first edit and reused afterwards. cancelEdit dismisses it.
     */
    private BookShelfBottomMenuDialog mMenuDialog;
    /**
     * False shows the cover grid, true the flat list. Only the more menu toggles it, and the value
     * is not kept anywhere, so a new fragment starts in grid mode.
     */
    private boolean mListMode;

    @Override
    public int getFragmentContentViewId() {
        return R.layout.fragment_bookshelf;
    }

    @Override
    public void initData() {
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mLinearAdapter = new BookShelfLinearAdapter(getCurrentActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getCurrentActivity()));
        mRecyclerView.setAdapter(mLinearAdapter);
        // The grid gets the same list object that the adapter gets in showShelf, so both views
        // read one source.
        mIReaderClassifyView.setDataSource(mSource);
    }

    @Override
    public void loadData() {
        ServiceFactory.getInstance().createService(XhhServiceApi.class)
                .getCurrentUserBookshelf(0, 0)
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<BookRackDataBean>() {
                    @Override
                    public void _onSuccess(BookRackDataBean data) {
                        // A null response or null datas shows the empty shelf.
                        showShelf(data == null ? null : data.getDatas());
                    }

                    @Override
                    public void _onFail(Throwable e) {
                        mStatusViewLayout.showNetWorkException();
                    }

                    @Override
                    public void _elseStateCode(int code, String message) {
                        // 未登录（401）等：空书架
                        showShelf(null);
                    }
                });
        // Quotes are requested at the same time as the shelf and do not wait for it.
        loadQuotes();
    }

    /** 签到语录：广告位 8 的简介，"语录——署名" */
    private void loadQuotes() {
        ServiceFactory.getInstance().createService(XhhServiceApi.class)
                .signAd(8)
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<ReceiveMessageBean>() {
                    @Override
                    public void _onSuccess(ReceiveMessageBean data) {
                        if (data != null && data.getIntro() != null) {
                            String intro = data.getIntro();
                            // The intro is split at the first dash. Text before it is the quote;
                            // the rest, with every dash removed, is the signature. Example:
                            // "Quote——Name" gives "Quote" and "Name". With no dash, the whole
                            // intro is the quote and the signature is cleared.
                            int separatorIndex = intro.indexOf("—");
                            mTvSigninQuotes.setText(separatorIndex < 0 ? intro : intro.substring(0, separatorIndex));
                            mTvSignSignature.setText(separatorIndex < 0 ? "" : intro.substring(separatorIndex).replace("—", ""));
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {
                    }

                    @Override
                    public void _elseStateCode(int code, String message) {
                    }
                });
    }

    private void showShelf(List<SJItemBook> datas) {
        // Edit mode ends first, because the checked flags sit on items that are about to be
        // replaced.
        cancelEdit();
        // The list is cleared in place rather than replaced, because both views hold a reference
        // to it.
        mSource.clear();
        if (datas != null) {
            for (SJItemBook item : datas) {
                // Groups are copied into BookGroupBean so that later instanceof checks can tell
                // groups from books.
                mSource.add(item.isGroup() ? toGroup(item) : item);
            }
        }
        mLinearAdapter.setDataSource(mSource);
        mLinearAdapter.notifyDataSetChanged();
        mIReaderClassifyView.setDataSource(mSource);
        // The mode is applied only when items exist. The empty page is shown instead of both
        // views.
        if (mSource.isEmpty()) {
            mStatusViewLayout.showEmpty(getString(R.string.bookshelf_empty));
        } else {
            mStatusViewLayout.showContent();
            showMode();
        }
    }

    private void showMode() {
        // Only one of the two views is visible at a time.
        mIReaderClassifyView.setVisibility(mListMode ? View.GONE : View.VISIBLE);
        mRecyclerView.setVisibility(mListMode ? View.VISIBLE : View.GONE);
    }

    /** 服务器的分组（group 为 true，书在 items 中）转为 BookGroupBean */
    private BookGroupBean toGroup(SJItemBook item) {
        BookGroupBean group = new BookGroupBean();
        group.setGroup(true);
        group.setBookshelfid(item.getBookshelfid());
        group.setName(item.getName());
        group.setDorder(item.getDorder());
        if (item.getItems() != null) {
            for (SJItemBook child : item.getItems()) {
                group.addChild(child);
            }
        }
        return group;
    }

    @Override
    public void initListener() {
        mIvSearch.setOnClickListener(this);
        mIvMore.setOnClickListener(this);
        mTvSelectAll.setOnClickListener(this);
        mTvComplete.setOnClickListener(this);
        mStatusViewLayout.setOnClickListener(this);
        mStatusViewLayout.setOnRetryListener(this);
        mLinearAdapter.setOnLinearEditListener(new BookShelfLinearAdapter.OnLinearEditListener() {
            @Override
            public void onLinearEdit() {
                startEdit();
            }
        });
        mIReaderClassifyView.setOnClassifyListener(new IReaderClassifyView.OnClassifyListener() {
            @Override
            public void onItemClick(SJItemBook item) {
                if (item instanceof BookGroupBean) {
                    showGroup((BookGroupBean) item);
                } else {
                    openBook(item);
                }
            }

            @Override
            public void onItemLongClick(SJItemBook item) {
                // A long-pressed book starts out checked. A long-pressed group only turns edit
                // mode on and leaves nothing checked.
                if (!(item instanceof BookGroupBean)) {
                    item.setChecked(true);
                }
                startEdit();
            }

            @Override
            public void onMerge() {
                // The grid calls this after a merge. The whole top-level order is then renumbered
                // and sent.
                saveOrder();
            }

            // The host activity must implement IBookshelfAddListener, or this cast throws
            // ClassCastException. The same applies to the empty-page tap below.
            @Override
            public void onAddClick() {
                ((IBookshelfAddListener) getCurrentActivity()).onBookshelfAdd();
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                SkipActivityManager.skipSearchUi(getCurrentActivity());
                break;
            case R.id.iv_more:
                showMoreMenu();
                break;
            case R.id.text_select_all:
                // The action is chosen by the button's current label. The select-all text selects
                // every item and switches the label to cancel; any other label unselects them and
                // switches it back.
                if (getString(R.string.bookshelf_select_all).equals(mTvSelectAll.getText().toString())) {
                    mLinearAdapter.selectAll();
                    mTvSelectAll.setText(R.string.bookshelf_cancel_select_all);
                } else {
                    mLinearAdapter.cancelSelectAll();
                    mTvSelectAll.setText(R.string.bookshelf_select_all);
                }
                // The grid stays in edit mode in both cases.
                mIReaderClassifyView.setEditMode(true);
                break;
            case R.id.text_complete:
                cancelEdit();
                break;
            case R.id.status_view:
                // A tap on the empty page opens the add-books flow. When the shelf has items, the
                // tap does nothing.
                if (mSource.isEmpty()) {
                    ((IBookshelfAddListener) getCurrentActivity()).onBookshelfAdd();
                }
                break;
            default:
                // 错误页的重新加载
                loadData();
                break;
        }
    }

    private void showMoreMenu() {
        PopupMenu popupMenu = new PopupMenu(getCurrentActivity(), mIvMore);
        popupMenu.getMenu().add(0, MENU_HISTORY, 0, R.string.bookshelf_history);
        popupMenu.getMenu().add(0, MENU_EDIT, 1, R.string.bookshelf_edit);
        // The mode item is labelled with the mode it would switch to.
        popupMenu.getMenu().add(0, MENU_MODE, 2, mListMode ? R.string.bookshelf_mode_cover : R.string.bookshelf_mode_list);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case MENU_HISTORY:
                        SkipActivityManager.switchTo(getCurrentActivity(), HistoryActivity.class);
                        break;
                    case MENU_EDIT:
                        // Edit is ignored on an empty shelf, so there is no header with nothing to
                        // select.
                        if (!mSource.isEmpty()) {
                            mLinearAdapter.setEditMode(true);
                            startEdit();
                        }
                        break;
                    case MENU_MODE:
                        // Edit mode ends before the views swap, so no book stays checked across
                        // the switch.
                        cancelEdit();
                        mListMode = !mListMode;
                        // On an empty shelf only the flag flips. The next showShelf with items
                        // applies it.
                        if (!mSource.isEmpty()) {
                            showMode();
                        }
                        break;
                }
                return true;
            }
        });
        popupMenu.show();
    }

    private void openBook(SJItemBook book) {
        // Type 1 opens ShortReadActivity with the story id, and type 2 opens ReaderActivity. Any
        // other type does nothing.
        if (book.getStorytype() == 1) {
            Map<String, Serializable> map = new HashMap<>();
            map.put("storyid", book.getStoryid());
            SkipActivityManager.switchTo(getCurrentActivity(), ShortReadActivity.class, map);
        } else if (book.getStorytype() == 2) {
            ReaderActivity.toReader(getCurrentActivity(), book.getStoryid());
        }
    }

    private void startEdit() {
        mOperateHear.setVisibility(View.VISIBLE);
        mIReaderClassifyView.setEditMode(true);
        // The menu is built once. Its listeners look up the checked books only when tapped, so
        // reusing the menu still sees the current selection.
        if (mMenuDialog == null) {
            mMenuDialog = new BookShelfBottomMenuDialog(getActivity())
                    .setDeleteClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delete();
                        }
                    })
                    .setDetailClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<SJItemBook> checked = getCheckedBooks();
                            if (checked.isEmpty()) {
                                ToastUtils.show(getCurrentActivity(), R.string.bookshelf_choose_book);
                            } else {
                                new BookShelfDetailDialog(getActivity(), checked).show();
                            }
                        }
                    });
        }
        mMenuDialog.show();
    }

    /**
     * 退出编辑模式，取消所有选中；返回是否处在编辑模式（主界面返回键先退出编辑）
     */
    public boolean cancelEdit() {
        // Outside edit mode nothing is changed, and false is returned.
        if (mOperateHear.getVisibility() != View.VISIBLE) {
            return false;
        }
        mOperateHear.setVisibility(View.GONE);
        mTvSelectAll.setText(R.string.bookshelf_select_all);
        // Books inside groups are unchecked as well, because getCheckedBooks walks the children of
        // each group.
        for (SJItemBook book : getCheckedBooks()) {
            book.setChecked(false);
        }
        mLinearAdapter.setEditMode(false);
        mIReaderClassifyView.setEditMode(false);
        if (mMenuDialog != null) {
            mMenuDialog.dismiss();
        }
        return true;
    }

    /** 选中的书，含分组中的书 */
    private List<SJItemBook> getCheckedBooks() {
        List<SJItemBook> checked = new ArrayList<>();
        for (SJItemBook item : mSource) {
            // A top-level book is wrapped as a one-item list so books and groups share one loop. A
            // group's own checked flag is never read; only its children are collected.
            List<SJItemBook> books = item instanceof BookGroupBean ? ((BookGroupBean) item).getChildren() : Collections.singletonList(item);
            for (SJItemBook book : books) {
                if (book.isChecked()) {
                    checked.add(book);
                }
            }
        }
        return checked;
    }

    private void delete() {
        List<SJItemBook> checked = getCheckedBooks();
        // An empty selection shows a toast and sends nothing.
        if (checked.isEmpty()) {
            ToastUtils.show(getCurrentActivity(), R.string.bookshelf_choose_book);
            return;
        }
        // This call differs from saveOrder by passing the checked books and true instead of null
        // and false.
        refreshBookshelf(BookShelfParamsManager.newRefreshParams(checked, mSource, true));
    }

    /** 顶层条目按当前位置排序后整体提交（合并、移出分组后） */
    private void saveOrder() {
        // Each item's position in the list becomes its dorder: index 0 gets 0, index 1 gets 1, and
        // so on. The order of books inside a group is not changed here.
        for (int i = 0; i < mSource.size(); i++) {
            mSource.get(i).setDorder(i);
        }
        refreshBookshelf(BookShelfParamsManager.newRefreshParams(null, mSource, false));
    }

    private void refreshBookshelf(Map<String, String> params) {
        ServiceFactory.getInstance().createService(XhhServiceApi.class)
                .refreshBookshelf(params)
                .compose(RxUtils.<ResponseCodeBean>defaultSchedulers_observable())
                .subscribe(new HttpObserver<ResponseCodeBean>() {
                    @Override
                    public void _onSuccess(ResponseCodeBean responseCodeBean) {
                        // Any code other than 1 shows the server's message. The shelf is reloaded
                        // in every case, so local changes the server did not keep are dropped.
                        if (responseCodeBean.getCode() != 1) {
                            ToastUtils.show(getCurrentActivity(), responseCodeBean.getMessage());
                        }
                        loadData();
                    }

                    @Override
                    public void _onFail(Throwable e) {
                        ToastUtils.show(getCurrentActivity(), R.string.netWorkErrorString);
                        // A failed request also reloads the shelf, which returns the view to the
                        // server's state.
                        loadData();
                    }
                });
    }

    /**
     * 分组弹窗：可改名（关闭时提交），点书阅读，长按把书移出分组
     */
    private void showGroup(final BookGroupBean group) {
        // A new dialog is built on every open. It edits the group object itself, so mSource sees
        // renames and removed books.
        final SubDialog dialog = new SubDialog(getCurrentActivity(), R.style.BookShelfBottomDialog);
        View view = LayoutInflater.from(getCurrentActivity()).inflate(R.layout.dialog_bookshelf_group, null);
        final EditText editText = (EditText) view.findViewById(R.id.editText);
        editText.setText(group.getName());
        IReaderClassifyView groupView = (IReaderClassifyView) view.findViewById(R.id.recyclerView_grid);
        // No add tile is shown inside a group.
        groupView.setShowAdd(false);
        // The dialog's grid works directly on the group's own child list.
        groupView.setDataSource(group.getChildren());
        groupView.setOnClassifyListener(new IReaderClassifyView.OnClassifyListener() {
            @Override
            public void onItemClick(SJItemBook item) {
                openBook(item);
            }

            @Override
            public void onItemLongClick(SJItemBook item) {
                // The book is removed from the group and added at the end of the top level. The
                // dialog then closes and the new order is saved, which also sends the changed
                // groups.
                group.removeChild(item);
                mSource.add(item);
                dialog.dismiss();
                saveOrder();
            }

            @Override
            public void onMerge() {
            }

            @Override
            public void onAddClick() {
            }
        });
        // A blank name after trimming shows a toast and returns false. A changed name is stored on
        // the group and sent to the server; an unchanged name sends nothing and returns true.
        dialog.setOnBeforeDismissListener(new SubDialog.OnBeforeDismissListener() {
            @Override
            public boolean onBeforeDismiss() {
                String name = editText.getText().toString().trim();
                if (name.isEmpty()) {
                    ToastUtils.show(getCurrentActivity(), R.string.bookshelf_group_name_empty);
                    return false;
                }
                if (!name.equals(group.getName())) {
                    group.setName(name);
                    refreshBookshelf(BookShelfParamsManager.newUpdateGroupNameMapParams(group));
                }
                return true;
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    @OnClick(R.id.btn_share)
    public void doShare() {
        // Starts the invite flow with a fixed web address from the service API.
        CommonReqUtils.invite(getCurrentActivity(), XhhServiceApi.webUrl.ELLANIA);
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true registers the fragment for events so that receiveEvent is called.
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        // Only the REFRESH_BOOKSHELF code reloads the shelf. Every other event code is ignored.
        if (event.getCode() == C.EventCode.REFRESH_BOOKSHELF) {
            loadData();
        }
    }
}
