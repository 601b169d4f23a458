/*
 * Shows the detail page of one story, which is short when the launching Intent's "storytype" is 1
 * and long when it is 2. initView reads the Intent extras and picks one of two inflated
 * "analogous" layouts. loadData then starts reqData and commentDataReq. reqData clears the dynamic
 * views, attaches the chosen layout, requests the story info and the reward strip. When the info
 * arrives, mObserver fills the page and starts three more requests, whose results setOtherWorkData
 * turns into grids. Clicks go through widgetClick, and the actions that need a login are wrapped
 * in SingleCall with LoginValid. A static isRefresh flag makes onResume reload the story once.
 */
package com.ellania.longstory.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.utils.SocializeUtils;
import com.ellania.R;
import com.ellania.common.base.TransparentStatusBaseActivity;
import com.ellania.common.constant.Constant;
import com.ellania.common.interceptlogin.Action;
import com.ellania.common.interceptlogin.SingleCall;
import com.ellania.common.interceptlogin.Valid.LoginValid;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.common.recycleradapter.DefaultItemDecoration;
import com.ellania.common.utils.AppUtils;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.CommonUtils;
import com.ellania.common.utils.DisplayUtils;
import com.ellania.common.utils.TimeUtils;
import com.ellania.common.utils.ToastUtils;
import com.ellania.common.view.ExpandTextView;
import com.ellania.common.view.OverwriteScrollView;
import com.ellania.imageloader.GlideApp;
import com.ellania.longstory.adapter.GallerySnapHelper;
import com.ellania.longstory.adapter.ListCommentAdapter;
import com.ellania.longstory.adapter.RewardListAdapter;
import com.ellania.longstory.adapter.SimilarBookAdapter;
import com.ellania.longstory.common.DownloadChapter;
import com.ellania.longstory.common.RewardPopupWindow;
import com.ellania.longstory.view.RecyclerItemDecotation;
import com.ellania.main.activity.AuthorMainActivity;
import com.ellania.model.BodyResponse;
import com.ellania.model.bean.CommentItemBean;
import com.ellania.model.bean.CommentResultBean;
import com.ellania.model.bean.RewardListBean;
import com.ellania.model.bean.StoryInfoBean;
import com.ellania.model.bean.searchmodel.LongSearchResult;
import com.ellania.model.bean.searchmodel.LongStoryListVO;
import com.ellania.reader.activity.ReaderActivity;
import com.ellania.shortstory.activity.PayActivity;
import com.ellania.shortstory.activity.ShortReadActivity;
import com.ellania.shortstory.adapter.GridSpacingItemDecoration;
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

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class StoryInfoActivity extends TransparentStatusBaseActivity {
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.hotComment_recyclerView)
    RecyclerView mHotCommentRecyclerView;
    @BindView(R.id.horizontal_rv)
    RecyclerView mHorizontal_rv;
    @BindView(R.id.author_head)
    CircleImageView mAuthorHead;
    @BindView(R.id.author_name)
    TextView mAuthorName;
    @BindView(R.id.author_intro)
    TextView mAuthorIntro;
    @BindView(R.id.author_mainUi)
    LinearLayout mAuthorMainUi;
    /**
     * Latest story info from mObserver, stored before its null check, so it stays null until a
     * non-null response arrives; the download and share clicks do nothing while it is null.
     */
    private StoryInfoBean model;
    /**
     * Read from the "storyid" extra and sent with every request and every screen this page opens.
     */
    private String storyid;
    /**
     * Read from the "EXT_MD" extra; when it is non-empty, reqData calls the info overloads that
     * also take this id and "V1.0.0".
     */
    private String mAdId;
    //1 短篇   2 长篇
    private int storytype;
    /**
     * Inflated once with no parent in initView; reqData re-adds it to mAnalogousStory on every
     * load, after clearing that container.
     */
    private View shortanalogousView;
    private TextView longrelatedMore;
    private TextView shortstory_related_more;
    private ExpandTextView longInfo_authorcontent;
    private TextView longInfo_authorinfo;
    private ImageView ivShare;
    private LinearLayout mWordsState;
    private LinearLayout mAnalogousStory;
    private RelativeLayout longInfoRlCatalogue;
    private View longanalogousView;
    /**
     * Assigned in setListener rather than initView; mObserver writes to it, so it must be set
     * before the first info response is handled.
     */
    private TextView long_Add_bookRrack;
    private ImageView suspension_shang;
    private ImageView suspension_ping;
    private TextView mTvDownload;
    private LinearLayout longInfo_biaoqian;
    private RelativeLayout otherShort;
    private RecyclerView mShortRelatedRecyclerView;
    private RelativeLayout otherLong;
    /**
     * Static, so it is shared by every instance of this screen; setRefresh raises it and onResume
     * consumes and clears it.
     */
    private static boolean isRefresh;
    /**
     * Dialog returned by CommonReqUtils.Share; onResume closes it when the user comes back from
     * sharing.
     */
    private ProgressDialog shareDialog;
    private LinearLayout mEmptyView;
    private RecyclerView mLongRelatedRecyclerView;
    private RelativeLayout kindWork;
    private TextView workstory_related_more;
    private RecyclerView mWorkStoryRecyclerView;
    /**
     * Filled only for long stories by mObserver; the author_mainUi click needs it and does nothing
     * while it is null.
     */
    private StoryInfoBean.AuthorBean author;
    private OverwriteScrollView longclassify_scrollView;
    private ImageView mBookDetailsHeader;
    private RelativeLayout mLayoutHeader;
    private View mDiviDerline;
    /**
     * Lets other code ask for a reload without holding an instance; the next onResume of this
     * screen then calls reqData once.
     */
    public static void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes a share dialog left open while the share flow ran in another app.
        if (shareDialog != null) {
            SocializeUtils.safeCloseDialog(shareDialog);
        }
        // The flag is cleared after reqData starts, so each setRefresh(true) causes a single
        // reload.
        if (isRefresh) {
            reqData();
            isRefresh = false;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_long_bookdetails;
    }

    @Override
    protected void initHead() {
        mToolbarTitle.setText("书籍详情");
    }

    @Override
    protected void initView() {
        ivShare = findViewById(R.id.iv_rightbutton);
        // Both layouts are inflated up front; only the one matching storytype is ever attached, by
        // reqData.
        shortanalogousView = LayoutInflater.from(this).inflate(R.layout.shortstortyinfo_analogous, null);
        longanalogousView = LayoutInflater.from(this).inflate(R.layout.longstortyinfo_analogous, null);
        longInfo_authorcontent = findViewById(R.id.longInfo_authorcontent);
        longInfo_authorinfo = findViewById(R.id.longInfo_authorinfo);
        longInfoRlCatalogue = findViewById(R.id.longInfo_Rl_catalogue);
        mAnalogousStory = findViewById(R.id.analogous_story);
        mTvDownload = findViewById(R.id.tv_download);
        Intent intent = getIntent();
        storyid = intent.getStringExtra("storyid");
        // Defaults to 0 when the extra is missing. A value of 1 labels mTvDownload as reward, and
        // widgetClick then opens the reward popup; a value of 2 labels it as download.
        storytype = intent.getIntExtra("storytype", 0);
        mAdId = intent.getStringExtra("EXT_MD");
        View analogousView = null;
        if (storytype == 1) {
            analogousView = shortanalogousView;
            mTvDownload.setText("打赏");
        } else if (storytype == 2) {
            analogousView = longanalogousView;
            mTvDownload.setText("下载");
        }

        // These views are looked up inside the chosen layout itself, because it is not attached to
        // the window yet; the same ids are read from whichever layout was picked.
        otherLong = analogousView.findViewById(R.id.other_long);
        longrelatedMore = analogousView.findViewById(R.id.longstory_related_more);
        mLongRelatedRecyclerView = analogousView.findViewById(R.id.longRelated_recyclerView);
        otherShort = analogousView.findViewById(R.id.other_short);
        shortstory_related_more = analogousView.findViewById(R.id.shortstory_related_more);
        kindWork = analogousView.findViewById(R.id.kind_work);
        workstory_related_more = analogousView.findViewById(R.id.workstory_related_more);
        mWorkStoryRecyclerView = analogousView.findViewById(R.id.workStory_recyclerView);
        mShortRelatedRecyclerView = analogousView.findViewById(R.id.shortRelated_recyclerView);
        longInfo_biaoqian = findViewById(R.id.longInfo_biaoqian);

        suspension_shang = findViewById(R.id.suspension_shang);
        suspension_ping = findViewById(R.id.suspension_ping);

        mEmptyView = (LinearLayout) findViewById(R.id.empty_view);
        mLayoutHeader = (RelativeLayout) findViewById(R.id.layout_header);
        // The header starts hidden and is revealed by the scroll listener set in setListener.
        mLayoutHeader.setVisibility(View.GONE);
        longclassify_scrollView = (OverwriteScrollView) findViewById(R.id.longclassify_scrollView);
        mBookDetailsHeader = (ImageView) findViewById(R.id.bookDetails_header);
        mDiviDerline = findViewById(R.id.toolbar_dividerline);
        // The empty listener makes the header clickable, so taps on it are consumed instead of
        // reaching the content under it.
        mLayoutHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void loadData() {
        // Story info and comments are requested in parallel; reqData also starts the reward strip
        // request.
        reqData();
        commentDataReq();
    }


    /**
     * Requests up to 10 reward entries (returnCondition 1) and shows them in a horizontal list
     * with a snapping helper; the request is tied to the activity lifecycle. An empty list, a
     * failure or any other status code leaves the strip as it was.
     */
    private void loadHitRewardData() {
        Map<String, String> map = new HashMap<>();
        map.put("storyid", storyid);
        map.put("returnCondition", String.valueOf(1));
        map.put("limit", String.valueOf(10));

        ServiceFactory.getInstance().createService(XhhServiceApi.class)
                .getShowRewards(map).compose(bindToLifecycle())
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<RewardListBean>() {
                    @Override
                    public void _onSuccess(RewardListBean rewardListBean) {
                        if (rewardListBean != null) {
                            List<RewardListBean.DatasBean> datas = rewardListBean.getDatas();
                            if (CollectionUtils.isNotEmpty(datas)) {
                                LinearLayoutManager mLayoutManager = new LinearLayoutManager(StoryInfoActivity.this, LinearLayoutManager.HORIZONTAL, false);
                                mHorizontal_rv.setLayoutManager(mLayoutManager);
                                // reqData can run many times (on resume refresh, after a reward),
                                // so the decoration is added only once; adding it each time would
                                // stack the spacing.
                                if (mHorizontal_rv.getItemDecorationCount() == 0) {
                                    mHorizontal_rv.addItemDecoration(new RecyclerItemDecotation());
                                }
                                mHorizontal_rv.setAdapter(new RewardListAdapter(StoryInfoActivity.this, datas));

                                GallerySnapHelper gallerySnapHelper = new GallerySnapHelper();
                                // Clears the fling listener set by the helper from an earlier
                                // load; a RecyclerView SnapHelper will not attach while another
                                // fling listener is present.
                                mHorizontal_rv.setOnFlingListener(null);
                                gallerySnapHelper.attachToRecyclerView(mHorizontal_rv);
                            }
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {

                    }

                    @Override
                    public void _elseStateCode(int code, String map) {

                    }
                });
    }

    /**
     * Rebuilds the page for the current storyid. It empties the tag row, the analogous container
     * and the author text, switches the long-only sections on or off by storytype, and subscribes
     * mObserver to the matching info request.
     */
    private void reqData() {
        //重新加载前清空已添加的视图
        longInfo_biaoqian.removeAllViews();
        mAnalogousStory.removeAllViews();
        longInfo_authorcontent.removeAllViews();
        // mWordsState is looked up on every load rather than in initView.
        mWordsState = findViewById(R.id.words_state);
        XhhServiceApi service = ServiceFactory.getInstance().createService(XhhServiceApi.class);
        Observable<BodyResponse<StoryInfoBean>> storyInfoObservable = null;
        // Short stories hide the word count and state row, the catalogue entry and the author
        // card. Long stories show them, though mObserver hides the author card again when the
        // response has no author.
        if (storytype == 1) {
            mAnalogousStory.addView(shortanalogousView);
            mWordsState.setVisibility(View.GONE);
            longInfoRlCatalogue.setVisibility(View.GONE);
            mAuthorMainUi.setVisibility(View.GONE);
            if (TextUtils.isEmpty(mAdId)) {
                storyInfoObservable = service.getShortStoryInfoById(storyid);
            } else {
                storyInfoObservable = service.getShortStoryInfoById(storyid, mAdId, "V1.0.0");
            }
        } else if (storytype == 2) {
            mAnalogousStory.addView(longanalogousView);
            mWordsState.setVisibility(View.VISIBLE);
            longInfoRlCatalogue.setVisibility(View.VISIBLE);
            mAuthorMainUi.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mAdId)) {
                storyInfoObservable = service.getLongStoryInfoById(storyid);
            } else {
                storyInfoObservable = service.getLongStoryInfoById(storyid, mAdId, "V1.0.0");
            }
        }
        // The same mObserver instance is reused for every reload, so each response overwrites
        // model and the views it fills.
        storyInfoObservable.compose(RxUtils.defaultSchedulers_observable())
                .subscribe(mObserver);
        // The reward strip is requested right away and does not wait for the story info.
        loadHitRewardData();
    }

    // 作品详情请求的回调
    private HttpObserverNew<StoryInfoBean> mObserver = new HttpObserverNew<StoryInfoBean>() {
        // Fills every section from the response, then starts the other-works and similar-story
        // requests. A null body changes nothing, and failures and other status codes are ignored.
        @Override
        public void _onSuccess(StoryInfoBean storyInfoBean) {
            model = storyInfoBean;
            if (model != null) {
                //获取作者信息
                if (storytype == 2) {
                    // For long stories, the author card is shown only when the response carries an
                    // author; the avatar goes through CommonReqUtils.reqHead along with the
                    // isauthor flag.
                    author = model.getAuthor();
                    if (author != null) {
                        mAuthorMainUi.setVisibility(View.VISIBLE);
                        String photoUrl = author.getPhoto();
                        int isauthor = author.getIsauthor();
                        CommonReqUtils.reqHead(StoryInfoActivity.this,
                                photoUrl, mAuthorHead, isauthor, null);
                        mAuthorName.setText(author.getName());
                        //作者简介，如没有,就取signature或提示
                        String outline = author.getOutline();
                        // For example, an empty outline and a signature of "hi" show "hi"; if both
                        // are empty, the placeholder string is shown.
                        String signature = author.getSignature();
                        if (StringUtils.isNotEmpty(outline)) {
                            mAuthorIntro.setText(outline);
                        } else if (StringUtils.isNotEmpty(signature)){
                            mAuthorIntro.setText(signature);
                        }else{
                            mAuthorIntro.setText(R.string.tv_author_placeholder);
                        }

                    } else {
                        mAuthorMainUi.setVisibility(View.GONE);
                    }
                }

                //是否已加入书架
                if (model.getInBookshelf() == 0) {
                    // An inBookshelf of 1 shows the "added" text and makes the button unclickable;
                    // 0 or any other value shows the "add" text.
                    long_Add_bookRrack.setText(R.string.addRack);
                } else if (model.getInBookshelf() == 1) {
                    long_Add_bookRrack.setClickable(false);
                    long_Add_bookRrack.setText(R.string.endAddRack);
                } else {
                    long_Add_bookRrack.setText(R.string.addRack);
                }

                ImageView ivBookCover = (ImageView) findViewById(R.id.iv_bookcover_bg);
                String cover = model.getCover();
                        // The same cover URL feeds both the blurred header background and the
                        // plain cover image.
                        zoomHeaderBg(cover);
                CommonReqUtils.reqCover(StoryInfoActivity.this, cover, ivBookCover);
                TextView longInfo_title = (TextView) findViewById(R.id.longInfo_title);
                longInfo_title.setText(model.getName());

                //评分
                RatingBar longInfo_comment_score = (RatingBar) findViewById(R.id.shortInfo_comment_score);
                // The rating bar's id uses the short prefix, but it is the score view for both
                // story types.
                longInfo_comment_score.setRating(model.getScore());

                //阅读量
                TextView longInfo_read_num = (TextView) findViewById(R.id.longInfo_read_num);
                // Long stories show heat and short ones show pv; either value is cast to int
                // before formatting.
                long pv;
                if (storytype == 2) {
                    pv = model.getHeat();
                } else {
                    pv = model.getPv();
                }
                longInfo_read_num.setText(CommonUtils.formatNumber((int) pv));

                //字数
                TextView longInfo_wordnum = (TextView) findViewById(R.id.longInfo_wordnum);
                // The format is called with the Integer from getWords, so it is unboxed.
                Integer words = model.getWords();
                longInfo_wordnum.setText("总字数：" + CommonUtils.formatNumber(words) + "字");

                //状态
                TextView longInfo_state = (TextView) findViewById(R.id.longInfo_state);
                // The finished/unfinished badge gets an outlined rounded rectangle: a 2px stroke
                // in TextColor15, a 9px corner radius and a transparent fill.
                GradientDrawable gd = new GradientDrawable();
                gd.setStroke(2, getResources().getColor(R.color.TextColor15));
                gd.setCornerRadius(9f);
                gd.setColor(ContextCompat.getColor(StoryInfoActivity.this, R.color.transparent));
                longInfo_state.setBackgroundDrawable(gd);
                longInfo_state.setTextColor(getResources().getColor(R.color.TextColor15));
                // Constant.YesOrNo.bool maps the isfinish number to the finished or unfinished
                // label.
                longInfo_state.setText(Constant.YesOrNo.bool(model.getIsfinish()) ? "已完结" : "未完结");

                //作者
                TextView longInfo_author = (TextView) findViewById(R.id.longInfo_author);
                longInfo_author.setText(model.getAuthorname());

                //被分享数
                TextView longInfo_share_num = (TextView) findViewById(R.id.longInfo_share_num);
                longInfo_share_num.setText("" + model.getShares());

                //打赏的小红花数
                TextView longInfo_redflower_num = (TextView) findViewById(R.id.longInfo_redflower_num);
                longInfo_redflower_num.setText(CommonUtils.formatNumber(model.getRewards()));

                // Each label becomes its own inflated chip with a new drawable. reqData emptied
                // longInfo_biaoqian beforehand, so a reload does not duplicate the chips.
                List<String> labels = model.getLabels();
                if (CollectionUtils.isNotEmpty(labels)) {
                    for (int i = 0; i < labels.size(); i++) {
                        View cp_biaoqian_item = LayoutInflater.from(StoryInfoActivity.this).inflate(R.layout.cp_biaoqian_item, null);
                        TextView cp_item_biaoqian_content = (TextView) cp_biaoqian_item.findViewById(R.id.cp_item_biaoqian_content);
                        GradientDrawable tagGd = new GradientDrawable();
                        tagGd.setStroke(2, ContextCompat.getColor(StoryInfoActivity.this, R.color.TextColor16));
                        tagGd.setCornerRadius(9f);
                        tagGd.setColor(ContextCompat.getColor(StoryInfoActivity.this, R.color.white));
                        cp_item_biaoqian_content.setBackgroundDrawable(tagGd);
                        cp_item_biaoqian_content.setTextColor(ContextCompat.getColor(StoryInfoActivity.this, R.color.TextColor16));
                        cp_item_biaoqian_content.setText(model.getLabels().get(i));
                        longInfo_biaoqian.addView(cp_biaoqian_item);
                    }
                }

                //作者有话说
                String outline = model.getOutline();
                // With no outline, only the longInfo_authorinfo view is hidden; the content view
                // keeps whatever it already holds.
                if (StringUtils.isNotEmpty(outline)) {
                    longInfo_authorcontent.setText(outline);
                } else {
                    longInfo_authorinfo.setVisibility(View.GONE);
                }
                //最后章节名字
                TextView lastChapter_Name = (TextView) findViewById(R.id.lastChapter_Name);
                lastChapter_Name.setText(model.getLastChapterName());

                //最新章节日期
                TextView longInfo_date = (TextView) findViewById(R.id.longInfo_date);
                longInfo_date.setText(TimeUtils.formatYMD(model.getLastChapterTime()));

                //打赏
                TextView longInfo_reward_num = (TextView) findViewById(R.id.longInfo_reward_num);
                // Uses the same rewards count as the flower counter above, wrapped in the "total
                // rewards" sentence.
                longInfo_reward_num.setText("共打赏" + CommonUtils.formatNumber(model.getRewards()) + "小红花");

                String about = model.getAbout();
                // An empty about text hides the whole other-info block; otherwise the text is
                // shown in its content view.
                if (StringUtils.isEmpty(about)) {
                    findViewById(R.id.long_bookOther_info).setVisibility(View.GONE);
                } else {
                    TextView long_bookOther_infoContent = (TextView) findViewById(R.id.long_bookOther_infoContent);
                    long_bookOther_infoContent.setText(about);
                }
                //加载其他作品
                ServiceFactory.getInstance().createService(XhhServiceApi.class)
                        .getLongAuthorOthers(storyid, 3)
                        .compose(RxUtils.defaultSchedulers_observable())
                        .subscribe(new HttpObserver<List<LongStoryListVO>>() {
                            // Up to 3 other long works by this story's author go into the
                            // otherLong grid, whichever type this story is; failures are ignored.
                            @Override
                            public void _onSuccess(List<LongStoryListVO> longStoryListVOS) {
                                setOtherWorkData(mLongRelatedRecyclerView, longrelatedMore, otherLong, longStoryListVOS);
                            }

                            @Override
                            public void _onFail(Throwable e) {
                            }
                        });
                ServiceFactory.getInstance().createService(XhhServiceApi.class)
                        .getShortAuthorOthers(storyid, 3)
                        .compose(RxUtils.defaultSchedulers_observable())
                        .subscribe(new HttpObserver<List<LongStoryListVO>>() {
                            @Override
                            public void _onSuccess(List<LongStoryListVO> longStoryListVOS) {
                                // The short-work counterpart fills the otherShort grid in the same
                                // way.
                                setOtherWorkData(mShortRelatedRecyclerView, shortstory_related_more, otherShort, longStoryListVOS);
                            }

                            @Override
                            public void _onFail(Throwable e) {
                            }
                        });
                //加载相似长篇,短篇
                Observable<LongSearchResult> similarStories = null;
                // Similar stories use the short or long endpoint by storytype; their results fill
                // the kindWork grid, and a null result leaves it untouched.
                XhhServiceApi service = ServiceFactory.getInstance().createService(XhhServiceApi.class);
                if (storytype == 1) {
                    similarStories = service.getShortSimilarStories(storyid,
                            3, 1);
                } else if (storytype == 2) {
                    similarStories = service.getLongSimilarStories(storyid, 3, 1);
                }
                similarStories.compose(RxUtils.defaultSchedulers_observable())
                        .subscribe(new HttpObserver<LongSearchResult>() {
                            @Override
                            public void _onSuccess(LongSearchResult workModel) {
                                if (workModel != null) {
                                    List<LongStoryListVO> workOthersDatas = workModel.getDatas();
                                    setOtherWorkData(mWorkStoryRecyclerView, workstory_related_more, kindWork, workOthersDatas);
                                }
                            }

                            @Override
                            public void _onFail(Throwable e) {
                            }
                        });

            }
        }

        @Override
        public void _onFail(Throwable e) {
        }

        @Override
        public void _elseStateCode(int code, String map) {
        }
    };


    /**
     * 设置相似长篇的布局数据
     *
     * @param recyclerView 设置长短篇，同类作品，其他长短篇数据的RecyclerView
     * @param tvMore       长短篇，同类作品，其他长短篇的 更多 TextView
     * @param view         对应的 最外层布局
     * @param datas        相似长篇，短篇的数据
     */
    private void setOtherWorkData(RecyclerView recyclerView, TextView tvMore, RelativeLayout view, List<LongStoryListVO> datas) {
        if (CollectionUtils.isNotEmpty(datas)) {
            int spanCount = 3;
            // Nested scrolling is off so the grid scrolls with the outer scroll view instead of on
            // its own.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));

            SimilarBookAdapter similarBookAdapter = new SimilarBookAdapter(this, datas, R.layout.longstory_lvgridview_item);
            int screenWidth = DisplayUtils.getScreenWidth(this);
            int paddingLeft = recyclerView.getPaddingLeft();
            int paddingRight = recyclerView.getPaddingRight();
            int itemViewWidth = DisplayUtils.dp2px(this, 100f);
            // Three fixed 100dp items leave two gaps. For example, a 1080px screen at density 3
            // with no padding gives (1080 - 0 - 0 - 300 * 3) / 2 = 90px per gap.
            int spacing = (screenWidth - paddingLeft - paddingRight - itemViewWidth * spanCount) / 2;
            // A loaded section keeps its first decoration, so the spacing is not added again on a
            // reload.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, DisplayUtils.dp2px(this, 14f), false));
            }

            recyclerView.setAdapter(similarBookAdapter);
            if (datas.size() <= 2) {
                tvMore.setVisibility(View.GONE);
            }
            similarBookAdapter.setItemClickListener(new CommonRecyclerAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The item is read from the datas list captured for this adapter, so positions
                    // match what the grid shows.
                    String storyid = datas.get(position).getStoryid();
                    SkipActivityManager.skipToStoryInfoActivity(StoryInfoActivity.this, storyid, null, datas.get(position).getStorytype());
                }
            });
        } else {
            view.setVisibility(View.GONE);
        }
    }


    /**
     * 请求作品评论友修数据
     */
    private void commentDataReq() {
        // Requests the hot comments with the arguments given here as they stand. A non-empty list
        // is shown; an empty list, a null body, a failure or status code 3 shows the empty view;
        // other codes leave the view unchanged.
        ServiceFactory.getInstance().createService(XhhServiceApi.class)
                .searchCommentsListVO(storyid, 1, "V1.0.0", 1, 1)
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<CommentResultBean>() {
                    @Override
                    public void _onSuccess(CommentResultBean commentResultBean) {
                        if (commentResultBean != null) {
                            List<CommentItemBean> datas = commentResultBean.getDatas();
                            if (CollectionUtils.isNotEmpty(datas)) {
                                hideOrShow(false);
                                mHotCommentRecyclerView.setNestedScrollingEnabled(false);
                                mHotCommentRecyclerView.setLayoutManager(new LinearLayoutManager(StoryInfoActivity.this));
                                // The divider is added only on the first successful load, since
                                // this method runs again after new comments and adapter reloads.
                                if (mHotCommentRecyclerView.getItemDecorationCount() == 0) {
                                    mHotCommentRecyclerView.addItemDecoration(new DefaultItemDecoration(StoryInfoActivity.this));
                                }

                                // The adapter's reload callback calls commentDataReq again, which
                                // builds a new adapter from the fresh response.
                                ListCommentAdapter listCommentAdapter = new ListCommentAdapter(StoryInfoActivity.this, datas, R.layout.comment_item, "1", null, new ListCommentAdapter.ReqCommentData() {
                                    @Override
                                    public void parLoadCommentData() {
                                        commentDataReq();
                                    }
                                });
                                mHotCommentRecyclerView.setAdapter(listCommentAdapter);
                                listCommentAdapter.setItemClickListener(new CommonRecyclerAdapter.ItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        // Opens the comment detail screen with both the comment id
                                        // and the story id.
                                        String commentid = datas.get(position).getCommentid();
                                        Map<String, Serializable> map = new HashMap<String, Serializable>();
                                        map.put("commentid", commentid);
                                        map.put("storyid", storyid);
                                        SkipActivityManager.switchTo(StoryInfoActivity.this, CommentInfoActivity.class, map);
                                    }
                                });
                            } else {
                                hideOrShow(true);
                            }
                        } else {
                            hideOrShow(true);
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {
                        hideOrShow(true);
                    }

                    @Override
                    public void _elseStateCode(int code, String message) {
                        if (code == 3) {
                            hideOrShow(true);
                        }
                    }
                });
    }

    @Override
    public void setListener() {
        // Every view here routes to widgetClick through the activity's listener.
        mAuthorMainUi.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        longInfoRlCatalogue.setOnClickListener(this);
        findViewById(R.id.comment_more).setOnClickListener(this);
        findViewById(R.id.write_comment).setOnClickListener(this);
        findViewById(R.id.grab_comment).setOnClickListener(this);
        suspension_shang.setOnClickListener(this);
        suspension_ping.setOnClickListener(this);
        findViewById(R.id.longInfo_fullTextRead).setOnClickListener(this);
        findViewById(R.id.longInfo_Rl_reward).setOnClickListener(this);
        mTvDownload.setOnClickListener(this);
        // The bookshelf button is bound here; mObserver depends on this assignment.
        long_Add_bookRrack = findViewById(R.id.long_Add_bookRrack);
        long_Add_bookRrack.setOnClickListener(this);
        longrelatedMore.setOnClickListener(this);
        shortstory_related_more.setOnClickListener(this);
        workstory_related_more.setOnClickListener(this);
        longclassify_scrollView.setOnScrollListener(new OverwriteScrollView.OnScrollListener() {
            @Override
            public void onScroll(final int scrollY) {
                // The header reacts to the scroll distance from getHeaderScroll, which is an
                // absolute value and 0 when the scroll view is missing.
                if (getHeaderScroll() >= DisplayUtils.dp2px(AppUtils.getAppContext(), 0)) {
                    if (getHeaderScroll() <= DisplayUtils.dp2px(AppUtils.getAppContext(), 50)) {
                        // postAtTime takes an absolute uptime, and 300 ms of uptime have long
                        // passed, so the Runnable runs on the next loop pass and reads the scroll
                        // position again at that time.
                        new Handler().postAtTime(new Runnable() {
                            @Override
                            public void run() {
                                // Opacity is scroll divided by 200dp. At density 3, a 30dp scroll
                                // gives 90 / 600 = 0.15, so the header and divider show; at 0 both
                                // become GONE.
                                float percentage = (float) getHeaderScroll() /
                                        DisplayUtils.dp2px(StoryInfoActivity.this, 200);
                                mLayoutHeader.setAlpha(percentage);
                                if (percentage > 0) {
                                    mLayoutHeader.setVisibility(View.VISIBLE);
                                    mDiviDerline.setVisibility(View.VISIBLE);
                                } else {
                                    mLayoutHeader.setVisibility(View.GONE);
                                    mDiviDerline.setVisibility(View.GONE);
                                }
                            }
                        }, 300);
                    } else {
                        // Past 50dp the header is made fully opaque at once, without touching the
                        // divider line.
                        mLayoutHeader.setAlpha(1);
                        mLayoutHeader.setVisibility(View.VISIBLE);
                    }
                } else {
                    mLayoutHeader.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        // Dispatches every click registered in setListener, keyed by view id.
        switch (v.getId()) {
            case R.id.tv_download:
                if (model != null) {
                    // For short stories this button acts as reward, matching the label set in
                    // initView.
                    if (storytype == 1) {
                        isLoginOrSwichAward(v);
                    } else if (storytype == 2) {
                        //增加依赖登录的拦截器
                        if (model.getIslimittimefree() == Constant.YesOrNo.YES.intValue()) {
                            ToastUtils.show("限时免费不支持下载");
                        } else {
                            if (storyid != null) {
                                SingleCall.getInstance().addAction(new Action() {
                                    @Override
                                    public void call() {
                                        // An isfree of 0 sets allNofree to true; any other value
                                        // leaves it false. Both the flag and the price go to the
                                        // download popup.
                                        int isfree = model.getIsfree();
                                        boolean allNofree = false;
                                        if (isfree == 0) {
                                            allNofree = true;
                                        }
                                        DownloadChapter downloadChapter = new DownloadChapter(new DownloadChapter.DownloadListener() {
                                            @Override
                                            public void onSucceedDownload() {
                                            }

                                            @Override
                                            public void onFailureDownload(Throwable t) {
                                                ToastUtils.show(StoryInfoActivity.this, getString(R.string.netWorkErrorString));
                                            }
                                        });
                                        downloadChapter.showPop(v, StoryInfoActivity.this, StoryInfoActivity.this, storyid, allNofree, model.getPrice());
                                    }
                                }).addValid(new LoginValid(this))
                                        .doCall();

                            }
                        }
                    }
                }
                break;
            case R.id.longInfo_Rl_catalogue:
                //目录
                Map<String, Serializable> map = new HashMap<String, Serializable>();
                // Opens the catalogue screen with only the story id.
                map.put("storyid", storyid);
                SkipActivityManager.switchTo(this, CatalogueActivity.class, map);
                break;

            case R.id.longInfo_Rl_reward:
                //打赏列表
                Map<String, Serializable> rewardMap = new HashMap<String, Serializable>();
                // The reward list reuses the classify screen with checkReward 1 and type "2".
                rewardMap.put("checkReward", 1);
                rewardMap.put("storyid", storyid);
                rewardMap.put("type", "2");
                SkipActivityManager.switchTo(this, ComtRewardClassifyActivity.class, rewardMap);
                break;
            case R.id.write_comment:
                //写评论
                isLoginOrSwichComment();
                break;
            case R.id.grab_comment:
                //抢头香评论
                isLoginOrSwichComment();
                break;

            case R.id.comment_more:
                //热门评论更多
                Map<String, Serializable> commentMap = new HashMap<String, Serializable>();
                commentMap.put("storyid", storyid);
                // The comment list uses the same screen, with type "1" or "2" following storytype.
                if (storytype == 1) {
                    commentMap.put("type", "1");
                } else if (storytype == 2) {
                    commentMap.put("type", "2");
                }
                SkipActivityManager.switchTo(this, ComtRewardClassifyActivity.class, commentMap);
                break;
            case R.id.author_mainUi:
                //进入作者主页
                if (author != null) {
                    // Opens the author's page with the id and name from the cached author.
                    Map<String, Serializable> authorMap = new HashMap<String, Serializable>();
                    authorMap.put("authorid", author.getUserid());
                    authorMap.put("username", author.getName());
                    SkipActivityManager.switchTo(this, AuthorMainActivity.class, authorMap);
                }
                break;
            case R.id.longInfo_fullTextRead:
                //全本阅读
                if (storytype == 1) {
                    // Short stories open the short reader with the id; long stories open
                    // ReaderActivity.
                    SkipActivityManager.switchTo(this, ShortReadActivity.class, "storyid", storyid);
                } else if (storytype == 2) {
                    ReaderActivity.toReader(this, storyid);
                }
                break;
            case R.id.long_Add_bookRrack:
                //加入书架,并且改变文本
                SingleCall.getInstance().addAction(new Action() {
                    @Override
                    public void call() {
                        // CommonReqUtils.ReqAddBookRack receives the button so it can change its
                        // text after the request.
                        CommonReqUtils.ReqAddBookRack(StoryInfoActivity.this, storyid, storytype, long_Add_bookRrack);
                    }
                }).addValid(new LoginValid(this))
                        .doCall();
                break;
            case R.id.suspension_ping:
                //评论
                isLoginOrSwichComment();
                break;

            case R.id.suspension_shang:
                //打赏弹出框
                isLoginOrSwichAward(v);
                break;
            case R.id.back:
                closeActivity();
                break;

            case R.id.iv_rightbutton:
                //调用第三方进行分享
                if (model != null) {
                    // The share page address is built by appending storyid. The returned dialog is
                    // kept so onResume can close it.
                    String targetUrl = "https://app.bookshare.example//ls/book.jhtml?storyid=" + storyid;
                    shareDialog = CommonReqUtils.Share(this, storyid, model.getName(), model.getOutline(), targetUrl, model.getCover());
                }
                break;

            case R.id.longstory_related_more:
                //其他长篇更多
                Map<String, Serializable> longMoreMap = new HashMap<String, Serializable>();
                longMoreMap.put("storyid", storyid);
                // The author's other long works list always uses storytype 2; the short branch
                // below uses 1.
                longMoreMap.put("storytype", 2);
                SkipActivityManager.switchTo(this, AuthorStoryMoreActivity.class, longMoreMap);
                break;

            case R.id.shortstory_related_more:
                //其他短篇更多
                Map<String, Serializable> shortMoreMap = new HashMap<String, Serializable>();
                shortMoreMap.put("storyid", storyid);
                shortMoreMap.put("storytype", 1);
                SkipActivityManager.switchTo(this, AuthorStoryMoreActivity.class, shortMoreMap);
                break;

            case R.id.workstory_related_more:
                //相似长篇,短篇更多
                Map<String, Serializable> relatedMoreMap = new HashMap<String, Serializable>();
                relatedMoreMap.put("storyid", storyid);
                // The similar-stories list receives this story's own type.
                relatedMoreMap.put("storytype", storytype);
                SkipActivityManager.switchTo(this, SimilarStoryMoreActivity.class, relatedMoreMap);
                break;
            default:
                break;
        }
    }

    /**
     * 前置打赏拦截器
     *
     * @param view
     */
    private void isLoginOrSwichAward(final View view) {
        // Opens the reward popup through SingleCall with a LoginValid check, the same pattern used
        // for download, bookshelf and comments; okPayDataSuccess handles the outcome.
        SingleCall.getInstance().addAction(new Action() {
            @Override
            public void call() {
                RewardPopupWindow.showPopupWindow(view, StoryInfoActivity.this, StoryInfoActivity.this, storyid, okPayDataSuccess());
            }
        }).addValid(new LoginValid(this))
                .doCall();

    }

    /**
     * 前置评论的Action
     */
    private void isLoginOrSwichComment() {
        // Opens the comment editor for this story, passing a listener. A successful comment
        // reloads the comment list and shows a toast; a failed or repeated comment shows its label
        // as the toast text.
        SingleCall.getInstance().addAction(new Action() {
            @Override
            public void call() {
                switchTo(WriteCommentActivity.class, new WriteCommentActivity.CommentIntentParam(storyid, String.valueOf(storytype), "1", new WriteCommentActivity.CommentListener() {
                    @Override
                    public void onSucceedComment(String message, float score, String label) {
                        commentDataReq();
                        ToastUtils.show(StoryInfoActivity.this, "评论成功");
                    }

                    @Override
                    public void onFailureComment(String message, float score, String label) {
                        ToastUtils.show(StoryInfoActivity.this, label);
                    }

                    @Override
                    public void onRepeatComment(String message, float score, String label) {
                        ToastUtils.show(StoryInfoActivity.this, label);
                    }
                }));
            }
        }).addValid(new LoginValid(this))
                .doCall();
    }


    /**
     * Returns the absolute vertical scroll of the outer scroll view, or 0 before that view is
     * bound.
     */
    private int getHeaderScroll() {
        int i = 0;
        if (longclassify_scrollView == null) {
            i = 0;
        } else {
            int distance = longclassify_scrollView.getScrollY();
            i = Math.abs(distance);
        }
        return i;
    }

    /**
     * 打赏结果的回调
     */
    private RewardPopupWindow.OnrewardListener okPayDataSuccess() {
        // A code of 1 refreshes the account data and reloads the page, so the reward counts and
        // strip update. Codes 0, 2 and 70 show the server message, and 70 also opens the pay
        // screen. Any other code is ignored, and a request failure shows the network error.
        return new RewardPopupWindow.OnrewardListener() {
            @Override
            public void onSuccess(int code, String map) {
                if (code == 1) {
                    CommonReqUtils.loadCurrentAccountData(RewardPopupWindow.getCurrentAccountSuccess());
                    reqData();
                } else if (code == 0) {
                    ToastUtils.show(StoryInfoActivity.this, map);
                } else if (code == 2) {
                    ToastUtils.show(StoryInfoActivity.this, map);
                } else if (code == 70) {
                    ToastUtils.show(StoryInfoActivity.this, map);
                    SkipActivityManager.switchTo(StoryInfoActivity.this, PayActivity.class);
                }
            }

            @Override
            public void onFail(String errorMessage) {
                ToastUtils.show(StoryInfoActivity.this, getString(R.string.netWorkErrorString));
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the share SDK so a share that returns through an activity result
        // can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Passing true shows the empty placeholder, and false hides it; commentDataReq is the only
     * caller shown.
     */
    public void hideOrShow(boolean isShow) {
        if (isShow) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }

    }

    /**
     * 封面图片的毛玻璃效果
     *
     * @param coverUrl
     */
    private void zoomHeaderBg(String coverUrl) {
        // With an empty URL the header keeps its current image. A destroyed activity is skipped
        // because Glide rejects loads for one, and this can be reached from a late network
        // callback; the blur uses radius 14 and sampling 3.
        if (StringUtils.isNotEmpty(coverUrl)) {
            if (!isDestroyed()){
                GlideApp.with(this)
                        .load(coverUrl)
                        .transform(new BlurTransformation(14, 3))
                        .into(mBookDetailsHeader);
            }
        }
    }

}
