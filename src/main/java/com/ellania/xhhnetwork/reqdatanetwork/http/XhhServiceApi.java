/*
 * Declares the HTTP API of the app as a Retrofit service interface, where each abstract method
 * maps one endpoint's path, method, query, form or multipart fields onto a typed response, and
 * Retrofit builds the implementation at run time. Most methods return an RxJava Observable, so a
 * request runs only when it is subscribed; the few Call methods run through execute or enqueue
 * instead. Many endpoints are declared twice: an older path whose body is read straight into a
 * bean, and a path ending in New whose body comes wrapped in BodyResponse. The interface holds no
 * state, and none of its methods depends on another having been called first. It also carries the
 * host, login and web page URL constants that sit beside the endpoints.
 */
package com.ellania.xhhnetwork.reqdatanetwork.http;

import com.ellania.bookshelf.model.BookRackDataBean;
import com.ellania.bookshelf.model.BrowseRecordBean;
import com.ellania.model.BodyResponse;
import com.ellania.model.bean.AdMarqueeBean;
import com.ellania.model.bean.AllRewardlistBean;
import com.ellania.model.bean.AppStartPayBean;
import com.ellania.model.bean.AppUpdateBean;
import com.ellania.model.bean.BookClassifyBean;
import com.ellania.model.bean.BookListBean;
import com.ellania.model.bean.BookListDetailBean;
import com.ellania.model.bean.CategaryBean;
import com.ellania.model.bean.ChosenBean;
import com.ellania.model.bean.CommentResultBean;
import com.ellania.model.bean.HistoryManuscriptBean;
import com.ellania.model.bean.HonourRecordBean;
import com.ellania.model.bean.HotSearchBean;
import com.ellania.model.bean.InviteBean;
import com.ellania.model.bean.LastUpdateBean;
import com.ellania.model.bean.LimitFreeBook;
import com.ellania.model.bean.LongStoryBean;
import com.ellania.model.bean.MessageCenterBean;
import com.ellania.model.bean.MessageInfoBean;
import com.ellania.model.bean.PayInfoBean;
import com.ellania.model.bean.PayLimitBean;
import com.ellania.model.bean.QueryClassifyBean;
import com.ellania.model.bean.QuerySignDayDataBean;
import com.ellania.model.bean.RankResult;
import com.ellania.model.bean.ReceiveMessageBean;
import com.ellania.model.bean.RecommendGroupBean;
import com.ellania.model.bean.ReplyFavourMessageBean;
import com.ellania.model.bean.ResponseCodeBean;
import com.ellania.model.bean.ReviewBean;
import com.ellania.model.bean.ReviewTraceListBean;
import com.ellania.model.bean.RewardListBean;
import com.ellania.model.bean.RewardTypeBean;
import com.ellania.model.bean.ShortReadBean;
import com.ellania.model.bean.ShowAutorInfoBean;
import com.ellania.model.bean.SignAwardQueryBean;
import com.ellania.model.bean.SignClickReturnBean;
import com.ellania.model.bean.StoryInfoBean;
import com.ellania.model.bean.SupportAuthorListBean;
import com.ellania.model.bean.SupportStoryListBean;
import com.ellania.model.bean.TradeRecordBean;
import com.ellania.model.bean.UserBean;
import com.ellania.model.bean.UserInfoBean;
import com.ellania.model.bean.WriterBean;
import com.ellania.model.bean.ZwFinalStagesBean;
import com.ellania.model.bean.ZwGroupStagesBean;
import com.ellania.model.bean.ZwPreviousWinnersBean;
import com.ellania.model.bean.searchmodel.LongSearchResult;
import com.ellania.model.bean.searchmodel.LongStoryListVO;
import com.ellania.model.bean.searchmodel.ShortSearchResult;
import com.ellania.model.bean.searchmodel.ShortStoryListVO;
import com.ellania.reader.bean.ChapterBean;
import com.ellania.reader.bean.ChapterListResult;
import com.ellania.reader.bean.ChapterParagraph;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit api 接口
 */

public interface XhhServiceApi {
    String BASE_URL = "https://app.novel.example/";
    /**
     * Holds the host part of BASE_URL on its own. Keep it in step with BASE_URL when the host
     * changes.
     */
    String DOMAIN_NAME = "app.novel.example";
    /**
     * Holds the scheme part of BASE_URL on its own, so it must match BASE_URL's scheme.
     */
    String REQ_PROTOCOL = "https";
    String loginLcode = "https://login.novel.example/prelogin/lcode";
    String loginLpkey = "https://login.novel.example/prelogin/lpkey";

    /**
     * Interface fields are implicitly public static final, and a String literal like this is a
     * compile-time constant inlined into callers, so callers must be recompiled after a change.
     * The same text is hard-coded in the query string of seachCategoryTreeNew, and the two do not
     * follow each other.
     */
    String version = "V1.0.0";
    /**
     * An int compile-time constant, so, like version, it is copied into calling classes when they
     * are compiled.
     */
    int versioncode = 15;
    /**
     * Holds web page addresses rather than Retrofit endpoints, since nothing here carries an HTTP
     * annotation. Each value is built by plain string concatenation at compile time, because
     * BASE_URL is itself a constant.
     */
    interface webUrl {
        /**
         * Points at the bare web host rather than BASE_URL, so it does not change when BASE_URL
         * does.
         */
        String SIGN_RULE = "https://novel.example/qd.html";
        /**
         * The root of the same web host that SIGN_RULE uses, independent of BASE_URL.
         */
        String ELLANIA = "https://novel.example/";
        /**
         * Ends in "storyid=", so a caller appends the story id to form the full query. For
         * example, appending 123 gives a URL whose storyid parameter is 123.
         */
        String LONG_STORY = BASE_URL + "/ls/book.jhtml?storyid=";
        /**
         * Uses the same path as CIRCULATE_CONTENT but ends in "adid=", ready for an ad id to be
         * appended.
         */
        String WELFARE_CONTRIBUTION = BASE_URL + "/ad/getContentByAdid.i?adid=";
        /**
         * Like LONG_STORY, this ends in "storyid=" and expects the id appended directly, with no
         * separator.
         */
        String SHORT_STORY = BASE_URL + "/shortstory/share.i?storyid=";
        /**
         * Ends in "adid=" for direct concatenation of an ad id.
         */
        String SHARE_AD = BASE_URL + "/ad.jhtml?adid=";
        /**
         * Has no trailing query, so any parameters have to be added by whoever uses it.
         */
        String AUTHOR_PREVIEW = BASE_URL + "/shortstorypre/preview.i";
        /**
         * A static page path appended to BASE_URL, with no parameters expected.
         */
        String AUTHOR_CLAUSE = BASE_URL + "/agreement_writer.html";
        /**
         * The bare form of the path used by WELFARE_CONTRIBUTION, with no adid attached.
         */
        String CIRCULATE_CONTENT = BASE_URL + "/ad/getContentByAdid.i";
        /**
         * Has no query string, so the stage id has to be supplied separately by the caller.
         */
        String REVIEW_INFO = BASE_URL + "/shortstory/getStageContentById.i";
        /**
         * Has no query string, so the story id has to be supplied separately by the caller.
         */
        String WEBSTORY_INFO = BASE_URL + "/shortstory/readShortStoryById.i";
        /**
         * Ends in "helpid=" for direct concatenation. HELP_READFLOWER is this same prefix with a
         * fixed id already attached.
         */
        String HELP_RULE = BASE_URL + "/help/getContentByHelpid.i?helpid=";
        /**
         * Has no parameters. It lists help entries, while HELP_RULE points at a single entry by
         * id.
         */
        String HELP_FEEDBACK = BASE_URL + "/help/getHelpList.i";
        /**
         * The HELP_RULE path with its helpid value already fixed, so nothing is appended to it.
         */
        String HELP_READFLOWER = BASE_URL + "/help/getContentByHelpid.i?helpid=h2";
        /**
         * A static page appended to BASE_URL.
         */
        String INVITE_REGULAR = BASE_URL + "/invite-regular.html";
        /**
         * A static page appended to BASE_URL, with no query expected.
         */
        String AGREEMENT_REGIST = BASE_URL + "/agreement_regist.html";
    }

    /***************************************/
    /*********************用户接口*********** */

    // 获取用户信息
    @GET("/user/getCurrentUserNew.i")
    Observable<BodyResponse<UserInfoBean>> userInfo(@Query("version") String version, @Query("platform") String platform);

    /**
     * Same endpoint as the two-argument userInfo, but it sends no version or platform query at
     * all. Retrofit omits a parameter only when it is not declared or its value is null.
     */
    @GET("/user/getCurrentUserNew.i")
    Observable<BodyResponse<UserInfoBean>> userInfo();

    // 获取当前账户余额
    @GET("/user/getCurrentAccountNew.i")
    Observable<BodyResponse<Integer>> currentAccount();

    // 支持作者
    @GET("/shortstory/getSupportAuthorsNew.i")
    Observable<BodyResponse<SupportAuthorListBean>> userSupportAuthor(@Query("pageSize") int limit, @Query("returnCondition") int start);

    // 支持作品
    @GET("/shortstory/getSupportStoriesNew.i")
    Observable<BodyResponse<SupportStoryListBean>> userSupportStory(@Query("pageSize") int putExtra, @Query("returnCondition") int limit);

    /***************************************/
    /*********************首页接口*********** */

    /**
     * //首页加载推荐数据
     */
    @GET("/recommend/getRecommendShowGroupsNew.i")
    Observable<BodyResponse<List<RecommendGroupBean>>> recommendData();

    //首页搜索热门数据
    @FormUrlEncoded
    @POST("/searchkey/getSearchkeyForGroupNew.i")
    Observable<BodyResponse<List<HotSearchBean>>> getSearchkeyForGroup(@Field("groupcode") String groupcode);

    //分组推荐数据
    @FormUrlEncoded
    @POST("/recommend/getRecommendForGroupNew.i")
    Observable<BodyResponse<RecommendGroupBean>> getRecommendForGroup(@Field("groupcode") String statuscode);

    @FormUrlEncoded
    @POST("/recommend/getRecommendForGroupNew.i")
    Observable<BodyResponse<RecommendGroupBean>> getRecommendForGroup(@Field("groupcode") String groupcode,
                                                                      @Field("version") String version);

    /**
     * 首页上下切换广告(右上)
     */
    @GET("/ad/getAdForTypeNew.i")
    Observable<BodyResponse<List<ReceiveMessageBean>>> ad(@Query("adtype") int adtype);

    /**
     * 启动页
     */
    @GET("/ad/getAdForStartNew.i")
    Observable<BodyResponse<ReceiveMessageBean>> splashAd(@Query("adtype") int adtype);

    /**
     * 签到页
     */
    @GET("/ad/getTopAdForTypeNew.i")
    Observable<BodyResponse<ReceiveMessageBean>> signAd(@Query("adtype") int type);

    /**
     * 首页广告字符串(上下)
     */
    @GET("/broadcast/getBroadcastsNew.i")
    Observable<BodyResponse<List<AdMarqueeBean>>> adHorizontal();

    /**
     * 版本更新接口
     */
    @GET("/version/getVersionBycodeNew.i")
    Observable<BodyResponse<AppUpdateBean>> appUpdate(@QueryMap Map<String, String> map);

    /**
     * 分类二级页面
     */
    @GET("/longstory/getCategoryAndLabelsNew.i")
    Observable<BodyResponse<BookClassifyBean>> getCategoryAndLabels(@Query("categoryid") String categoryid);

    // 获取排行榜列表
    @GET("/rank/getRankListNew.i")
    Observable<BodyResponse<List<RankResult>>> getRankList();

    // 全本书单列表
    @GET("/booklist/allBookListNew.i")
    Observable<BodyResponse<List<BookListBean>>> allBookList();

    /**
     * 免费书单详情
     */
    @GET("/booklist/allBookListNew.i")
    Observable<BodyResponse<List<BookListBean>>> allBookList(@QueryMap Map<String, Object> paramters);

    // 书单详情
    @GET("/booklist/bookListNew.i")
    Observable<BodyResponse<BookListDetailBean>> bookListDetail(@Query("booklistid") String booklistid);

    /***************************************/
    /*********************登录模块*************/

    @GET("/isLoginNew.i")
    Observable<ResponseCodeBean> isLogin();

    //注册
    @GET("/regist.i")
    Observable<ResponseCodeBean> regist(@QueryMap Map<String, String> map);

    //登录
    @GET("/login.i")
    Observable<ResponseCodeBean> login(@QueryMap Map<String, String> map);

    //登出
    @GET("/logout.i")
    Observable<ResponseCodeBean> logout();

    @GET
    Observable<ResponseCodeBean> getLcode(@Url String url);

    @GET
    Observable<ResponseCodeBean> getLpublicKey(@Url String url);

    //错误日志上传
    @FormUrlEncoded
    @POST("/log/errorNew.i")
    Observable<ResponseCodeBean> logCatch(@FieldMap Map<String, String> map);

    //邀请页
    @GET("/invite/inviterInfoNew.i")
    Observable<BodyResponse<InviteBean>> invite();

    //启动微信登录
    @GET("/weichat/startLoginNew.i")
    Observable<BodyResponse<ResponseCodeBean>> startWeixinLogin();

    //开启作者模式
    @GET("/writer/startWriterModelNew.i")
    Observable<ResponseCodeBean> startWriterModel();

    //上传分享数据日志
    @FormUrlEncoded
    @POST("/share/saveShareLogNew.i")
    Observable<ResponseCodeBean> saveShare(@FieldMap Map<String, String> map);

    //检测第二次密码的输入
    @FormUrlEncoded
    @POST("/sms/checkPwd.i")
    Observable<ResponseCodeBean> checkPwd(
            @Field("scene") int secneCode,
            @Field("veritycode") String veritycode,
            @Field("scode") String scode,
            @Field("username") String user);

    //发送验证码
    @FormUrlEncoded
    @POST("/sms/sendCodeNew.i")
    Observable<BodyResponse<String>> sendMessage(@FieldMap Map<String, String> map);

    //意见反馈
    @FormUrlEncoded
    @POST("/feedback/saveFeedbackNew.i")
    Observable<ResponseCodeBean> saveFeedback(@Field("content") String content,
                                              @Field("deviceid") String deviceid,
                                              @Field("email") String email);

    //阅读历史记录储存
    @FormUrlEncoded
    @POST("/readhistory/saveReadHistoryNew.i")
    Observable<ResponseCodeBean> saveBrowseHistory(@FieldMap Map<String, String> map);

    //阅读历史记录查询
    @FormUrlEncoded
    @POST("/readhistory/getCurrentUserReadHistoryNew.i")
    Observable<BodyResponse<BrowseRecordBean>> getCurrentUserReadHistory(@Field("returnCondition") int start, @Field("pageSize") int row);

    //删除阅读历史记录
    @FormUrlEncoded
    @POST("/readhistory/deleteReadHistoryByIdNew.i")
    Observable<ResponseCodeBean> deleteReadHistoryById(@Field("readhistoryid") String readhistoryid);

    //清空全部阅读记录
    @POST("/readhistory/clearCurrUserReadHistoryNew.i")
    Observable<ResponseCodeBean> clearCurrUserReadHistory();

    //笔名数量查询
    @GET("/writer/countPennameNew.i")
    Observable<BodyResponse<Integer>> countPenname(@Query("penname") String writername);

    //更新个人信息
    @FormUrlEncoded
    @POST("/user/updateUser.i")
    Observable<ResponseCodeBean> updateUser(@FieldMap Map<String, String> parameter);

    //修改头像
    @Multipart
    @POST("/user/updateUser.i")
    Observable<ResponseCodeBean> updateUser(@PartMap Map<String, String> parameter,
                                            @Part MultipartBody.Part avatar);

    //获得收支记录
    @GET("/accoutlog/getAccountLogsNew.i")
    Observable<BodyResponse<TradeRecordBean>> getAccountLogs(@QueryMap Map<String, String> parameters);


    //上传书单评论详情
    @FormUrlEncoded
    @POST("/comment/saveCommentNew.i")
    Observable<ResponseCodeBean> saveComment(@FieldMap Map<String, String> parameter);

    //点赞书单评论
    @FormUrlEncoded
    @POST("/upholdNew.i")
    Observable<ResponseCodeBean> praise(@FieldMap Map<String, String> parameter);

    //点赞评论
    @FormUrlEncoded
    @POST("/favour/saveFavourNew.i")
    Observable<ResponseCodeBean> saveFavour(@Field("commentid") String commentid);

    //获取收藏页
    @GET("/bookshelf/getCurrentUserBookshelfNew.i")
    Observable<BodyResponse<BookRackDataBean>> getCurrentUserBookshelf(@Query("orderby") int type, @Query("returnCondition") int limit);

    //修改密码
    @FormUrlEncoded
    @POST("/user/updateUserPwd.i")
    Observable<ResponseCodeBean> updateUserPwd(@FieldMap Map<String, String> parameter);

    //reward打赏
    @FormUrlEncoded
    @POST("/reward/rewardNew.i")
    Observable<ResponseCodeBean> reward(@Field("rewardtype") String type, @Field("storyid") String bookid);

    //story_buy订阅
    @FormUrlEncoded
    @POST("/storybuy/saveStoryBuyNew.i")
    Observable<ResponseCodeBean> saveStoryBuy(@Field("storyid") String bookid,
                                              @Field("chapterid") String chapterid, @Field("isauto") String isauto);

    //流水记录批量订阅
    @FormUrlEncoded
    @POST("/storybuy/saveStoryBuy.i")
    Observable<ResponseCodeBean> saveStoryBuy(@FieldMap Map<String, String> parameters);

    /**
     * 是否在书架
     */
    @FormUrlEncoded
    @POST("/bookshelf/refreshBookshelfItemNew.i")
    Observable<ResponseCodeBean> refreshBookshelf(@FieldMap Map<String, String> map);

    /**
     * 加入书架
     */
    @FormUrlEncoded
    @POST("/bookshelf/saveBookshelfItemNew.i")
    Observable<ResponseCodeBean> addBookShelf(@Field("storyid") String storyid, @Field("storytype") int listtype);


    //修改订阅状态
    @FormUrlEncoded
    @POST("/storybuy/updateStoryBuyTypeNew.i")
    Observable<BodyResponse<Integer>> changeState(@Field("storyid") String storyid, @Field("isauto") int type);

    //查询订阅
    @GET("/storybuy/getStoryBuyTypeNew.i")
    Observable<BodyResponse<Integer>> queryDingYue(@Query("storyid") String storyid);

    //查询打赏历史
    @GET("/reward/getShowRewardsNew.i")
    Observable<BodyResponse<RewardListBean>> getShowRewards(@QueryMap Map<String, String> parameters);

    //长篇作品查询
    @GET("/longstory/searchNew.i")
    Observable<BodyResponse<LongSearchResult>> longSearch(@QueryMap Map<String, String> params);

    //短篇作品查询
    @GET("/shortstory/searchNew.i")
    Observable<BodyResponse<ShortSearchResult>> shortSearch(@QueryMap Map<String, String> params);

    //关键字搜索作品
    @GET("/story/searchStoryByKeywordNew.i")
    Observable<BodyResponse<LongSearchResult>> searchStory(@QueryMap Map<String, String> params);

    //创作预留字段查询
    @GET("/user/getUserSimpleNew.i")
    Observable<BodyResponse<UserBean>> getUserSimple(@QueryMap Map<String, String> params);


    //海报介绍页
    @GET("/stortstoryheats/getStageHeats.i")
    Observable<ChosenBean> chosen();

    /**
     * POSTs a stageid form field to the same path as the no-argument chosen(), which uses GET with
     * no parameters. Both read the body straight into ChosenBean, without a BodyResponse wrapper.
     */
    @FormUrlEncoded
    @POST("/stortstoryheats/getStageHeats.i")
    Observable<ChosenBean> chosen(@Field("stageid") String stageid);



    //投票
    @FormUrlEncoded
    @POST("/shortstory/voteNew.i")
    Observable<ResponseCodeBean> vote(@Field("storyid") String storyid, @Field("channel") int channel);

    //作品类目列表查询
    @GET("/story/seachCategoryTreeNew.i")
    Observable<BodyResponse<List<QueryClassifyBean>>> seachCategoryTree();

    /**
     * The version query is fixed in the path string itself, which Retrofit allows. So this sends
     * "version=V1.0.0" no matter what the version constant holds, while seachCategoryTree sends no
     * version at all.
     */
    @GET("/story/seachCategoryTreeNew.i?version=V1.0.0")
    Observable<BodyResponse<List<QueryClassifyBean>>> seachCategoryTreeNew();

    /**
     * The parameter names differ from the wire names. The value passed as target goes out as
     * pageSize, and category_id goes out as channel, so callers must match them by position, not
     * by name.
     */
    @GET("/shortstory/pastStages.i")
    Observable<ReviewBean> review(@Query("pageSize") int target, @Query("channel") int category_id);

    /**
     * Takes no arguments, and its response is mapped straight onto ReviewTraceListBean rather than
     * through BodyResponse.
     */
    @GET("/stortstoryheats/searchAllStageHeats.i")
    Observable<ReviewTraceListBean> reviewZw();

    //回复和点赞消息查询
    @GET("/comment/searchReplyOrFavourByUseridNew.i")
    Observable<BodyResponse<ReplyFavourMessageBean>> searchReplyOrFavourByUserid(@QueryMap Map<String, String> map);

    //书籍评论列表
    @GET("/comment/searchCommentsListVONew.i")
    Observable<BodyResponse<CommentResultBean>> searchCommentsListVO(@Query("storyid") String storyid, @Query("isTop") int isTop, @Query("version") String version, @Query("orderby") int orderby, @Query("returnCondition") int start);

    /**
     * Map form of searchCommentsListVO. Each entry becomes one query parameter, so supplying
     * storyid, isTop, version, orderby and returnCondition reproduces the request of the fixed
     * overload. Retrofit throws IllegalArgumentException if the map or any key or value in it is
     * null.
     */
    @GET("/comment/searchCommentsListVONew.i")
    Observable<BodyResponse<CommentResultBean>> searchCommentsListVO(@QueryMap Map<String, String> params);

    //发布作品需要的接口查询
    @GET("/writer/getMyWriterInfoNew.i")
    Observable<BodyResponse<ShowAutorInfoBean>> getMyWriterInfo();

    //保存/修改书籍作者作品保存
    @FormUrlEncoded
    @POST("/shortstorypre/saveShortStoryPre.i")
    Observable<ResponseCodeBean> saveShortStoryPre(@FieldMap Map<String, String> map);

    //保存/修改书籍作者作品保存
    @Multipart
    @POST("/shortstorypre/saveShortStoryPre.i")
    Observable<ResponseCodeBean> saveShortStoryPre(@PartMap Map<String, String> map, @Part MultipartBody.Part photo);

    // 作品作者查询
    @FormUrlEncoded
    @POST("/longstory/getAuthorOthers.i")
    Observable<List<LongStoryListVO>> getLongAuthorOthers(@Field("storyid") String storyid, @Field("limit") int limit);

    //作者短篇作品查询
    @GET("/shortstory/getAuthorStorysNew.i")
    Observable<BodyResponse<List<ShortStoryListVO>>> getAuthorShortStorys(@Query("authorid") String authorid, @Query("authorname") String authorname);

    //作者长篇作品查询
    @GET("/longstory/getAuthorStorysNew.i")
    Observable<BodyResponse<List<LongStoryListVO>>> getAuthorLongStorys(@QueryMap Map<String, String> params);

    //作者作品查询
    @GET("/longstory/getAuthorProductionsNew.i")
    Observable<BodyResponse<List<LongStoryBean>>> authorLongstoryQuery(@Query("authorid") String authorid);

    //相似作品查看
    @FormUrlEncoded
    @POST("/shortstory/getSimilarStories.i")
    Observable<LongSearchResult> getShortSimilarStories(@Field("storyid") String storyid, @Field("pageSize") int pageSize, @Field("returnCondition") int limit);

    /**
     * The New counterpart of the three-field getShortSimilarStories. Its fields come from a map
     * rather than fixed parameters, and its body is wrapped in BodyResponse instead of being read
     * as a bare LongSearchResult.
     */
    @FormUrlEncoded
    @POST("/shortstory/getSimilarStoriesNew.i")
    Observable<BodyResponse<LongSearchResult>> getShortSimilarStories(@FieldMap Map<String, String> params);

    /**
     * Posts storyid, pageSize and returnCondition. Here the parameter named limit is what fills
     * returnCondition, and the body is read as a bare LongSearchResult.
     */
    @FormUrlEncoded
    @POST("/longstory/getSimilarStories.i")
    Observable<LongSearchResult> getLongSimilarStories(@Field("storyid") String storyid, @Field("pageSize") int pageSize, @Field("returnCondition") int limit);

    @FormUrlEncoded
    @POST("/longstory/getSimilarStoriesNew.i")
    Observable<BodyResponse<LongSearchResult>> getLongSimilarStories(@FieldMap Map<String, String> params);

    //短篇作品作者查询
    @FormUrlEncoded
    @POST("/shortstory/getAuthorOthers.i")
    Observable<List<LongStoryListVO>> getShortAuthorOthers(@Field("storyid") String storyid, @Field("limit") int limit);

    //保存/修改作者信息
    @FormUrlEncoded
    @POST("/writer/saveOrUpdateWriterNew.i")
    Observable<ResponseCodeBean> saveOrUpdate(@FieldMap Map<String, String> params);

    //保存/修改作者信息带图
    @Multipart
    @POST("/writer/saveOrUpdateWriterNew.i")
    Observable<ResponseCodeBean> saveOrUpdate(@PartMap Map<String, String> params, @Part MultipartBody.Part photo);

    // 往届获奖查询
    @GET("/stageresult/searchPreviousWinnersNew.i")
    Observable<BodyResponse<List<ZwPreviousWinnersBean>>> searchPreviousWinnersNew(@QueryMap Map<String, String> map);

    // 本届阶段
    @GET("/shortstory/getCurrentFinalStagesNew.i")
    Observable<BodyResponse<ZwFinalStagesBean>> getCurrentFinalStagesNew();

    // 组别阶段页
    @GET("/shortstory/getCurrentGroupStagesNew.i")
    Observable<BodyResponse<ZwGroupStagesBean>> getCurrentGroupStagesNew();

    // 作品信息查询
    @GET("/longstory/getLongStoryInfoByIdNew.i")
    Observable<BodyResponse<StoryInfoBean>> getLongStoryInfoById(@Query("storyid") String storyid);

    /**
     * The short-story twin of getLongStoryInfoById, with the same query key and the same
     * StoryInfoBean payload, but a different path.
     */
    @GET("/shortstory/getShortStoryInfoByIdNew.i")
    Observable<BodyResponse<StoryInfoBean>> getShortStoryInfoById(@Query("storyid") String storyid);

    // 作品信息查询带广告
    @GET("/longstory/getLongStoryInfoByIdNew.i")
    Observable<BodyResponse<StoryInfoBean>> getLongStoryInfoById(@Query("storyid") String storyid,
                                                                 @Query("adid") String adid,
                                                                 @Query("version") String version);

    @GET("/shortstory/getShortStoryInfoByIdNew.i")
    Observable<BodyResponse<StoryInfoBean>> getShortStoryInfoById(@Query("storyid") String storyid,
                                                                  @Query("adid") String adid,
                                                                  @Query("version") String version);

    // 首页分类查询
    @GET("/longstory/getCategoryInHomePageNew.i")
    Observable<BodyResponse<List<CategaryBean>>> getCategoryInHomePage();

    /**
     * Sends exactly the same request as getCategoryInHomePage and parses the same type. Only the
     * method name differs.
     */
    @GET("/longstory/getCategoryInHomePageNew.i")
    Observable<BodyResponse<List<CategaryBean>>> classify();

    /**
     * Returns a Call rather than an Observable, so nothing is sent until execute or enqueue is
     * invoked. A Call instance can run only once, so a retry needs clone(). This path lacks the
     * New suffix, and its body is read unwrapped.
     */
    @GET("/chapter/searchChapterListVO.i")
    Call<ChapterListResult> chapterList(@QueryMap Map<String, String> option);

    // 章节列表查询
    @GET("/chapter/searchChapterListVONew.i")
    Observable<BodyResponse<ChapterListResult>> searchChapterList(@QueryMap Map<String, String> option);

    // 章节阅读查询
    @GET("/chapter/getChapterReadByIdNew.i")
    Observable<BodyResponse<ChapterBean>> getChapterReadById(@Query("chapterid") String chapterid);

    /**
     * Sends the id of the chapter currently open and receives the following one, wrapped in
     * BodyResponse like getChapterReadById.
     */
    @GET("/chapter/getNextChapterReadByIdNew.i")
    Observable<BodyResponse<ChapterBean>> getNextChapterReadById(@Query("chapterid") String chapterid);

    /**
     * Mirror of getNextChapterReadById on the previous-chapter path. It takes the same chapterid
     * query and returns the same wrapped type.
     */
    @GET("/chapter/getPreChapterReadByIdNew.i")
    Observable<BodyResponse<ChapterBean>> getPreChapterReadById(@Query("chapterid") String chapterid);

    /**
     * The same endpoint as getChapterReadById, but exposed as a single-use Call with the
     * BodyResponse wrapper. It suits code that reads chapters synchronously or with enqueue
     * instead of RxJava.
     */
    @GET("/chapter/getChapterReadByIdNew.i")
    Call<BodyResponse<ChapterBean>> chapter(@Query("chapterid") String chapterid);

    /**
     * Looks a chapter up by storyid rather than chapterid. It uses the older path, so the body is
     * a bare ChapterBean, not a BodyResponse.
     */
    @GET("/chapter/getFirstChapterReadByStoryId.i")
    Call<ChapterBean> firstChapter(@Query("storyid") String storyid);

    /**
     * Older, unwrapped form of getNextChapterReadById, returned as a Call.
     */
    @GET("/chapter/getNextChapterReadById.i")
    Call<ChapterBean> nextChapter(@Query("chapterid") String chapterid);

    /**
     * Older, unwrapped form of getPreChapterReadById, returned as a Call.
     */
    @GET("/chapter/getPreChapterReadById.i")
    Call<ChapterBean> preChapter(@Query("chapterid") String chapterid);

    // 章节段落索引查询
    @GET("/chapter/getChapterParagraphIndexNew.i")
    Observable<BodyResponse<ChapterParagraph>> getChapterParagraphIndex(@Query("chapterid") String chapterid);

    // 评论详情
    @GET("/comment/getCommentInfoVONew.i")
    Observable<BodyResponse<CommentResultBean>> commentInfo(@QueryMap Map<String, String> option);


    // 打赏类型
    @GET("/reward/getRewardTypesNew.i")
    Observable<BodyResponse<RewardTypeBean>> getRewardTypes(@QueryMap Map<String, String> option);

    // 短篇作品阅读查询
    @FormUrlEncoded
    @POST("/shortstory/getShortStoryReadByIdNew.i")
    Observable<BodyResponse<ShortReadBean>> getShortStoryReadById(@Field("storyid") String storyid,
                                                                  @Field("uniqueid") String uniqueid);

    // 短篇作品阅读查询带广告
    @FormUrlEncoded
    @POST("/shortstory/getShortStoryReadByIdNew.i")
    Observable<BodyResponse<ShortReadBean>> getShortStoryReadById(@Field("storyid") String storyid,
                                                                  @Field("uniqueid") String uniqueid,
                                                                  @Field("adid") String adid,
                                                                  @Field("version") String version);

    // 消息中心
    @GET("/message/getMsg4AppNew.i")
    Observable<BodyResponse<MessageCenterBean>> getMsg4AppNew(@QueryMap Map<String, String> option);

    // 回复和点赞统计数量
    @GET("/comment/countValidReplyAndFavourNumNew.i")
    Observable<BodyResponse<Integer>> countValidReplyAndFavourNum();

    // 回复信息未读转已读
    @POST("/comment/updateIsReadByCommentidNew.i")
    Observable<ResponseCodeBean> updateIsReadByCommentid();

    @FormUrlEncoded
    @POST("/comment/updateIsReadByCommentidNew.i")
    Observable<ResponseCodeBean> updateIsReadByCommentid(@Field("commentid") String commentid);

    // 回复信息通过评论id逻辑删除
    @FormUrlEncoded
    @POST("/comment/invalidCommentByCommentidNew.i")
    Observable<ResponseCodeBean> deleteReplyMessage(@Field("commentid") String commentid);

    // 赞信息未读转已读
    @POST("/favour/updateIsReadByFavouridNew.i")
    Observable<ResponseCodeBean> updateIsReadByFavouridNew();

    /**
     * Same path as updateIsReadByFavouridNew, but it posts a favourid field. Note the method names
     * differ, with only the no-argument one ending in New, although both hit the New path.
     */
    @FormUrlEncoded
    @POST("/favour/updateIsReadByFavouridNew.i")
    Observable<ResponseCodeBean> updateIsReadByFavourid(@Field("favourid") String favourid);

    // 赞信息通过赞id逻辑删除
    @FormUrlEncoded
    @POST("/favour/invalidFavourByFavouridNew.i")
    Observable<ResponseCodeBean> deleteFavourMessage(@Field("favourid") String favourid);

    // 充值参数查询
    @GET("/pay/getPayRulesNew.i")
    Observable<BodyResponse<PayLimitBean>> getPayRules(@Query("channel") int channel);

    // 签到查询数量
    @GET("/checkin/getCountCheckinDrawNew.i")
    Observable<BodyResponse<SignAwardQueryBean>> getCountCheckinDraw();

    // 查询连续签到天数
    @GET("/checkin/getNumOfContCheckinNew.i")
    Observable<BodyResponse<QuerySignDayDataBean>> getNumOfContCheckin();

    // 签到抽奖
    @FormUrlEncoded
    @POST("/checkin/checkinDrawNew.i")
    Observable<BodyResponse<SignClickReturnBean>> checkinDraw(@Field("channel") int channel,
                                                              @Field("cardNo") int cardNo);

    // 获取消息数量
    @GET("/user/getUserMsgNum.i")
    Observable<BodyResponse<Integer>> getUserMsgNum(@Query("platform") String platform);

    /**
     * 微信支付,创建订单
     */
    @FormUrlEncoded
    @POST("/pay/createWeiChatOrderNew.i")
    Observable<BodyResponse<AppStartPayBean>> weichatPay(@FieldMap Map<String, String> params);

    /**
     * 微信支付校验
     */
    @GET("/pay/verifyWeiChatPayNew.i")
    Observable<ResponseCodeBean> weichatPayVerify(@QueryMap Map<String, String> params);

    /**
     * alipay
     */
    @FormUrlEncoded
    @POST("/pay/createAlipayOrderNew.i")
    Observable<BodyResponse<PayInfoBean>> aliPay(@FieldMap Map<String, String> params);

    //支付宝支付校验
    @FormUrlEncoded
    @POST("/pay/verifyAlipayNew.i")
    Observable<ResponseCodeBean> aliPayVerify(@FieldMap Map<String, String> params);


    // 通知列表
    @GET("/message/getMessageForUserNew.i")
    Observable<BodyResponse<MessageInfoBean>> messageContent(@Query("type") int type,
                                                                   @Query("returnCondition")int returnCondition);

    // 通知数量
    @GET("/message/countMessageForUserNew.i")
    Observable<BodyResponse<Integer>> messageCount(@Query("begin") String begin);

    /**
     * Adds a type query to the same count endpoint that the one-argument messageCount calls with
     * begin alone.
     */
    @GET("/message/countMessageForUserNew.i")
    Observable<BodyResponse<Integer>> messageCount(@Query("begin") String begin, @Query("type") int type);

    // 通知删除
    @FormUrlEncoded
    @POST("/message/delMsgByid.i")
    Observable<ResponseCodeBean> delMsgByid(@Field("messageid") String messageid);

    @FormUrlEncoded
    @POST("/message/isReadMsg.i")
    Observable<ResponseCodeBean> isReadMsg(@FieldMap Map<String, String> params);

    // 人气排行
    @GET("/rank/getPopularityNew.i")
    Observable<BodyResponse<RankResult>> popularityRank(@Query("pageSize") int limit);

    /**
     * Only the page size is sent. The parameter name pageSize matches the query name here, unlike
     * popularityRank, whose parameter is named limit.
     */
    @GET("/rank/getRewardListNew.i")
    Observable<BodyResponse<AllRewardlistBean>> rewardList(@Query("pageSize") int pageSize);

    //首页作者推荐列表
    @GET("/writerhot/getWriterHotListNew.i")
    Observable<BodyResponse<List<WriterBean>>> getWriterHotList(@Query("version")String version);

    //首页最近更新
    @GET("/rank/getLastUpdateNew.i")
    Observable<BodyResponse<List<LastUpdateBean>>> updateLast(@Query("limit") int limit);

    /*首页3个新增免费阅读处的接口*/
    //限免图书
    @GET("/freeBook/getFreeBooksNew.i")
    Observable<BodyResponse<LimitFreeBook>> getFreeBooksNew();

    /**
     * Sends the same GET with the same limit query as updateLast and parses the same list type, so
     * either method produces an identical request.
     */
    @GET("/rank/getLastUpdateNew.i")
    Observable<BodyResponse<List<LastUpdateBean>>> getLastUpdate( @Query("limit") int limit);

    //重磅推荐部分内容
    @FormUrlEncoded
    @POST("/longstory/getAuthorOthersNew.i")
    Observable<BodyResponse<List<LongStoryListVO>>> getLongAuthorOthers(@Field("storyid") String storyid);


    // 作品作者查询
    @FormUrlEncoded
    @POST("/shortstory/getAuthorOthersNew.i")
    Observable<BodyResponse<List<LongStoryListVO>>> getShortAuthorOthers(@Field("storyid") String storyid);

    /**
     * 我的投稿历史记录
     */
    @FormUrlEncoded
    @POST("/shortstorypre/getMyShortStoryPres.i")
    Observable<HistoryManuscriptBean> getMyShortStoryPres(@Field("pageSize")int pageSize,@Field("returnCondition")int returnCondition);
    /**
     * 荣誉等级查询
     */
    @GET("/shortstory/getMyHonourRecord.i")
    Observable<HonourRecordBean> getMyHonourRecord();

    /*下载文件*/
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String fileUrl);

}
