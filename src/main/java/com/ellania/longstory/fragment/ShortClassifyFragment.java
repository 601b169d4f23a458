/*
 * Shows a paged list of short stories under a drop-down filter menu, fetched from the short-story
 * search endpoint. The flow matches LongClassifyFragment. onCreate builds a StorySearchCondition
 * from the category id, and initView inflates the list content and loads the first page. The
 * listeners reload through loadListData, and responses may replace the condition, build the menu
 * once and then append rows. It differs in that clear resets the condition even before an adapter
 * exists, no label is preselected, and taps open the story screen with 1 instead of 2.
 */
package com.ellania.longstory.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ellania.R;
import com.ellania.common.constant.Constant;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.statusview.StatusViewLayout;
import com.ellania.common.utils.ToastUtils;
import com.ellania.longstory.activity.ClassifyActivity;
import com.ellania.longstory.adapter.ShortClassifyAdapter;
import com.ellania.longstory.view.DropDownMenu;
import com.ellania.model.bean.ClassifyHeaderBean;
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

/**
 * @描述 说书故事列表的显示
 */
@SuppressLint("ValidFragment")
public class ShortClassifyFragment extends ClassifyFragment {

    //DropDownMenu标题快
    private DropDownMenu shortDropDownMenu;
    //指定了fragment布局的内容
    private View contentView;
    //ListView数据列表
    private ListView shortClassify_lv;
    //说书故事数据列表适配器
    private ShortClassifyAdapter listShortClassifyAdapter;
    // 搜索条件
    private StorySearchCondition mSearchCondition;
    /**
     * Holds the rows of the last response; each success overwrites it.
     */
    private List<ShortStoryListVO> datas;           //说书故事列表集合
    /**
     * Filled once, while empty, on the first response without an adapter.
     */
    private List<ClassifyHeaderBean> headers;       //分类实体类，放入DropDownMenu数据使用
    private StatusViewLayout mStatusViewLayout;     //多状态视图布局
    private SmartRefreshLayout refreshLayout;       //刷新控件

    public ShortClassifyFragment() {
    }

    // The category id goes into the arguments, which the system keeps when it re-creates the
    // fragment; onCreate builds the search condition from them.
    public ShortClassifyFragment(String categoryid) {
        Bundle args = new Bundle();
        args.putString("categoryid", categoryid);
        setArguments(args);
    }

    //有数据传入时使用分类id创建新的搜索条件
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSearchCondition = new StorySearchCondition();
        //设置返回搜索条件
        mSearchCondition.setReturnCondition(true);
        // Replaced by a response's non-null condition, so what is set here is certain only for the
        // first request.
        mSearchCondition.setCategoryid(getArguments().getString("categoryid"));
        //设置一页包含的数据总数
        mSearchCondition.setPageSize(Constant.PAGE_SIZE);

        // Keeping an existing list matters because the menu is only built while headers is empty.
        if (headers == null) {
            headers = new ArrayList<>();
        }
    }


    /**
     * @Description: 返回Fragment的布局文件ID
     */
    @Override
    public int getFragmentContentViewId() {
        return R.layout.classify_fragment;
    }

    //初始化数据
    @Override
    public void initData() {
    }

    @Override
    public void findView(View inflateView, Bundle savedInstanceState) {
        // The host must be ClassifyActivity or the cast below throws; it receives this menu
        // through setshortaBoolean.
        shortDropDownMenu = (DropDownMenu) viewById(R.id.dropDownMenu);
        ((ClassifyActivity) getActivity()).setshortaBoolean(true, shortDropDownMenu);
    }

    //初始化视图
    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        //获取布局
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.contentview, null);
        // The views live in contentView, inflated without a parent, because that view is later
        // passed to setDropDownMenu as the menu's content.
        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        shortClassify_lv = (ListView) contentView.findViewById(R.id.classify_lv);
        mStatusViewLayout = contentView.findViewById(R.id.status_view);
        // Shows the no-data text until loadListData switches to loading.
        mStatusViewLayout.showEmpty(getString(R.string.search_no_data));
        //初始化数据
        loadListData(false);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initListener() {
        //ListView的事件监听
        shortClassify_lv.setOnItemClickListener(shortClassifyOnItemClickListener());

        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // clear true resets the page and rows before the request; finishRefresh below
                // closes the spinner without waiting for the result.
                loadListData(true);
                refreshlayout.finishRefresh();
                refreshlayout.resetNoMoreData(); //相当于重置至不是最后一页

            }
        });
        //加载
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // Closed first; whether another page is fetched depends on the lastPage flag of
                // the condition from the latest response.
                refreshlayout.finishLoadmore();
                //加载下一页数据
                if (mSearchCondition.getLastPage()) {
                    ToastUtils.show(getActivity(), "数据全部加载完毕");

                    refreshlayout.finishLoadmoreWithNoMoreData();//不要完成加载的时候
                } else {
                    // Advances to the page nextPage reports; clear false keeps the shown rows, so
                    // the result is appended via addDatas.
                    mSearchCondition.setPageNum(mSearchCondition.nextPage());
                    loadListData(false);
                }

            }
        });

        //多状态
        mStatusViewLayout.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reloads from the first page, as a pull-to-refresh does.
                loadListData(true);
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        int i = v.getId();

    }

    @Override
    public void loadListData(boolean clear) {

        //设置页面状态
        mStatusViewLayout.showLoading();
        //监听条件变化，当需要清空数据的时候，如刷新数据或改变了分类条件，都需要清除请求的数据
        if (clear) {
            //清除适配器的缓存以及搜索条件
            if (listShortClassifyAdapter != null) {
                // Runs only when an adapter exists, while the condition below is reset even before
                // the first rows arrive, unlike the long-story list.
                listShortClassifyAdapter.clear();
            }
            if (mSearchCondition != null) {
                mSearchCondition.reset();
            }
            refreshLayout.setLoadmoreFinished(false);//防止主动调用finishLoadmoreWithNoMoreData出现的问题
        }

        // The chain below calls getSearchCondition() again; both calls read the same field, so
        // they give the same object.
        StorySearchCondition searchCondition = getSearchCondition();
        if (searchCondition != null) {
            //按搜索条件请求说书故事列表
            ServiceFactory.getInstance().createService(XhhServiceApi.class).shortSearch(getSearchCondition().newRequestParams()).compose(RxUtils.defaultSchedulers_observable()).subscribe(new HttpObserverNew<ShortSearchResult>() {
                @Override
                public void _onSuccess(ShortSearchResult shortSearchResult) {
                    // Shown before the result is checked; the branches below may switch to the
                    // empty view.
                    mStatusViewLayout.showContent();
                    if (shortSearchResult != null) {
                        //获取Adapter需要的list数据集合并加到适配器
                        ShortClassifyFragment.this.datas = shortSearchResult.getDatas();
                        //获取请求条件，根据条件传入变换标签
                        StorySearchCondition storySearchCondition = shortSearchResult.getCondition();
                        if (storySearchCondition != null) {
                            // From here on, getLastPage and nextPage in the load-more handler read
                            // this response's values.
                            mSearchCondition = storySearchCondition;
                        }
                        //适配器尚未创建时创建分类实体类保存数据并赋值给dropDownMenu实现标题栏内容的变换
                        if (listShortClassifyAdapter == null) {
                            //分类实体
                            ClassifyHeaderBean labelids = new ClassifyHeaderBean(Constant.CLASSIFY_HEADERS[0][0], Constant.CLASSIFY_HEADERS[1][0], shortSearchResult.getLabels());
                            // All three beans are built on every response while no adapter exists,
                            // but they are only added while headers is empty, so the menu is set
                            // up once.
                            ClassifyHeaderBean orders = new ClassifyHeaderBean(Constant.CLASSIFY_HEADERS[0][1], Constant.CLASSIFY_HEADERS[1][1], shortSearchResult.getOrders());
                            // Index i in both CLASSIFY_HEADERS rows goes with header i: 0 with
                            // labels, 1 with orders, 2 with facets.
                            ClassifyHeaderBean facets = new ClassifyHeaderBean(Constant.CLASSIFY_HEADERS[0][2], Constant.CLASSIFY_HEADERS[1][2], shortSearchResult.getFacets());

                            if (headers.isEmpty()) {
                                //放入集合方便创建DropDownMenu
                                headers.add(labelids);
                                headers.add(orders);
                                headers.add(facets);

                                //将headers集合放入DropDownMenu
                                shortDropDownMenu.setDropDownMenu(contentView, headers, ShortClassifyFragment.this);
                            }
                            // Set on the current condition object, which a later response with its
                            // own condition replaces.
                            mSearchCondition.setHasFacet(false); // 后续请求不再返回facet
                            // An empty first page leaves the adapter null, so the next success
                            // re-enters this branch and only the header block is skipped.
                            if (CollectionUtils.isNotEmpty(datas)) {
                                mStatusViewLayout.showContent();
                                //赋值适配器
                                listShortClassifyAdapter = new ShortClassifyAdapter(getContext(), ShortClassifyFragment.this.datas);
                                //为ListView设置适配器
                                shortClassify_lv.setAdapter(listShortClassifyAdapter);
                            } else {
                                mStatusViewLayout.showEmpty();
                            }
                        } else { // 添加新数据
                            // Only null is treated as no data; an empty page goes to addDatas with
                            // the content view showing.
                            if (ShortClassifyFragment.this.datas != null) {
                                mStatusViewLayout.showContent();
                                listShortClassifyAdapter.addDatas(ShortClassifyFragment.this.datas);
                            } else {
                                mStatusViewLayout.showEmpty();
                            }
                        }
                    }
                }

                @Override
                public void _onFail(Throwable e) {
                    // Any transport failure shows the network-error view; its retry reloads with
                    // clear true.
                    mStatusViewLayout.showNetWorkException();
                }

                @Override
                public void _elseStateCode(int code, String message) {
                    // Code 3 shows the empty view; any other code shows the retry view.
                    if (code == 3) {
                        mStatusViewLayout.showEmpty();
                    } else {
                        mStatusViewLayout.showNetWorkException();
                    }
                }
            });
        }
    }

    /* 说书故事列表点击事件 */
    private AdapterView.OnItemClickListener shortClassifyOnItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps before any adapter exists, or on a null row, do nothing.
                if (listShortClassifyAdapter != null) {
                    ShortStoryListVO shortStoryListVO = (ShortStoryListVO) listShortClassifyAdapter.getItem(position);
                    if (shortStoryListVO != null) {
                        String storyid = shortStoryListVO.getStoryid(); //故事ID
                        String coverUrl = shortStoryListVO.getCover();  //封面url
                        // Passes 1 here, where HotListFragment and LongClassifyFragment pass 2.
                        SkipActivityManager.skipToStoryInfoActivity(getActivity(), storyid, coverUrl, 1);
                    }
                }
            }
        };
    }

    @Override
    public StorySearchCondition getSearchCondition() {
        // Returns the field itself, so changes made through it reach the next request.
        return mSearchCondition;
    }

}
