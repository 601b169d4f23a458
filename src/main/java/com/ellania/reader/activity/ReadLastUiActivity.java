/*
 * Shows the end-of-book screen for a story whose id arrives as PARAM_STORY_ID. loadData fetches
 * the story's info, which sets the completion text and enables sharing. It also fetches up to
 * three similar stories, which are shown in a three-column grid. The user can rate the story and
 * post a comment; the post goes through a login check before saveComment is called and then opens
 * the comment list. Other buttons open the comment page or the main screen's library or bookshelf
 * tab. The share dialog is closed in onResume, and share results are forwarded to the share SDK.
 */
package com.ellania.reader.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.utils.SocializeUtils;
import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.constant.Constant;
import com.ellania.common.interceptlogin.Action;
import com.ellania.common.interceptlogin.SingleCall;
import com.ellania.common.interceptlogin.Valid.LoginValid;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.DisplayUtils;
import com.ellania.common.utils.ToastUtils;
import com.ellania.common.utils.hidekeyboard.HideIMEUtil;
import com.ellania.common.view.RatingBar;
import com.ellania.longstory.activity.ComtRewardClassifyActivity;
import com.ellania.longstory.adapter.SimilarBookAdapter;
import com.ellania.main.activity.MainActivity;
import com.ellania.model.bean.ResponseCodeBean;
import com.ellania.model.bean.StoryInfoBean;
import com.ellania.model.bean.searchmodel.LongSearchResult;
import com.ellania.model.bean.searchmodel.LongStoryListVO;
import com.ellania.shortstory.adapter.GridSpacingItemDecoration;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 阅读完成页
 */
public class ReadLastUiActivity extends WhiteStatusBaseActivity {
    @BindView(R.id.back_bookshelf)
    TextView mBackBookshelf;

    @BindView(R.id.bookstate)
    TextView mBookstate;
    @BindView(R.id.comment_score)
    RatingBar mCommentScore;
    @BindView(R.id.comment_content)
    EditText mCommentContent;
    @BindView(R.id.workStory_recyclerView)
    RecyclerView mWorkStoryRecyclerView;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    /**
     * Held as a field so the grid's click listener reads the same list the adapter shows.
     */
    private List<LongStoryListVO> workOthersDatas;

    /**
     * Rating sent with a comment; it starts from the bar's star step and then follows the rounded
     * rating.
     */
    private int score;
    private String mStoryid;

    @BindView(R.id.to_comment)
    TextView mToComment;
    @BindView(R.id.findbook)
    TextView mFindbook;

    /**
     * Set when the share button is tapped; onResume closes it when the user returns from the share
     * flow.
     */
    private ProgressDialog shareDialog;

    @Override
    public void onResume() {
        super.onResume();
        // Null until the user has tapped share at least once.
        if (shareDialog != null)
            SocializeUtils.safeCloseDialog(shareDialog);
    }

    /**
     * 跳转
     *
     * @param id
     */
    public static void toLastUi(Context context, String id) {
        // Starts this screen for the given story id; a null or empty id opens it with no data
        // loaded.
        Intent intent = new Intent(context, ReadLastUiActivity.class);
        intent.putExtra("PARAM_STORY_ID", id);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_read_last_ui;
    }

    @Override
    protected void initHead() {
        new DefaultNavigationBar.Builder(this).builder();
    }

    @Override
    protected void initView() {
        //隐藏虚拟键盘
        HideIMEUtil.wrap(this);
    }

    @Override
    public void loadData() {
        mStoryid = getIntent().getStringExtra("PARAM_STORY_ID");

        // Without an id, neither request runs: the completion text stays as laid out, the share
        // button gets no listener and the similar-books grid stays empty.
        if (!TextUtils.isEmpty(mStoryid)) {
            loadLongStoryInfo();
            Map<String, String> workRequestParams = new HashMap<String, String>();
            workRequestParams.put("storyid", mStoryid);
            // Asks for a page of three similar stories, matching one row of the grid.
            workRequestParams.put("pageSize", 3 + "");
            workRequestParams.put("returnCondition", "1");
            ServiceFactory.getInstance().createService(XhhServiceApi.class).getLongSimilarStories(workRequestParams)
                    .compose(RxUtils.defaultSchedulers_observable())
                    .subscribe(new HttpObserverNew<LongSearchResult>() {
                        @Override
                        public void _onSuccess(LongSearchResult longSearchResult) {
                            // A null result changes nothing, while an empty list hides the whole
                            // similar-books section.
                            if (longSearchResult != null) {
                                workOthersDatas = longSearchResult.getDatas();
                                if (CollectionUtils.isNotEmpty(workOthersDatas)) {
                                    int gridRow = 3;//设置有three列
                                    // Nested scrolling is turned off so the grid moves with its
                                    // scrolling parent instead of scrolling on its own.
                                    mWorkStoryRecyclerView.setNestedScrollingEnabled(false);
                                    mWorkStoryRecyclerView.setLayoutManager(new GridLayoutManager(ReadLastUiActivity.this, gridRow));
                                    SimilarBookAdapter similarBookAdapter = new SimilarBookAdapter(ReadLastUiActivity.this, workOthersDatas, R.layout.longstory_lvgridview_item);
                                    //计算设置间距
                                    int screenWidth = DisplayUtils.getScreenWidth(ReadLastUiActivity.this);
                                    int paddingLeft = mWorkStoryRecyclerView.getPaddingLeft();
                                    int paddingRight = mWorkStoryRecyclerView.getPaddingRight();
                                    int itemViewWidth = DisplayUtils.dp2px(ReadLastUiActivity.this, 100);
                                    // The width left after padding and three 100dp items is split
                                    // between the two gaps between columns. Example: a 1080px
                                    // screen with no padding and density 3 gives (1080 - 0 - 0 -
                                    // 300*3) / 2 = 90px. On a screen narrower than three items
                                    // plus padding, the result is negative.
                                    int space = (screenWidth - paddingLeft - paddingRight - itemViewWidth * gridRow) / 2;

                                    // Adds the column gap computed above plus a 14dp spacing; each
                                    // call adds another decoration, so this should run once per
                                    // load.
                                    mWorkStoryRecyclerView.addItemDecoration(new GridSpacingItemDecoration(gridRow, space, DisplayUtils.dp2px(ReadLastUiActivity.this, 14), false));
                                    mWorkStoryRecyclerView.setAdapter(similarBookAdapter);

                                    similarBookAdapter.setItemClickListener(new CommonRecyclerAdapter.ItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            // Opens the detail screen of the tapped story, looked
                                            // up by its position in workOthersDatas.
                                            String storyId = workOthersDatas.get(position).getStoryid();
                                            SkipActivityManager.skipToStoryInfoActivity(ReadLastUiActivity.this, storyId, null, 2);
                                        }
                                    });
                                } else {
                                    findViewById(R.id.like).setVisibility(View.GONE);
                                }
                            }
                        }

                        // Failures of the similar-story request are ignored, leaving the section
                        // as laid out.
                        @Override
                        public void _onFail(Throwable e) {

                        }

                        @Override
                        public void _elseStateCode(int code, String msg) {

                        }
                    });
        }
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void setListener() {
        //去评论
        mToComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the comment page for this story with checkReward 0 and type "2", the same
                // type that putComment sends.
                Map<String, Serializable> posteMap = new HashMap<>();
                posteMap.put("checkReward", 0);
                posteMap.put("storyid", mStoryid);
                posteMap.put("type", "2");
                SkipActivityManager.switchTo(ReadLastUiActivity.this, ComtRewardClassifyActivity.class, posteMap);
            }
        });
        //去找书
        mFindbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This and the bookshelf button both open MainActivity and differ only in the
                // showModuleId tab they request.
                SkipActivityManager.switchTo(ReadLastUiActivity.this, MainActivity.class, "showModuleId", R.id.main_book_library);
            }
        });
        //返回书架
        mBackBookshelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SkipActivityManager.switchTo(ReadLastUiActivity.this, MainActivity.class, "showModuleId", R.id.main_book_rack);
            }
        });
        // 评分点击事件
        mCommentScore.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                // Math.round rounds half up, so a rating of 3.5 is sent as 4 and 2.4 as 2.
                score = Math.round(ratingCount);
            }
        });
        // Sets the score before any rating change by truncating the star step to an int; for
        // example, a step of 0.5 gives 0.
        score = (int) mCommentScore.getStarStep();
        mTvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so whitespace-only input counts as empty and shows the
                // empty-comment toast instead.
                final String commentContent = mCommentContent.getText().toString().trim();
                if (StringUtils.isNotEmpty(commentContent)) {
                    // putComment is wrapped as an action guarded by a LoginValid check, and
                    // doCall() starts that sequence. The trimmed text is captured now, so later
                    // edits do not change what is posted.
                    SingleCall.getInstance().addAction(new Action() {
                        @Override
                        public void call() {
                            putComment(commentContent);
                        }
                    }).addValid(new LoginValid(ReadLastUiActivity.this)).doCall();
                } else {
                    ToastUtils.show(ReadLastUiActivity.this, getString(R.string.comment_emptyContentString));
                }
            }
        });
    }

    /**
     * 获取书籍信息
     */
    private void loadLongStoryInfo() {
        ServiceFactory.getInstance().createService(XhhServiceApi.class).getLongStoryInfoById(mStoryid)
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<StoryInfoBean>() {
                    @Override
                    public void _onSuccess(final StoryInfoBean storyInfoBean) {
                        if (storyInfoBean != null) {
                            // The finished flag picks between the completed text and the
                            // still-being-written text.
                            mBookstate.setText(Constant.YesOrNo.bool(storyInfoBean.getIsfinish()) ? "已完结" : "作者正在拼命码字中\n后续章节敬请期待");
                            // The share listener is attached only after story info arrives, and at
                            // tap time it reads the loaded bean's id, name, outline and cover.
                            findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String storyId = storyInfoBean.getStoryid();
                                    String name = storyInfoBean.getName();
                                    String desc = storyInfoBean.getOutline();
                                    // The target link is built by appending the story id to a
                                    // fixed book page address.
                                    String targetUrl = "https://app.reader.example//ls/book.jhtml?storyid=" + storyId;
                                    String cover = storyInfoBean.getCover();
                                    shareDialog = CommonReqUtils.Share(ReadLastUiActivity.this, storyId, name, desc, targetUrl, cover);
                                }
                            });
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {
                        // Only this request's failure is reported to the user; the similar-story
                        // request fails silently.
                        ToastUtils.show(ReadLastUiActivity.this, "书籍信息获取失败");
                    }

                    @Override
                    public void _elseStateCode(int code, String msg) {

                    }
                });
    }

    /**
     * 评论帖子
     *
     * @param commentContent 评论的内容
     */
    private void putComment(String commentContent) {
        // Sends the same type and channel values as the paragraph comment screen, plus the current
        // score as text.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("type", "2");
        requestParams.put("storyid", mStoryid);
        requestParams.put("content", commentContent);
        requestParams.put("channel", "3");
        requestParams.put("score", String.valueOf(score));
        ServiceFactory.getInstance().createService(XhhServiceApi.class).saveComment(requestParams)
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserver<ResponseCodeBean>() {
                    @Override
                    public void _onSuccess(ResponseCodeBean responseCodeBean) {
                        final int code = responseCodeBean.getCode();
                        String message = responseCodeBean.getMessage();
                        // Code 1 opens the comment page with ShowNewComment set so the new comment
                        // is shown. Codes 0 and 2 show the server's message, and any other code
                        // does nothing.
                        if (code == 1) {
                            ToastUtils.show(ReadLastUiActivity.this, "评论成功");
                            Map<String, Serializable> commentMap = new HashMap<>();
                            commentMap.put("storyid", mStoryid);
                            commentMap.put("type", "2");

                            commentMap.put("ShowNewComment", true);  //ShowNewComment含义为   在评论时是否显示新发表的评论
                            SkipActivityManager.switchTo(ReadLastUiActivity.this, ComtRewardClassifyActivity.class, commentMap);
                        } else if (code == 0) {
                            ToastUtils.show(ReadLastUiActivity.this, message);
                        } else if (code == 2) {
                            ToastUtils.show(ReadLastUiActivity.this, message);
                        }
                    }

                    // Network failures are ignored, so the typed comment stays in the input.
                    @Override
                    public void _onFail(Throwable e) {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so that a share started from this screen can complete
        // its callback.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
