/*
 * Builds an author's profile page from three requests, for the user profile, the long stories and
 * the short stories, combined with Observable.zip. The author is identified by the authorid and
 * username extras read in initView, and loadData depends on those fields. On success the profile
 * fills the header, stats, intro, group and latest-update rows. Each story list is shown or hidden
 * according to its response code. The combined result stays in a field so that tapping the
 * latest-update row can open the reader at that chapter.
 */
package com.ellania.main.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.common.recycleradapter.CommonRecyclerAdapter;
import com.ellania.common.recycleradapter.DefaultItemDecoration;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.CommonUtils;
import com.ellania.common.utils.FormatTimeUtils;
import com.ellania.imageloader.GlideApp;
import com.ellania.main.adapter.AuthorLongWorKAdapter;
import com.ellania.main.adapter.AuthorShortWorKAdapter;
import com.ellania.model.BodyResponse;
import com.ellania.model.bean.UserBean;
import com.ellania.model.bean.searchmodel.LongStoryListVO;
import com.ellania.model.bean.searchmodel.ShortStoryListVO;
import com.ellania.reader.activity.ReaderActivity;
import com.ellania.reader.bean.ChapterBean;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.functions.Function3;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * @FileName： AuthorMainActivity.java
 */
public class AuthorMainActivity extends WhiteStatusBaseActivity {

    @BindView(R.id.author_photo)
    CircleImageView mAuthorPhoto;
    @BindView(R.id.authorMain_header)
    ImageView mAuthorMainHeaderBg;
    @BindView(R.id.author_name)
    TextView mAuthorName;
    @BindView(R.id.signature)
    TextView mSignature;
    @BindView(R.id.longStory_title)
    TextView mLongStoryTitle;
    @BindView(R.id.longStory_recyclerView)
    RecyclerView mLongStoryRecyclerView;
    @BindView(R.id.shortStory_ll)
    LinearLayout mShortStoryTitle;
    @BindView(R.id.shortStory_recyclerView)
    RecyclerView mShortStoryRecyclerView;
    @BindView(R.id.writing_wordsNum)
    TextView mWritingWordsNum;
    @BindView(R.id.fans_num)
    TextView mFansNum;
    @BindView(R.id.writing_daysNum)
    TextView mWritingDaysNum;
    @BindView(R.id.head_bg)
    LinearLayout mHeadBg;
    @BindView(R.id.author_intro)
    TextView mAuthorIntro;
    @BindView(R.id.ll_intro)
    LinearLayout mLlIntro;

    @BindView(R.id.author_qqGroup)
    TextView mAuthorQqGroup;
    @BindView(R.id.ll_QQGroup)
    LinearLayout mLlQQGroup;
    @BindView(R.id.author_trends)
    TextView mAuthorTrends;
    @BindView(R.id.trends_time)
    TextView mTrendsTime;

    /**
     * Either value may be null; the profile lookup prefers authorid and falls back to the name.
     */
    private String authorid, authorname;
    /**
     * Set once the zipped requests complete and null before that, which is why onViewClicked
     * checks it.
     */
    ZipResult zipResult;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mine_authormain;
    }

    @Override
    protected void initHead() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("作者主页").builder();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // The username extra is stored as authorname and sent under the authorname key.
        authorid = intent.getStringExtra("authorid");
        authorname = intent.getStringExtra("username");
    }

    @Override
    public void loadData() {
        Map<String, String> map = new HashMap<String, String>();
        // The profile lookup sends exactly one key: userid when an id was passed, otherwise
        // authorname, which may itself be null.
        if (StringUtils.isNotEmpty(authorid)) {
            map.put("userid", authorid);
        } else {
            map.put("authorname", authorname);
        }


        // Unlike the profile query, the long-story query always carries both keys, even when one
        // of them is null.
        Map<String, String> mapSimilar = new HashMap<String, String>();
        mapSimilar.put("authorid", authorid);
        mapSimilar.put("authorname", authorname);

        XhhServiceApi serviceApi = ServiceFactory.getInstance().createService(XhhServiceApi.class);
        // zip emits only after all three requests have emitted, so the page fills in one pass; if
        // any request errors, the combination fails and no section is filled.
        Observable.zip(serviceApi.getUserSimple(map), serviceApi.getAuthorLongStorys(mapSimilar), serviceApi.getAuthorShortStorys(authorid, authorname), new Function3<BodyResponse<UserBean>, BodyResponse<List<LongStoryListVO>>, BodyResponse<List<ShortStoryListVO>>, ZipResult>() {
            @Override
            public ZipResult apply(BodyResponse<UserBean> userBeanBodyResponse, BodyResponse<List<LongStoryListVO>> listBodyResponse, BodyResponse<List<ShortStoryListVO>> listBodyResponse2) {
                zipResult = new ZipResult();
                // Only the profile data is unwrapped here; the list responses are kept whole so
                // their codes can be inspected on success.
                zipResult.mUserBean = userBeanBodyResponse.getData();
                zipResult.mLongListBodyResponse = listBodyResponse;
                zipResult.mShortListBodyResponse = listBodyResponse2;
                return zipResult;
            }
        }).compose(RxUtils.defaultSchedulers_observable()).subscribe(new HttpObserver<ZipResult>() {
            @Override
            public void _onSuccess(ZipResult zipResult) {
                setAuthorInfo(zipResult.mUserBean);

                // Code 3 hides the long-story title; a result that is neither code 3 nor ok leaves
                // the title's visibility as the layout set it.
                if (zipResult.mLongListBodyResponse.getCode() == 3) {
                    mLongStoryTitle.setVisibility(View.GONE);
                } else if (zipResult.mLongListBodyResponse.isResultOk()) {
                    mLongStoryTitle.setVisibility(View.VISIBLE);
                    if (zipResult.mLongListBodyResponse == null) {
                        return;
                    }
                    // setAuthorLongStory ignores null or empty lists, so the title can show with
                    // no rows beneath it.
                    setAuthorLongStory(zipResult.mLongListBodyResponse.getData());
                }


                if (zipResult.mShortListBodyResponse.getCode() == 3) {
                    mShortStoryTitle.setVisibility(View.GONE);
                } else if (zipResult.mShortListBodyResponse.isResultOk()) {
                    mShortStoryTitle.setVisibility(View.VISIBLE);
                    if (zipResult.mShortListBodyResponse == null) {
                        return;
                    }
                    setAuthorShortStory(zipResult.mShortListBodyResponse.getData());
                }


            }

            @Override
            public void _onFail(Throwable e) {

            }
        });


    }

    @Override
    public void setListener() {

    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * 设置作者信息
     *
     * @param userBean
     */
    private void setAuthorInfo(UserBean userBean) {
        // A null profile leaves every header view exactly as the layout defines it.
        if (userBean != null) {
            String photo = userBean.getPhoto();
            // The same photo URL feeds both the blurred header background and the round avatar.
            zoomHeaderBg(photo);
            CommonReqUtils.reqHead(this, photo, mAuthorPhoto, userBean.getIsauthor(), userBean.getRolecodes());
            mAuthorName.setText(userBean.getName());
            String signature = userBean.getSignature();
            if (StringUtils.isNotEmpty(signature)) {
                mSignature.setText(signature);
            } else {
                mSignature.setText(R.string.tv_author_placeholder);
            }

            // Word and fan counts go through formatNumber before a unit suffix is appended, while
            // the day count is appended as is.
            mWritingWordsNum.setText(CommonUtils.formatNumber(userBean.getWords()) + "字");
            mFansNum.setText(CommonUtils.formatNumber(userBean.getFans()));
            mWritingDaysNum.setText(userBean.getCreationday() + "天");

            //作者简介
            String outline = userBean.getOutline();
            // The intro row is hidden entirely when the outline is null or empty rather than shown
            // blank; the group row below follows the same rule.
            if (StringUtils.isNotEmpty(outline)) {
                mAuthorIntro.setText(outline);
                mLlIntro.setVisibility(View.VISIBLE);
            } else {
                mLlIntro.setVisibility(View.GONE);
            }

            //QQ群
            String qqGroup = userBean.getQqgroup();
            if (StringUtils.isNotEmpty(qqGroup)) {
                mAuthorQqGroup.setText(qqGroup);
                mLlQQGroup.setVisibility(View.VISIBLE);
            } else {
                mLlQQGroup.setVisibility(View.GONE);
            }

            //最新动态
            UserBean.LastChapterBean lastChapter = userBean.getLastChapter();
            if (lastChapter != null) {
                String chapterName = lastChapter.getLastChapterName();
                String storyName = lastChapter.getLongStoryName();
                // The story name is wrapped in book-title marks and followed by the chapter name,
                // so story A with chapter 5 reads as 更新了《A》5.
                mAuthorTrends.setText("更新了《" + storyName + "》" + chapterName);
                mTrendsTime.setText(FormatTimeUtils.getTimeSpanByNow1(lastChapter.getLastChapterTime()));
            } else {
                mAuthorTrends.setText("该作者最近很神秘，没有发现他的动态");
                // With no latest chapter, a fixed message replaces the update text and the time
                // label is hidden; onViewClicked also ignores taps in this case.
                mTrendsTime.setVisibility(View.GONE);
            }


        }
    }

    /**
     * 设置作者的长故事
     */
    private void setAuthorLongStory(final List<LongStoryListVO> listLongVOS) {
        if (CollectionUtils.isNotEmpty(listLongVOS)) {
            // Nested scrolling is turned off so the list leaves scroll gestures to its parent
            // instead of scrolling on its own.
            mLongStoryRecyclerView.setNestedScrollingEnabled(false);
            mLongStoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            // Item decorations accumulate on a RecyclerView, so this setup must run only once per
            // view; within this class it is reached only from loadData.
            mLongStoryRecyclerView.addItemDecoration(new DefaultItemDecoration(this));
            AuthorLongWorKAdapter authorLongWorKAdapter = new AuthorLongWorKAdapter(this, listLongVOS,
                    R.layout.author_main_itembook);
            mLongStoryRecyclerView.setAdapter(authorLongWorKAdapter);

            authorLongWorKAdapter.setItemClickListener(new CommonRecyclerAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // position indexes the same list that was handed to the adapter, so it maps
                    // directly to the tapped story.
                    String storyid = listLongVOS.get(position).getStoryid();
                    // The last argument is 2 here for long stories and 1 in the short-story list;
                    // the null argument is passed unchanged in both.
                    SkipActivityManager.skipToStoryInfoActivity(AuthorMainActivity.this, storyid, null, 2);
                }
            });
        }
    }


    /**
     * 设置短故事
     *
     * @param listShortVOS
     */
    private void setAuthorShortStory(final List<ShortStoryListVO> listShortVOS) {
        // Mirrors setAuthorLongStory for the short-story list, differing only in adapter type and
        // the last navigation argument.
        if (CollectionUtils.isNotEmpty(listShortVOS)) {
            mShortStoryRecyclerView.setNestedScrollingEnabled(false);
            mShortStoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mShortStoryRecyclerView.addItemDecoration(new DefaultItemDecoration(this));
            AuthorShortWorKAdapter authorShortWorKAdapter = new AuthorShortWorKAdapter(this, listShortVOS,
                    R.layout.author_main_itembook);
            mShortStoryRecyclerView.setAdapter(authorShortWorKAdapter);

            authorShortWorKAdapter.setItemClickListener(new CommonRecyclerAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    String storyid = listShortVOS.get(position).getStoryid();
                    SkipActivityManager.skipToStoryInfoActivity(AuthorMainActivity.this, storyid, null, 1);
                }
            });
        }
    }

    @OnClick(R.id.ll_trends)
    public void onViewClicked() {
        // Ignores taps made before the requests finish, or when the author has no latest chapter.
        if (zipResult == null || zipResult.mUserBean == null || zipResult.mUserBean.getLastChapter() == null) {
            return;
        }
        // Only the chapter id is set on the bean; the story id is passed to the reader separately.
        ChapterBean chapterBean = new ChapterBean();
        chapterBean.setChapterid(zipResult.mUserBean.getLastChapter().getLastChapterid());
        String storyid = zipResult.mUserBean.getLastChapter().getStoryid();
        ReaderActivity.toReader(AuthorMainActivity.this, storyid, chapterBean);
    }

    /**
     * 获取头像并模糊处理成背景图片
     *
     * @param photo
     */
    private void zoomHeaderBg(String photo) {
        if (StringUtils.isNotEmpty(photo)) {
            // Glide refuses to start a load for a destroyed activity, and the profile response can
            // arrive after the user has already left.
            if (isDestroyed()) {
                return;
            }
            GlideApp.with(this).
                    load(photo).
                    transform(new BlurTransformation(14, 3)).
                    into(mAuthorMainHeaderBg);
        }
    }


    /**
     * Holder for the three zipped results; the story lists keep their full responses so their
     * codes can be checked, while the profile is stored as plain data.
     */
    private class ZipResult {


        public BodyResponse<List<LongStoryListVO>> mLongListBodyResponse;
        public BodyResponse<List<ShortStoryListVO>> mShortListBodyResponse;
        public UserBean mUserBean;
    }
}
