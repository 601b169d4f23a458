/*
 * Shows a paged long-story list under a drop-down filter menu, fetched from the long-story search
 * endpoint. onCreate builds a StorySearchCondition from the arguments, and initView inflates the
 * list content and loads the first page. The refresh, load-more and retry listeners all go back
 * through loadListData, which resets or advances that condition. Each successful response may
 * replace the condition with its own, and the first response seen while no adapter exists builds
 * the menu headers before rows are shown; later responses append rows. The hosting activity has to
 * be ClassifyActivity, which receives the menu in findView.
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
import com.ellania.longstory.adapter.LongClassifyAdapter;
import com.ellania.longstory.view.DropDownMenu;
import com.ellania.model.bean.ClassifyHeaderBean;
import com.ellania.model.bean.searchmodel.LongSearchResult;
import com.ellania.model.bean.searchmodel.LongStoryListVO;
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
 * @描述 长故事分类数据列表的显示
 */

@SuppressLint("ValidFragment")
public class LongClassifyFragment extends ClassifyFragment {
    //DropDownMenu标题
    private DropDownMenu longDropDownMenu;
    //指定了fragment布局的内容，从contentview而来
    private View contentView;
    //ListView数据列表
    private ListView longClassify_lv;
    //长故事分类列表适配器
    private LongClassifyAdapter longClassifyAdapter;
    //分类实体类，放入DropDownMenu数据使用
    private List<ClassifyHeaderBean> headers;
    // 搜索条件
    private StorySearchCondition mSearchCondition;
    //热门标签的位置
    private int position;
    /**
     * Non-empty means a label was preselected: loadListData then puts labelid into the condition,
     * and the first menu build selects labelname at position. It is set to null after that build,
     * so later loads skip both steps.
     */
    private String isClassify;
    private String labelname;
    /**
     * Holds the rows of the most recent response only, not the whole list shown.
     */
    private List<LongStoryListVO> datas;                //长故事列表集合
    private StatusViewLayout mStatusViewLayout;     //多状态视图布局
    private SmartRefreshLayout refreshLayout;       //刷新控件
    private String labelid;                         //长故事标签ID

    //无参构造器
    public LongClassifyFragment() {
    }

    // The values go into the arguments, which the system keeps when it re-creates the fragment;
    // onCreate reads them back and builds the search condition.
    public LongClassifyFragment(String categoryid, String labelid, int position, String isClassify, String labelname) {
        Bundle args = new Bundle();
        args.putString("categoryid", categoryid);
        args.putString("labelid", labelid);
        args.putInt("position", position);
        args.putString("isClassify", isClassify);
        args.putString("labelname", labelname);
        setArguments(args);
    }

    //有数据传入时使用分类id和热门标签创建新的搜索条件
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null condition in a response replaces this object, so the settings made here are
        // certain only for the first request.
        mSearchCondition = new StorySearchCondition();
        mSearchCondition.setReturnCondition(true);
        mSearchCondition.setCategoryid(getArguments().getString("categoryid"));
        mSearchCondition.setPageSize(Constant.PAGE_SIZE);

        // The menu is built only while headers is empty, so keeping an existing list here prevents
        // a second set of columns.
        if (headers == null) {
            headers = new ArrayList<>();
        }
        labelid = getArguments().getString("labelid");
        position = getArguments().getInt("position");
        isClassify = getArguments().getString("isClassify");
        labelname = getArguments().getString("labelname");
    }

    //返回Fragment的布局resourceId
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

        // Casting fails with ClassCastException unless the host is ClassifyActivity; the menu is
        // then passed to setaBoolean with true.
        longDropDownMenu = (DropDownMenu) viewById(R.id.dropDownMenu);
        ((ClassifyActivity) getActivity()).setaBoolean(true, longDropDownMenu);
    }

    //初始化视图
    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        //获取布局
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.contentview, null);
        // contentView is inflated without a parent and later handed to setDropDownMenu as the
        // menu's content, which is why the refresh layout, list and status view are looked up
        // inside it.
        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        longClassify_lv = (ListView) contentView.findViewById(R.id.classify_lv);

        mStatusViewLayout = contentView.findViewById(R.id.status_view);
        mStatusViewLayout.showEmpty(getString(R.string.search_no_data));
        // clear is false, so the condition from onCreate is sent as built.
        loadListData(false); // 加载数据
    }

    @Override
    public void loadData() {

    }

    //初始化监听
    @Override
    public void initListener() {
        longClassify_lv.setOnItemClickListener(longClassifyOnItemClickListener());
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                loadListData(true);
                // The spinner closes at once rather than when the request returns; the status view
                // shows the loading state instead.
                refreshlayout.finishRefresh();
                // Reopens load-more after an earlier finishLoadmoreWithNoMoreData, matching the
                // page reset done by clear true.
                refreshlayout.resetNoMoreData();

            }
        });

        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // getLastPage reads the condition adopted from the latest response, so the
                // server's answer decides when paging stops.
                refreshlayout.finishLoadmore();
                //加载下一页数据
                if (mSearchCondition.getLastPage()) {
                    ToastUtils.show(getActivity(), "数据全部加载完毕");
                    refreshlayout.finishLoadmoreWithNoMoreData();//不要完成加载的时候
                } else {
                    // The page number comes from nextPage on the current condition; clear false
                    // keeps the shown rows, so the response is appended through addDatas.
                    mSearchCondition.setPageNum(mSearchCondition.nextPage());
                    loadListData(false);
                }

            }
        });

        mStatusViewLayout.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Retry reloads from scratch with clear true, as a refresh does.
                loadListData(true);
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        int id = v.getId();
    }


    @Override
    public void loadListData(boolean clear) {


        // While isClassify is set, every request also carries the label id from the arguments.
        if (StringUtils.isNotEmpty(isClassify)) {
            mSearchCondition.setLabelid(labelid);
        }
        mStatusViewLayout.showLoading();
        //当需要清空数据的时候，如刷新数据或改变了分类条件，都需要清除请求的数据
        if (clear && longClassifyAdapter != null) {
            //清除适配器的缓存以及搜索条件
            longClassifyAdapter.clear();
            // Skipped while no adapter exists, so a refresh or retry before any rows arrive sends
            // the condition unchanged, page number included.
            mSearchCondition.reset();
            // Lets load-more run again if it was marked finished on the last page.
            refreshLayout.setLoadmoreFinished(false);
        }


        StorySearchCondition searchCondition = getSearchCondition();
        if (searchCondition != null) {
            //按搜索条件请求长故事列表
            ServiceFactory.getInstance().createService(XhhServiceApi.class)
                    .longSearch(searchCondition.newRequestParams()).compose(RxUtils.defaultSchedulers_observable()).subscribe(new HttpObserverNew<LongSearchResult>() {
                @Override
                public void _onSuccess(LongSearchResult longSearchResult) {
                    // Content is shown before the result is checked; the branches below may switch
                    // to the empty view.
                    mStatusViewLayout.showContent();
                    if (longSearchResult != null) {
                        //获取Adapter需要的list数据集合并加到适配器
                        datas = longSearchResult.getDatas();
                        //获取请求条件，根据条件传入变换标签
                        StorySearchCondition storySearchCondition = longSearchResult.getCondition();
                        if (storySearchCondition != null) {
                            // Adopting it makes getLastPage and nextPage in the load-more handler
                            // read the values from this response.
                            mSearchCondition = storySearchCondition;
                        }

                        // The headers and the menu are built once, on the first result, while no
                        // adapter exists.
                        if (longClassifyAdapter == null) {
                            // If the first result has no rows the adapter stays null, so the next
                            // result enters the outer branch again but skips this block because
                            // headers is already filled.
                            if (headers.isEmpty()) {
                            //分类实体
                            ClassifyHeaderBean labelids = new ClassifyHeaderBean(Constant.CLASSIFY_HEADERS[0][0], Constant.CLASSIFY_HEADERS[1][0], longSearchResult.getLabels());
                            // Each header takes column i of both CLASSIFY_HEADERS rows: column 0
                            // goes with labels, 1 with orders and 2 with facets, which fixes the
                            // menu's column order.
                            ClassifyHeaderBean orders = new ClassifyHeaderBean(Constant.CLASSIFY_HEADERS[0][1], Constant.CLASSIFY_HEADERS[1][1], longSearchResult.getOrders());
                            ClassifyHeaderBean facets = new ClassifyHeaderBean(Constant.CLASSIFY_HEADERS[0][2], Constant.CLASSIFY_HEADERS[1][2], longSearchResult.getFacets());

                            //放入集合方便创建DropDownMenu
                            headers.add(labelids);
                            headers.add(orders);
                            headers.add(facets);

                            //将headers集合放入DropDownMenu
                            longDropDownMenu.setDropDownMenu(contentView, headers, LongClassifyFragment.this);

                            if (StringUtils.isNotEmpty(isClassify)) {
                                //热门标签与子标签的同步，传入标签名称和热门标签的位置
                                longDropDownMenu.selectedColorTab(labelname, position);
                                // Cleared so the preselection and the labelid override in
                                // loadListData apply to the first menu build only.
                                isClassify = null;
                            }
                            }
                            // The flag sits on the current condition object; a later response with
                            // its own condition replaces that object.
                            mSearchCondition.setHasFacet(false); // 后续请求不再返回facet

                            if (CollectionUtils.isNotEmpty(datas)) {
                                mStatusViewLayout.showContent();
                                //赋值适配器
                                longClassifyAdapter = new LongClassifyAdapter(getContext(), datas, 2,getActivity());
                                //为ListView设置适配器
                                longClassify_lv.setAdapter(longClassifyAdapter);
                            } else {
                                mStatusViewLayout.showEmpty();
                            }
                        } else { // 添加新数据
                            // Only null counts as no data here: an empty page goes to addDatas
                            // while the content view stays up.
                            if (datas != null) {
                                mStatusViewLayout.showContent();
                                longClassifyAdapter.addDatas(datas);
                            }else{
                                mStatusViewLayout.showEmpty();
                            }
                        }
                    }
                }

                @Override
                public void _onFail(Throwable e) {
                    // Any transport failure shows the network-error view, whose retry listener
                    // reloads with clear true.
                    mStatusViewLayout.showNetWorkException();
                }

                // Code 3 shows the empty view; any other code shows the retry view.
                @Override
                public void _elseStateCode(int code, String message) {
                    if (code == 3) {
                        mStatusViewLayout.showEmpty();
                    } else {
                        mStatusViewLayout.showNetWorkException();
                    }
                }
            });
        }

    }

    /**
     * @return AdapterView.OnItemClickListener
     * @Description 长故事列表点击事件
     */
    private AdapterView.OnItemClickListener longClassifyOnItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows exist only after the adapter was set, so the adapter is non-null whenever a
                // row can be tapped; the item is cast to the long-story row type.
                LongStoryListVO item = (LongStoryListVO) longClassifyAdapter.getItem(position);
                String Storyid = item.getStoryid(); //故事ID
                String coveUrl = item.getCover();  //封面url
                // Passes 2 like HotListFragment; ShortClassifyFragment passes 1.
                SkipActivityManager.skipToStoryInfoActivity(getActivity(), Storyid, coveUrl,2);
            }
        };
    }

    @Override
    public StorySearchCondition getSearchCondition() {
        // Returns the field itself, so changes made through the result apply to the next
        // loadListData.
        return mSearchCondition;
    }
}
