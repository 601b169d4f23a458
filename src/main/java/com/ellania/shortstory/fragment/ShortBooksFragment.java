/*
 * Shows the short-story library: a list of stories under a header that holds filter rows, one of
 * categories and one of sort orders, plus a pinned tab that repeats the chosen filters. loadData
 * fetches the categories first, then runs a search that also returns the sort orders. It builds
 * the filter rows into the header and fills the list. Tapping a chip updates the shared search
 * condition and the selected-name array, then starts a new search; a sequence counter lets only
 * the newest reply replace the adapter. Tapping a story opens its details, and scrolling past the
 * header shows the pinned tab.
 */
package com.ellania.shortstory.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ellania.R;
import com.ellania.common.base.BaseFragment;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.utils.AppUtils;
import com.ellania.common.utils.DisplayUtils;
import com.ellania.longstory.adapter.ShortClassifyAdapter;
import com.ellania.model.bean.CategaryBean;
import com.ellania.model.bean.searchmodel.Item;
import com.ellania.model.bean.searchmodel.OrderInfo;
import com.ellania.model.bean.searchmodel.ShortSearchResult;
import com.ellania.model.bean.searchmodel.ShortStoryListVO;
import com.ellania.model.condition.searchcondition.StorySearchCondition;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 短篇分类(ShortBooksFragment)
 */
public class ShortBooksFragment extends BaseFragment implements AbsListView.OnScrollListener {

    /**
     * Set in findView, not by binding. The filter header becomes row 0 of this list, which shifts
     * every story position by one.
     */
    ListView                       mListShortBooksClassfiy;
    @BindView(R.id.ll_shortBooks_tab)
    LinearLayout                   mLlShortBooksTab;
    private View shortBookClassifyHeadView;
    @BindView(R.id.tv_shortBooks_condition)
    TextView                       mTvShortBooksCondition;
    /**
     * One condition object is reused for every search, so a filter chosen in one row stays in
     * effect when the other row changes.
     */
    private StorySearchCondition   mSearchCondition;
    /**
     * Index 0 holds the category items and index 1 the sort orders; fillFacetData reads the entry
     * matching its row argument.
     */
    private List<? extends Item>[] mList = new List[2];
    /**
     * Currently selected name per row, joined with a slash for the pinned tab text; index 1 stays
     * null when the search returned no orders.
     */
    private String[] txt = new String[2];
    private ShortClassifyAdapter listShortClassifyAdapter;
    private List<ShortStoryListVO> datas;
    /**
     * Raised for each filter search. A reply is applied only while its captured value still equals
     * this, so an older, slower reply can't overwrite a newer one.
     */
    private int mSearchSeq;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public int getFragmentContentViewId() {
        return R.layout.fragment_shortbooks;
    }


    @Override
    public void initData() {
        mSearchCondition = new StorySearchCondition();
        // Asks the first search to return the filter options as well; every chip click turns this
        // flag off again.
        mSearchCondition.setReturnCondition(true);
        mSearchCondition.setPageSize(10000);

    }

    @Override
    public void findView(View inflateView, Bundle savedInstanceState) {
        mListShortBooksClassfiy = (ListView) viewById(R.id.list_shortBooks_classfiy);
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
    }

    @Override
    public void loadData() {
        shortBookClassifyHeadView = LayoutInflater.from(getContext()).inflate(R.layout.shortbookclassify_head, null);
        final LinearLayout mLlShortBooksFiltrate = (LinearLayout) shortBookClassifyHeadView.findViewById(R.id.ll_shortBooks_filtrate);

        ServiceFactory.getInstance().createService(XhhServiceApi.class)
                .getCategoryInHomePage()
                .compose(RxUtils.<List<CategaryBean>>defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<List<CategaryBean>>() {
                    @Override
                    public void _onSuccess(List<CategaryBean> categaryBeans) {
                        // The prepended entry gives the category row a leading "all" choice, which
                        // fillFacetData selects by default as item 0.
                        categaryBeans.add(0, new CategaryBean("", "", "全部分类", ""));
                        mList[0] = categaryBeans;
                        txt[0] = categaryBeans.get(0).getName();
                        // The search runs only after the categories arrive, because the filter
                        // rows are built in its reply and need both lists.
                        ServiceFactory.getInstance().createService(XhhServiceApi.class)
                                .shortSearch(mSearchCondition.newRequestParams())
                                .compose(RxUtils.<ShortSearchResult>defaultSchedulers_observable())
                                .subscribe(new HttpObserverNew<ShortSearchResult>() {
                                    @Override
                                    public void _onSuccess(ShortSearchResult shortSearchResult) {


                                        if (shortSearchResult != null) {
                                            datas = shortSearchResult.getDatas();
                                            listShortClassifyAdapter = new ShortClassifyAdapter(getContext(), datas);
                                            List<OrderInfo> orders = shortSearchResult.getOrders();
                                            if (CollectionUtils.isNotEmpty(orders)) {
                                                mList[1] = orders;
                                                txt[1] = orders.get(0).getName();
                                            }
                                            // Builds two rows when orders came back and only the
                                            // category row otherwise, since mList[1] would still
                                            // be unset.
                                            for (int i = 0; i < (CollectionUtils.isNotEmpty(orders) ? mList.length : 1); i++) {
                                                View shortBooksFiltrateItem = LayoutInflater.from(AppUtils.getAppContext()).inflate(R.layout.shortbooks_filtrate_item, null);
                                                // Building a row clicks its first chip, which starts
                                                // its own search; with two rows, the second row's
                                                // search takes the highest sequence, so its reply is
                                                // the one applied.
                                                mLlShortBooksFiltrate.addView(fillFacetData(shortBooksFiltrateItem, i));
                                            }
                                            // The header is added before setAdapter, so it takes
                                            // list position 0.
                                            mListShortBooksClassfiy.addHeaderView(shortBookClassifyHeadView);
                                            mListShortBooksClassfiy.setAdapter(listShortClassifyAdapter);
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

                    @Override
                    public void _onFail(Throwable e) {

                    }

                    @Override
                    public void _elseStateCode(int code, String message) {

                    }
                });


    }

    @Override
    public void initListener() {
        mListShortBooksClassfiy.setOnScrollListener(this);
        mListShortBooksClassfiy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the filter header; story rows start at 1, hence the minus one when
                // indexing datas.
                if (position != 0) {
                    if (CollectionUtils.isNotEmpty(datas)) {
                        ShortStoryListVO shortStoryListVO = datas.get(position - 1);
                        if (shortStoryListVO != null) {
                            String storyId = shortStoryListVO.getStoryid();
                            String CoverUrl = shortStoryListVO.getCover();
                            SkipActivityManager.skipToStoryInfoActivity(getActivity(), storyId, CoverUrl, 1);
                        }
                    }
                }
            }

        });
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Row 1 or later on top means the header has scrolled away, so the fixed condition tab
        // shows. Back at row 0 it hides.
        if (firstVisibleItem >= 1) {
            mLlShortBooksTab.setVisibility(View.VISIBLE);
        }
        if (firstVisibleItem == 0) {
            mLlShortBooksTab.setVisibility(View.GONE);
        }
    }

    /**
     * 创建布局過濾器
     */
    private View fillFacetData(View shortBooksFiltrateItem, final int row) {
        // Lays out one row of chips as a hand-made flow layout: each chip is placed with setX/setY
        // from a running cursor and wraps when it would reach the right margin. Example with a
        // 12px side margin, 10px line gap and 360px screen: chips 60 and 100 wide take slots of 72
        // and 112 at x 12 and 84. A third chip 150 wide (slot 162) would end at 358, past 348, so
        // it wraps to x 84, one chip height plus 10 lower.
        RelativeLayout filtrate_container = (RelativeLayout) shortBooksFiltrateItem.findViewById(R.id.filtrate_container);

        final List<? extends Item> items = mList[row];
        int margin_item_x = DisplayUtils.dp2px(getContext(), 12.0F);
        int margin_item_y = DisplayUtils.dp2px(getContext(), 10.0F);
        int x_stat_left = margin_item_x;
        int y_curr_line = margin_item_y;
        int x_curr_line = x_stat_left;
        // X of the second chip. Wrapped lines start here, so the first chip stands alone in the
        // left column; it is still 0 while the first chip is placed.
        int x_item2 = 0;
        int w_screen = DisplayUtils.getScreenWidth(getContext());
        int height_line = 0;    //item高度

        final List<View> viewsList = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            final Item item = items.get(i);
            View filtrateView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.short_booksfiltrate_layout, filtrate_container, false);
            // The chip gets its index as its id, and its text view gets a fixed base plus the
            // index, so the click handler can find each chip's text by the same offset.
            filtrateView.setId(i);
            viewsList.add(filtrateView);
            TextView textView = (TextView) filtrateView.findViewById(R.id.text);
            textView.setText(item.getName());
            textView.setId(2131562752 + i);
            if (i == 1) {
                x_item2 = x_curr_line;
            }

            // Measuring with zero specs (unspecified) gives the text's natural size before it is
            // attached; height_line keeps the height of the last chip measured.
            textView.measure(0, 0);
            int w_item = textView.getMeasuredWidth() + margin_item_x;
            height_line = textView.getMeasuredHeight();

            if (x_curr_line + w_item >= w_screen - margin_item_x) {
                x_curr_line = x_item2;
                y_curr_line += height_line + margin_item_y;
            }

            filtrateView.setX(x_curr_line);
            filtrateView.setY(y_curr_line);

            filtrate_container.addView(filtrateView);
            x_curr_line += w_item;
            filtrateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View currentView) {

                    // Restyles every chip in this row: the tapped one gets the highlight
                    // background and white text, and the rest lose their background.
                    for (int i = 0; i < viewsList.size(); i++) {
                        View view = viewsList.get(i);
                        TextView viewById = (TextView) view.findViewById(2131562752 + i);
                        if (viewsList.get(i) == currentView) {
                            viewById.setBackgroundResource(R.drawable.box_shortbooks_filtrate_bg);
                            viewById.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                        } else {
                            viewById.setBackgroundResource(0);
                            viewById.setTextColor(ContextCompat.getColor(getActivity(), R.color.TextColor4));
                        }
                    }
                    txt[row] = item.getName();
                    // StringUtils.join writes a null entry as empty text, so when there are no
                    // orders the tab shows the category name followed by a slash.
                    mTvShortBooksCondition.setText(StringUtils.join(txt, "/"));
                    mSearchCondition.setReturnCondition(false);
                    // Row 0 filters by category and row 1 sets the sort field; both take the chip
                    // item's value.
                    if (row == 0) {
                        mSearchCondition.setCategoryid(item.getValue());
                    } else {
                        mSearchCondition.setOrderField(item.getValue());
                    }
                    final int seq = ++mSearchSeq;

                    ServiceFactory.getInstance().createService(XhhServiceApi.class)
                            .shortSearch(mSearchCondition.newRequestParams())
                            .compose(RxUtils.<ShortSearchResult>defaultSchedulers_observable())
                            .subscribe(new HttpObserverNew<ShortSearchResult>() {
                                @Override
                                public void _onSuccess(ShortSearchResult shortSearchResult) {

                                    // Replaces the adapter rather than updating it; the header
                                    // added once in loadData stays in place.
                                    if (shortSearchResult != null && seq == mSearchSeq) {
                                        datas = shortSearchResult.getDatas();
                                        listShortClassifyAdapter = new ShortClassifyAdapter(getContext(), datas);
                                        mListShortBooksClassfiy.setAdapter(listShortClassifyAdapter);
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
            });

            // Clicking the first chip selects it and runs its search while the row is built; the
            // other chips have their default selected background cleared.
            if (i == 0) {
                filtrateView.callOnClick();
            } else {
                textView.setBackgroundResource(0);   //取消默认选中背景
            }
        }

        ViewGroup.LayoutParams params = filtrate_container.getLayoutParams();
        // The container's height is the last line's top plus one chip height; the sort row gets an
        // extra gap below it.
        params.height = y_curr_line + height_line;
        if (row == 1) {
            params.height = params.height + margin_item_y;
        }
        filtrate_container.setLayoutParams(params);
        return shortBooksFiltrateItem;
    }


}
