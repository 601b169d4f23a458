/*
 * Shows one short story: the reading text comes from a WebView, and the metadata, comments and
 * similar stories come from three more requests that loadData starts together. Each response
 * callback fills both fields and views, such as model, mUpholds, dateText, datas and workModels.
 * The click handlers in onClick read those fields, so a click that arrives before its response
 * sees null or zero. The scroll listener stores the scroll offset per storyid on every scroll.
 * When the page reaches full progress, a delayed runnable animates the scroll view back to that
 * offset. Actions that need an account are wrapped in SingleCall with a LoginValid check before
 * their action runs.
 */
package com.ellania.shortstory.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.utils.SocializeUtils;
import com.ellania.R;
import com.ellania.common.base.TransparentStatusBaseActivity;
import com.ellania.common.constant.Constant;
import com.ellania.common.interceptlogin.Action;
import com.ellania.common.interceptlogin.SingleCall;
import com.ellania.common.interceptlogin.Valid.LoginValid;
import com.ellania.common.manager.SettingManager;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.common.recycleradapter.DefaultItemDecoration;
import com.ellania.common.statusview.StatusViewLayout;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.CommonUtils;
import com.ellania.common.utils.DeviceInfoProvider;
import com.ellania.common.utils.LoggerUtils;
import com.ellania.common.utils.TimeUtils;
import com.ellania.common.utils.ToastUtils;
import com.ellania.common.view.OverwriteGridView;
import com.ellania.common.view.OverwriteScrollView;
import com.ellania.longstory.activity.CommentInfoActivity;
import com.ellania.longstory.activity.ComtRewardClassifyActivity;
import com.ellania.longstory.activity.SimilarStoryMoreActivity;
import com.ellania.longstory.activity.WriteCommentActivity;
import com.ellania.longstory.adapter.ListCommentAdapter;
import com.ellania.longstory.common.RewardPopupWindow;
import com.ellania.model.BodyResponse;
import com.ellania.model.bean.CommentItemBean;
import com.ellania.model.bean.CommentResultBean;
import com.ellania.model.bean.ResponseCodeBean;
import com.ellania.model.bean.ShortReadBean;
import com.ellania.model.bean.StagesBean;
import com.ellania.model.bean.UserBean;
import com.ellania.model.bean.searchmodel.LongSearchResult;
import com.ellania.model.bean.searchmodel.LongStoryListVO;
import com.ellania.model.condition.CommentCondition;
import com.ellania.shortstory.adapter.ShortReadSimilarAdapter;
import com.ellania.shortstory.view.VoteWindow;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Its layout is sa_info. Most views are injected through BindView annotations, and a few are
 * looked up by hand in initView.
 */
public class ShortReadActivity extends TransparentStatusBaseActivity {
    //短故事
    @BindView(R.id.shortRead_backLayout)
    LinearLayout mShortReadBackLayout;
    @BindView(R.id.shortRead_webView)
    WebView mShortReadWebView;
    @BindView(R.id.civ_shortRead_authorPhoto)
    CircleImageView mCivShortReadAuthorPhoto;
    @BindView(R.id.tv_shortRead_authorName)
    TextView mTvShortReadAuthorName;
    @BindView(R.id.tv_shortRead_anthorSign)
    TextView mTvShortReadAnthorSign;
    @BindView(R.id.ll_shortRead_authorInfo)
    RelativeLayout mLlShortReadAuthorInfo;
    @BindView(R.id.tv_shortRead_rewardInfo)
    TextView mTvShortReadRewardInfo;
    @BindView(R.id.ib_shortRead_reward)
    ImageButton mIbShortReadReward;
    @BindView(R.id.tv_shortRead_checkTop)
    TextView mTvShortReadCheckTop;
    @BindView(R.id.hotComment_recyclerView)
    RecyclerView mHotCommentRecyclerView;
    @BindView(R.id.tv_shortRead_commentMore)
    TextView mTvShortReadCommentMore;
    @BindView(R.id.short_similar_gridView)
    OverwriteGridView mShortSimilarGridView;
    @BindView(R.id.iv_shortRead_praise)
    ImageView mIvShortReadPraise;

    @BindView(R.id.iv_shortRead_comment)
    ImageView mIvShortReadComment;
    @BindView(R.id.shortRead_scrollView)
    OverwriteScrollView mShortReadScrollView;
    @BindView(R.id.status_view)
    StatusViewLayout mStatusView;

    /**
     * These three views are not annotated, so they stay null until initView assigns them with
     * findViewById. Code that touches them must run after initView.
     */
    TextView mTvShortReadCommentNum;
    TextView mTvShortReadPraiseNum;
    TextView mTvShortReadKindMore;
    @BindView(R.id.iv_shortRead_share)
    ImageView mIvShortReadShare;

    /**
     * Holds the last successful metadata response and stays null until reqData succeeds. The share
     * branch of onClick checks it before building a share.
     */
    private ShortReadBean model;
    /**
     * Holds the praise count from the metadata response. The praise success handler displays this
     * value plus one but does not write it back, so only reqData reassigns it.
     */
    private int mUpholds;
    /**
     * Kept so that onPause can close the vote popup if one is open.
     */
    private VoteWindow voteWindow;
    /**
     * Holds the similar-story list last given to the grid adapter. The grid click listener indexes
     * into it by the clicked position.
     */
    private List<LongStoryListVO> workModels;
    /**
     * Holds the comment list last given to the recycler adapter. The comment item click listener
     * reads the clicked comment's id from it.
     */
    private List<CommentItemBean> datas;

    /**
     * Taken from the "storyid" intent extra and used as the key for every request, the saved
     * scroll position and each navigation map.
     */
    private String storyid;       //传递进来的storyid
    /**
     * Shown when a story has no comments and hidden when comments arrive; hideOrShow toggles it.
     */
    private LinearLayout mEmptyView;

    /**
     * Holds the formatted finish time of the last voting stage. It stays null when no stage
     * qualifies or the stage has no finish time, and it is passed to VoteWindow.
     */
    private String dateText;
    /**
     * Taken from the "EXT_MD" extra. A non-empty value makes reqData call the four-argument
     * request overload instead of the two-argument one.
     */
    private String mAdId;
    /**
     * Holds the dialog returned by the share helper, so that onResume can close it when the user
     * comes back.
     */
    private ProgressDialog shareDialog;


    @Override
    public void onPause() {
        super.onPause();
        // The popup is only created from the vote button, so this field can still be null when the
        // activity pauses.
        if (voteWindow != null) {
            voteWindow.close();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog exists only after a share has started. Closing it on resume clears it once
        // control returns to this screen.
        if(shareDialog!=null){
            SocializeUtils.safeCloseDialog(shareDialog);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.sa_info;
    }

    @Override
    protected void initHead() {

    }

    @Override
    protected void initView() {
        // These three views are looked up by id here instead of through binding, and they must be
        // assigned before any response callback writes to them.
        mTvShortReadCommentNum = (TextView) findViewById(R.id.tv_shortRead_commentNum);
        mTvShortReadPraiseNum = (TextView) findViewById(R.id.tv_shortRead_praiseNum);
        mTvShortReadKindMore = (TextView) findViewById(R.id.tv_shortRead_kindMore);
        mEmptyView = (LinearLayout) findViewById(R.id.empty_view);

        //获得storyid
        storyid = getIntent().getStringExtra("storyid");
        // Either extra is null if the launching intent did not set it. storyid is then null for
        // every later request.
        mAdId = getIntent().getStringExtra("EXT_MD");
    }

    /**
     * 初始化数据
     */
    @Override
    public void loadData() {
        // The four loads run independently and can finish in any order. The reward success
        // listener calls loadData again, which reloads the WebView as well.
        webViewLoadData();
        reqData();
        loadCommentData();
        sameTypeWorksLoad();
    }

    /**
     * 设置控件的观察者
     */
    @Override
    public void setListener() {
       // Each scroll event overwrites the stored offset for this storyid. The value restored later
       // is therefore the last offset reached, for example 1840 if the reader stopped there.
       mShortReadScrollView.setOnScrollListener(new OverwriteScrollView.OnScrollListener() {
           @Override
           public void onScroll(int scrollY) {
               LoggerUtils.d("ScrollView------","==="+scrollY);
               // Saved per story, so reopening a different story restores that story's own offset.
               SettingManager.getInstance().saveShortReadPosition(storyid,scrollY);
           }
       });

        mShortSimilarGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against clicks before sameTypeWorksLoad has filled the list. The position
                // maps directly because the adapter was built from this same list.
                if (CollectionUtils.isNotEmpty(workModels)) {
                    LongStoryListVO longStoryListVO = workModels.get(position);
                    String storyid = longStoryListVO.getStoryid();
                    String coverUrl = longStoryListVO.getCover();
                    // Opens the detail screen for the clicked similar story, passing its id and
                    // cover.
                    SkipActivityManager.skipToStoryInfoActivity(ShortReadActivity.this, storyid, coverUrl, 1);
                }
            }
        });
    }

    /**
     * 设置点击事件
     *
     * @param v
     */
    @Override
    public void widgetClick(View v) {

    }


    private void webViewLoadData() {
        // The story id is appended as a query parameter, so each story loads its own page.
        mShortReadWebView.loadUrl("https://app.storyreader.example//shortstory/readShortStoryById.i?storyid=" + storyid);
        mShortReadWebView.getSettings().setJavaScriptEnabled(true);
        mShortReadWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At full progress the status overlay switches to the content, and the scroll
                // restore is posted 20 ms later. Progress can reach 100 more than once, and each
                // time posts another restore.
                if (newProgress == 100) {
                    mStatusView.showContent();
                    new Handler().postDelayed(runnable,20);
                } else {
                    // Any progress below 100 keeps the loading state visible over the page.
                    mStatusView.showLoading();
                }
            }
        });
        mShortReadWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading every link inside this WebView and returning true keeps navigation in
                // the app instead of handing it to another app.
                view.loadUrl(url);//Here add flags prevent open system Browser
                return true;
            }
        });

    }
    /*
     重写postDelayed中的runnable，处理界面正常显示时数据滚动的情况
     */

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Reads the offset last saved by the scroll listener for this story. A story that was
            // never scrolled gets whatever default SettingManager returns.
            int shortReadPosition = SettingManager.getInstance().getShortReadPosition(storyid);
            // The x target is fixed at 0, so only the vertical position is restored.
            scrollToPosition(0,shortReadPosition);
        }
    };

    /**
     * 请求短故事的数据
     */
    public void reqData() {
        // The browse record is saved before the storyid null check, so it is sent even when the
        // story request below is skipped.
        CommonReqUtils.saveBrowseRecord(this, storyid, String.valueOf(1), "", "");
        if (storyid != null) {
            // Uses getNoCacheInstance, whereas the comment, similar-story and praise requests use
            // getInstance.
            XhhServiceApi api = ServiceFactory.getNoCacheInstance().createService(XhhServiceApi.class);
            Observable<BodyResponse<ShortReadBean>> observable;
            // With no ad id the request sends only the story id and device id. With one, it also
            // sends the ad id and a version string.
            if(TextUtils.isEmpty(mAdId)){
                observable = api.getShortStoryReadById(storyid, DeviceInfoProvider.getUniquePsuedoID());
            }else {
                observable = api.getShortStoryReadById(storyid, DeviceInfoProvider.getUniquePsuedoID(),mAdId, "V1.0.0");
            }

            // Unlike loadCommentData, this subscription is not bound to the activity lifecycle.
            observable.compose(RxUtils.<ShortReadBean>defaultSchedulers_observable())
                    .subscribe(new HttpObserverNew<ShortReadBean>() {
                        @Override
                        public void _onSuccess(ShortReadBean shortReadBean) {
                            model = shortReadBean;
                            // A null body leaves every view as it was and leaves model null, so
                            // sharing stays disabled.
                            if (model != null) {
                                //打赏信息二次处理
                                CommonUtils.setTextColor(mTvShortReadRewardInfo, CommonUtils.formatNumber(model.getRewardcnt()), "人共打赏了", CommonUtils.formatNumber(model.getRewards()), ShortReadActivity.this, ContextCompat.getColor(ShortReadActivity.this, R.color.NormaltextColor));
                                // The praise counter is shown only for a positive count. For
                                // example, 0 hides it, while 1500 is shown through formatNumber.
                                mUpholds = model.getUpholds();
                                //点赞数
                                if (mUpholds > 0) {
                                    mTvShortReadPraiseNum.setVisibility(View.VISIBLE);
                                    mTvShortReadPraiseNum.setText(CommonUtils.formatNumber(mUpholds));
                                } else {
                                    mTvShortReadPraiseNum.setVisibility(View.GONE);
                                }
                                int isuphold = model.getIsuphold();
                                // The server's isuphold flag chooses between the pressed and
                                // unpressed praise icon, so a story already praised by this device
                                // opens with the pressed icon.
                                if (Constant.YesOrNo.bool(isuphold)) {
                                    mIvShortReadPraise.setBackgroundResource(R.mipmap.zw_info_icon_wzdz_down);
                                } else {
                                    mIvShortReadPraise.setBackgroundResource(R.mipmap.zw_info_icon_wzdz);
                                }

                                UserBean userBean = model.getAuthor();
                                // Without an author object, the whole author block is hidden
                                // rather than left with empty text.
                                if (userBean != null) {
                                    String photoUrl = userBean.getPhoto();
                                    //头像标识
                                    Integer isauthor = userBean.getIsauthor();
                                    //新增角色判定
                                    List<String> rolecodes = userBean.getRolecodes();
                                    CommonReqUtils.reqHead(ShortReadActivity.this, photoUrl, mCivShortReadAuthorPhoto, isauthor, rolecodes);
                                    mTvShortReadAuthorName.setText(userBean.getName());//名称
                                    mTvShortReadAnthorSign.setText(userBean.getSignature());//签名
                                } else {
                                    mLlShortReadAuthorInfo.setVisibility(View.GONE);
                                }

                                List<StagesBean> stages = model.getStages();
                                // The vote branch runs only when the number of stages equals
                                // getRound. For example, a round of 3 with three stages reads
                                // stages[2]. With two stages the branch is skipped and the vote
                                // button keeps its layout visibility.
                                if (CollectionUtils.isNotEmpty(stages) && stages.size() == model.getRound()) {
                                    //根据阶段来判断是否有投票
                                    StagesBean stagesBean = stages.get(stages.size() - 1);
                                    //设置显示的到期时间
                                    if(stagesBean.getFinishtime()!=null){
                                        // Stored for the vote popup. A null finish time leaves any
                                        // earlier value in place.
                                        dateText = TimeUtils.formatYMDHm(stagesBean.getFinishtime());
                                    }
                                    //判断是否结束
                                    boolean isfinish = Constant.YesOrNo.bool(model.getIsfinish());
                                    //判断是否已投票
                                    boolean isVote = Constant.YesOrNo.bool(model.getIsVote());
                                    //是否发表过作品
                                    boolean ispublish = Constant.YesOrNo.bool(model.getIspublish());
                                    // 是否开放
                                    boolean isopen = Constant.YesOrNo.bool(stagesBean.getIsopen());
                                    /**
                                     * 未结束并且未投票并且已发表并且已开放,投票图标显示
                                     */
                                    ImageButton voteBt = (ImageButton) findViewById(R.id.short_reward);
                                    // All four conditions must hold for the button to show: not
                                    // finished, not yet voted, published and open. Any single
                                    // false value hides it.
                                    if (!isfinish && !isVote && ispublish && isopen) {
                                        voteBt.setVisibility(View.VISIBLE);
                                        // Clicks on the vote button are routed to onClick, where
                                        // its id opens VoteWindow.
                                        voteBt.setOnClickListener(ShortReadActivity.this);
                                    } else
                                        voteBt.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        public void _onFail(Throwable e) {
                            // A transport failure is logged and shown as the generic network error
                            // toast.
                            LoggerUtils.e("ShortReadActivity", "--->> :" + e);
                            ToastUtils.show(ShortReadActivity.this, getString(R.string.netWorkErrorString));
                        }

                        @Override
                        public void _elseStateCode(int code, String message) {
                            // A non-success status code shows the server's own message.
                            ToastUtils.show(ShortReadActivity.this, message);
                        }
                    });
        }
    }

    /**
     * 底部评论区
     */
    private void loadCommentData() {
        // The numeric arguments are fixed, so this call fetches the same request each time it is
        // made. bindToLifecycle ties the subscription to the activity's lifecycle.
        ServiceFactory.getInstance().createService(XhhServiceApi.class).searchCommentsListVO(storyid, 1, "V1.0.0", 1, 1)
                .compose(this.<BodyResponse<CommentResultBean>>bindToLifecycle())
                .compose(RxUtils.<CommentResultBean>defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<CommentResultBean>() {

                    @Override
                    public void _onSuccess(CommentResultBean commentResultBean) {
                        LoggerUtils.d("ShortReadActivity", "--->> :请求成功");

                        if (commentResultBean != null) {
                            //评论数处理

                            CommentCondition commonCondition = commentResultBean.getCondition();
                            if (commonCondition != null) {
                                // The comment counter is shown only for a positive total and
                                // formatted like the praise count. A zero total hides it.
                                int totalRowNum = commonCondition.getTotalRowNum();
                                if (totalRowNum > 0) {
                                    mTvShortReadCommentNum.setVisibility(View.VISIBLE);
                                    mTvShortReadCommentNum.setText(CommonUtils.formatNumber(totalRowNum));
                                } else {
                                    mTvShortReadCommentNum.setVisibility(View.GONE);
                                }
                            }
                            //评论数处理结束

                            //设置评论区列表
                            datas = commentResultBean.getDatas();
                            if (CollectionUtils.isNotEmpty(datas)) {
                                // Comments exist, so the empty view is hidden before the list is
                                // filled.
                                hideOrShow(false);

                                // Turning off nested scrolling lets the outer scroll view handle
                                // all movement of the embedded list.
                                mHotCommentRecyclerView.setNestedScrollingEnabled(false);//让ScrollView滑动流畅
                                mHotCommentRecyclerView.setLayoutManager(new LinearLayoutManager(ShortReadActivity.this));

                                // This method runs again after posting a comment or on an adapter
                                // request. Without this check, each reload would stack another
                                // divider decoration.
                                if (mHotCommentRecyclerView.getItemDecorationCount() == 0) {
                                    mHotCommentRecyclerView.addItemDecoration(new DefaultItemDecoration(ShortReadActivity.this));
                                }
                                // Each load builds a new adapter. Its callback lets the adapter
                                // ask for a full reload of this comment section.
                                ListCommentAdapter listCommentAdapter = new ListCommentAdapter(ShortReadActivity.this, datas, R.layout.comment_item, "4", null, new ListCommentAdapter.ReqCommentData() {
                                    @Override
                                    public void parLoadCommentData() {
                                        loadCommentData();
                                    }
                                });
                                mHotCommentRecyclerView.setAdapter(listCommentAdapter);
                                listCommentAdapter.setItemClickListener(new CommonRecyclerAdapter.ItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        // Reads from datas, which is reassigned on every load, so
                                        // the position matches the adapter that was just set.
                                        String commentid = datas.get(position).getCommentid();

                                        Map<String, Serializable> map = new HashMap<>();
                                        map.put("commentid", commentid);
                                        map.put("storyid", storyid);
                                        SkipActivityManager.switchTo(ShortReadActivity.this, CommentInfoActivity.class, map);
                                    }
                                });
                            }
                            else {
                                // An empty comment list shows the empty view.
                                hideOrShow(true);
                            }
                        } else {
                            // A null body is treated the same as an empty list.
                            hideOrShow(true);
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {

                    }

                    @Override
                    public void _elseStateCode(int code, String message) {
                        // Only status code 3 shows the empty view. Other codes and transport
                        // failures leave the comment area as it was.
                        if (code == 3) {

                            hideOrShow(true);
                        }

                    }
                });
    }


    /**
     * 相似作品接口的请求和赋值
     */
    private void sameTypeWorksLoad() {
        // The numeric arguments are fixed, so every call sends the same request.
        ServiceFactory.getInstance().createService(XhhServiceApi.class)
                .getShortSimilarStories(storyid, 3, 1)
                .compose(RxUtils.<LongSearchResult>defaultSchedulers_observable())
                .subscribe(new HttpObserver<LongSearchResult>() {

                    @Override
                    public void _onSuccess(LongSearchResult model) {
                        if (model != null) {
                            workModels = model.getDatas();
                            if (CollectionUtils.isNotEmpty(workModels)) {
                                // Making the grid non-focusable stops it from taking focus when
                                // the adapter is set.
                                mShortSimilarGridView.setFocusable(false);
                                mShortSimilarGridView.setAdapter(new ShortReadSimilarAdapter(ShortReadActivity.this, workModels));
                                // The "more" link is hidden for two or fewer results, for example
                                // a single match. Nothing in this class makes it visible again.
                                if (workModels.size() <= 2) {
                                    mTvShortReadKindMore.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {

                    }
                });
    }

    /**
     * Builds the result listener for the reward popup. Code 1 refreshes the current account, shows
     * the message and reruns loadData so the reward and praise figures update. Code 70 also opens
     * PayActivity. Codes 0 and 2 only show the message, and any other code does nothing.
     */
    private RewardPopupWindow.OnrewardListener okPayDataSuccess() {
        return new RewardPopupWindow.OnrewardListener() {
            @Override
            public void onSuccess(int code, String message) {
                if (code == 1) {
                    //根据code来更新当前用户的信息
                    CommonReqUtils.loadCurrentAccountData(RewardPopupWindow.getCurrentAccountSuccess());
                    ToastUtils.show(ShortReadActivity.this, message);
                    // Reloads every section, including the WebView page and the comments, not just
                    // the reward line.
                    loadData();
                } else if (code == 0) {
                    ToastUtils.show(ShortReadActivity.this, message);
                } else if (code == 2) {
                    ToastUtils.show(ShortReadActivity.this, message);
                } else if (code == 70) {
                    ToastUtils.show(ShortReadActivity.this, message);
                    SkipActivityManager.switchTo(ShortReadActivity.this,PayActivity.class);
                }
            }

            @Override
            public void onFail(String errorMessage) {
                // A transport failure shows the generic network error text instead of a server
                // message.
                ToastUtils.show(ShortReadActivity.this, getString(R.string.netWorkErrorString));
            }
        };
    }

    @Override
    @OnClick({R.id.ib_shortRead_reward, R.id.tv_shortRead_checkTop, R.id.shortRead_backLayout, R.id.iv_shortRead_praise, R.id.iv_shortRead_share,
            R.id.iv_shortRead_comment, R.id.tv_shortRead_commentMore, R.id.tv_shortRead_kindMore, R.id.short_reward,R.id.grab_comment})
    public void onClick(View view) {
        // Every id in the OnClick list is handled here. The reward, praise, vote and comment cases
        // run only through the SingleCall and LoginValid chain.
        switch (view.getId()) {
            //抢沙发
            case R.id.grab_comment:
                isLoginOrSwichComment();
                break;
            case R.id.ib_shortRead_reward:
                // The reward popup is attached to the tapped view and reports its result through
                // okPayDataSuccess.
                SingleCall.getInstance()
                        .addAction(new Action() {
                            @Override
                            public void call() {
                                RewardPopupWindow.showPopupWindow(view, ShortReadActivity.this, ShortReadActivity.this, storyid, okPayDataSuccess());
                            }
                        }).addValid(new LoginValid(this)).doCall();
                break;
            case R.id.tv_shortRead_checkTop:
                //长故事和短故事用一个类
                Map<String, Serializable> rewardMap = new HashMap<>();
                // Opens the same screen as the comment-more case. It differs by the checkReward
                // flag and type "2", where the comment case uses type "1".
                rewardMap.put("checkReward", 1);
                rewardMap.put("storyid", storyid);
                rewardMap.put("type", "2");
                SkipActivityManager.switchTo(this, ComtRewardClassifyActivity.class, rewardMap);
                break;
            case R.id.tv_shortRead_commentMore:
                Map<String, Serializable> commentMap = new HashMap<>();
                commentMap.put("storyid", storyid);
                commentMap.put("type", "1");
                SkipActivityManager.switchTo(this, ComtRewardClassifyActivity.class, commentMap);
                break;
            case R.id.tv_shortRead_kindMore:
                Map<String, Serializable> relatedMoreMap = new HashMap<>();
                relatedMoreMap.put("storyid", storyid);
                // Here storytype is an Integer. The praise request sends the same value as the
                // string "1".
                relatedMoreMap.put("storytype", 1);
                SkipActivityManager.switchTo(this, SimilarStoryMoreActivity.class, relatedMoreMap);
                break;
            case R.id.shortRead_backLayout:
                closeActivity();
                break;
            case R.id.iv_shortRead_praise:
                SingleCall.getInstance()
                        .addAction(new Action() {
                            @Override
                            public void call() {
                                // The praise request carries the story id, story type "1" and the
                                // device pseudo id.
                                Map<String, String> praiseParamMap = new HashMap<>();
                                praiseParamMap.put("storyid", storyid);
                                praiseParamMap.put("storytype", String.valueOf(1));
                                praiseParamMap.put("uniqueid", DeviceInfoProvider.getUniquePsuedoID());
                                ServiceFactory.getInstance().createService(XhhServiceApi.class)
                                        .praise(praiseParamMap)
                                        .compose(RxUtils.<ResponseCodeBean>defaultSchedulers_observable())
                                        .subscribe(new HttpObserver<ResponseCodeBean>() {

                                            @Override
                                            public void _onSuccess(ResponseCodeBean responseCodeBean) {
                                                if (responseCodeBean != null) {
                                                    int code = responseCodeBean.getCode();
                                                    String message = responseCodeBean.getMessage();
                                                    // Only code 1 changes the icon and count. Any other
                                                    // code shows the server message and leaves the
                                                    // praise state as it was.
                                                    if (code == 1) {
                                                        //点赞成功
                                                        mIvShortReadPraise.setBackgroundResource(R.mipmap.zw_info_icon_wzdz_down);
                                                        // The new count is computed from the loaded value.
                                                        // For example, a story loaded with 41 praises shows
                                                        // 42 after a successful praise.
                                                        int laterPraise = mUpholds + 1;
                                                        if (laterPraise > 0) {
                                                            mTvShortReadPraiseNum.setVisibility(View.VISIBLE);
                                                            mTvShortReadPraiseNum.setText(CommonUtils.formatNumber(laterPraise));
                                                        } else {
                                                            mTvShortReadPraiseNum.setVisibility(View.GONE);
                                                        }
                                                        ToastUtils.show(ShortReadActivity.this, message);

                                                    } else {
                                                        ToastUtils.show(ShortReadActivity.this, message);
                                                    }
                                                }
                                            }

                                            @Override
                                            public void _onFail(Throwable e) {
                                                ToastUtils.show(ShortReadActivity.this, getString(R.string.netWorkErrorString));
                                            }
                                        });
                            }
                        }).addValid(new LoginValid(this)).doCall();
                break;
            case R.id.iv_shortRead_comment:
                isLoginOrSwichComment();
                break;
            case R.id.iv_shortRead_share:
                // A tap before the metadata response arrives does nothing, because model is still
                // null.
                if (model != null) {
                    String name = model.getName();
                    String outline = model.getOutline();
                    String targetUrl = "https://app.storyreader.example//shortstory/share.i?storyid=" + storyid;
                    String cover = model.getCover();
                    // The returned dialog is kept so that onResume can close it after the share
                    // flow returns.
                    shareDialog = CommonReqUtils.Share(this, storyid, name, outline, targetUrl, cover);
                }
                break;

            case R.id.short_reward:
                SingleCall.getInstance()
                        .addAction(new Action() {
                            @Override
                            public void call() {
                                // The window is created with story type 2 and the stage finish
                                // time. It is stored so that onPause can close it.
                                voteWindow = new VoteWindow(storyid, 2, dateText).show(view, ShortReadActivity.this);
                            }
                        }).addValid(new LoginValid(this)).doCall();
        }
    }

    /**
     * Shared by the grab-comment and comment icon clicks. After the login check it opens the
     * comment editor, and a successful post reloads the comment section. A failed or repeated
     * comment only shows the returned message.
     */
    private void isLoginOrSwichComment() {
        SingleCall.getInstance()
                .addAction(new Action() {
                    @Override
                    public void call() {
                        switchTo(WriteCommentActivity.class, new WriteCommentActivity.CommentIntentParam(storyid, "1"
                                , "4", new WriteCommentActivity.CommentListener() {
                            @Override
                            public void onSucceedComment(String content, float score,String message) {
                                loadCommentData();
                                ToastUtils.show(ShortReadActivity.this, "评论成功");
                            }

                            @Override
                            public void onFailureComment(String content, float score,String message) {
                                ToastUtils.show(ShortReadActivity.this, message);
                            }

                            @Override
                            public void onRepeatComment(String content, float score, String message) {
                                ToastUtils.show(ShortReadActivity.this,message);
                            }
                        }));
                    }
                }).addValid(new LoginValid(this)).doCall();
    }

    //滚动到某个位置
    public void scrollToPosition(int x,int y){
        // Animates the scrollX and scrollY properties of the scroll view. Both move together over
        // 500 ms, from the current offset to the target.
        ObjectAnimator xTranslate = ObjectAnimator.ofInt(mShortReadScrollView, "scrollX", x);
        ObjectAnimator yTranslate = ObjectAnimator.ofInt(mShortReadScrollView, "scrollY", y);
        AnimatorSet animators = new AnimatorSet();
        //设置时长
        animators.setDuration(500);
        //同时运行
        animators.playTogether(xTranslate, yTranslate);
        // The listener's methods are all empty, so the animation triggers nothing when it ends.
        animators.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        animators.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the share API so that a share flow started from this screen
        // can receive its result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Passing true shows the empty-comment view and passing false hides it. It is called from each
     * branch of the comment response.
     */
    public void hideOrShow(boolean isShow){
        if(isShow){
            mEmptyView.setVisibility(View.VISIBLE);
        }else {
            mEmptyView.setVisibility(View.GONE);
        }
    }
}
