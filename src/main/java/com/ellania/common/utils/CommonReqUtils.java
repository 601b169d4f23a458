/*
 * Static helpers that fill cover and avatar images, send small server requests and open share
 * panels. Image helpers either load a network thumbnail through ImageLoaderUtil or fall back to a
 * local drawable. Every request helper gets a service from ServiceFactory, composes
 * RxUtils.defaultSchedulers_observable and subscribes at once. The save, add, vote and
 * share-record calls handle ResponseCodeBean codes in their own HttpObserver and toast server
 * messages. The three loaders instead hand results to the caller's observer. Share records a
 * finished share through reqSavaShare, and vote calls ReqAddBookRack, which posts a bookshelf
 * refresh through CommonUtils; no state is kept between calls.
 */
package com.ellania.common.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;
import com.ellania.R;
import com.ellania.authorsclient.activity.OpenAuthorPermission1Activity;
import com.ellania.authorsclient.activity.ShortContributionActivity;
import com.ellania.bookshelf.model.BrowseRecordBean;
import com.ellania.common.constant.ShareTarget;
import com.ellania.common.manager.SkipActivityManager;
import com.ellania.common.shape.ShapeBuilder;
import com.ellania.model.BodyResponse;
import com.ellania.model.bean.ResponseCodeBean;
import com.ellania.model.bean.UserInfoBean;
import com.ellania.shortstory.activity.PayActivity;
import com.ellania.xhhnetwork.imageload.DoImageUtil;
import com.ellania.xhhnetwork.imageload.ImageLoaderParam;
import com.ellania.xhhnetwork.imageload.ImageLoaderUtil;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 封装常用功能,用于通用的请求
 */
public class CommonReqUtils {

    /**
     * @function 封面的加载
     */
    public static void reqCover(final Context context, String categoryid, String cover, ImageView takeCoverIV, View ItemView, BrowseRecordBean.DatasBean datasBean) {

        // ItemView must contain book_info, tv_bookName and tv_authorName, since each lookup result
        // is used without a null check.
        LinearLayout book_info = (LinearLayout) ItemView.findViewById(R.id.book_info);
        // A non-empty cover hides the text overlay and loads the cover's "225" thumbnail, with
        // placeholder_book shown while loading and on error.
        if (StringUtils.isNotEmpty(cover)) {
            book_info.setVisibility(View.GONE);
            ImageLoaderUtil.getInstance().loadImage(context, new ImageLoaderParam(DoImageUtil.thumb(cover, "225"), takeCoverIV)
                    .transFormation(new RoundedCornersTransformation(0, 0, RoundedCornersTransformation.CornerType.ALL))
                    .errorImg(R.mipmap.placeholder_book)
                    .loadding(R.mipmap.placeholder_book));
        } else {
            // A null or empty cover shows the book name and author from datasBean over a category
            // image, so datasBean must be non-null on this path.
            book_info.setVisibility(View.VISIBLE);
            //此处是加载自己默认的封面
            ((TextView) ItemView.findViewById(R.id.tv_bookName)).setText(datasBean.getName());
            ((TextView) ItemView.findViewById(R.id.tv_authorName)).setText(datasBean.getAuthorname());
            // Only categories c1 to c6 set an image; any other id, null included, leaves
            // takeCoverIV showing whatever it already held.
            if (StringUtils.equals("c1", categoryid)) {
                takeCoverIV.setImageResource(R.mipmap.sf_zw_khqh);
            } else if (StringUtils.equals("c2", categoryid)) {
                takeCoverIV.setImageResource(R.mipmap.sf_zw_xhwx);
            } else if (StringUtils.equals("c3", categoryid)) {
                takeCoverIV.setImageResource(R.mipmap.sf_zw_gyxy);
            } else if (StringUtils.equals("c4", categoryid)) {
                takeCoverIV.setImageResource(R.mipmap.sf_zw_jsly);
            } else if (StringUtils.equals("c5", categoryid)) {
                takeCoverIV.setImageResource(R.mipmap.sf_zw_dsyn);
            } else if (StringUtils.equals("c6", categoryid)) {
                takeCoverIV.setImageResource(R.mipmap.sf_zw_xytl);
            }
        }
    }

    /**
     * @function 封面的加载
     */
    public static void reqCover(final Context context, String cover, ImageView takeCoverIV) {
        // Unlike the overload above, there is no text overlay and no corner transformation, and an
        // empty cover gets placeholder_book directly.
        if (StringUtils.isNotEmpty(cover)) {
            ImageLoaderUtil.getInstance().loadImage(context, new ImageLoaderParam(DoImageUtil.thumb(cover, "225"), takeCoverIV)
                    .errorImg(R.mipmap.placeholder_book)
                    .loadding(R.mipmap.placeholder_book));
        } else {
            //此处是加载自己默认的封面
            takeCoverIV.setImageResource(R.mipmap.placeholder_book);
        }
    }

    /**
     * @function 用户头像的加载
     */
    public static void reqHead(final Context context, String head, CircleImageView circleImageView, Integer isauthor, List<String> rolecodes) {

        // The starting value is a random default avatar, and it is kept whenever no branch below
        // replaces it. For example, isauthor 2 keeps it, and so does a rolecodes list holding
        // neither known role. A null isauthor with null or empty rolecodes gets head_default, and
        // isauthor 1 or a list containing "role_writer" also gets head_default. "role_writer" wins
        // when both roles are present.
        int errorOrloading = CommonUtils.getRandom();
        if (null != isauthor) {
            if (isauthor == 0) {
                errorOrloading = CommonUtils.getRandom();
            } else if (isauthor == 1) {
                errorOrloading = R.mipmap.head_default;
            }
        } else {
            if (CollectionUtils.isNotEmpty(rolecodes)) {
                if (rolecodes.contains("role_writer")) {
                    errorOrloading = R.mipmap.head_default;
                } else if (rolecodes.contains("role_reader")) {
                    errorOrloading = CommonUtils.getRandom();
                }
            } else {
                errorOrloading = R.mipmap.head_default;
            }
        }

        // The same drawable serves as the loading and the error image, so a failed load still
        // shows the role-based avatar. An empty head sets it directly without a request.
        if (StringUtils.isNotEmpty(head)) {
            ImageLoaderUtil.getInstance().loadImage(context, new ImageLoaderParam(head, circleImageView)
                    .loadding(errorOrloading)
                    .errorImg(errorOrloading));
        } else {
            circleImageView.setImageResource(errorOrloading);
        }
    }

    /**
     * @function 保存浏览记录
     */
    public static void saveBrowseRecord(final Context context, String storyid, String storytype, String chapterid, String position) {

        // storyid and storytype are always sent, even when null. chapterid and position are added
        // only when non-empty, so the server sees those keys only if they carry a value.
        Map<String, String> map = new HashMap<>();
        map.put("storyid", storyid);
        map.put("storytype", storytype);
        if (StringUtils.isNotEmpty(chapterid)) {
            map.put("chapterid", chapterid);
        }
        if (StringUtils.isNotEmpty(position)) {
            map.put("position", position);
        }

        /**
         * 创建service服务
         */
        ServiceFactory.getInstance().createService(XhhServiceApi.class).saveBrowseHistory(map)
                .compose(RxUtils.<ResponseCodeBean>defaultSchedulers_observable())
                .subscribe(new HttpObserver<ResponseCodeBean>() {
                    @Override
                    public void _onSuccess(ResponseCodeBean responseCodeBean) {

                        // A null response is ignored. Code 1 is silent, codes 0 and 2 toast the
                        // server message, and any other code is dropped without feedback.
                        if (null != responseCodeBean) {
                            int code = responseCodeBean.getCode();
                            String message = responseCodeBean.getMessage();
                            switch (code) {
                                case 1://成功
                                    break;
                                case 0://失败
                                    ToastUtils.show(context, message);
                                    break;
                                case 2:
                                    ToastUtils.show(context, message);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {
                        // A failed save only logs; the user sees nothing.
                        e.printStackTrace();
                        LoggerUtils.e(getClass().getName(),"saveBrowseRecord : 保存浏览记录出错");
                    }
                });
    }

    /**
     * 加载用户信息
     * */
    public static void loadUserInfoData(Observer<? super BodyResponse<UserInfoBean>> observer){
        // This loader and the next two build the request and subscribe immediately, leaving all
        // success and error handling to the observer the caller passes in.
        ServiceFactory.getInstance().createService(XhhServiceApi.class).userInfo()
                .compose(RxUtils.<BodyResponse<UserInfoBean>>defaultSchedulers_observable())
                .subscribe(observer);
    }

    /**
     * 加载作者是否审核通过
     * */
    public static void loadCurrentAccountData(Observer<? super BodyResponse<Integer>> observer){
        // Same pattern as loadUserInfoData; the response body carries an Integer.
        ServiceFactory.getInstance().createService(XhhServiceApi.class).currentAccount()
                .compose(RxUtils.<BodyResponse<Integer>>defaultSchedulers_observable())
                .subscribe(observer);
    }

    /**
     * 用户是否登录
     * */
    public static void loadUserLoginData(Observer<? super ResponseCodeBean> observer){
        // Same pattern, but the caller's observer receives a bare ResponseCodeBean instead of a
        // BodyResponse.
        ServiceFactory.getInstance().createService(XhhServiceApi.class).isLogin()
                .compose(RxUtils.<ResponseCodeBean>defaultSchedulers_observable())
                .subscribe(observer);
    }

    /**
     * @function 请求加入到书架
     */
    public static void ReqAddBookRack(final Context context, String storyid, int storytype, final TextView view) {

        // Adds the story to the shelf. Only codes 1 and 0 are handled, so other codes and a null
        // response do nothing.
        ServiceFactory.getInstance().createService(XhhServiceApi.class).addBookShelf(storyid,storytype)
                .compose(RxUtils.<ResponseCodeBean>defaultSchedulers_observable())
                .subscribe(new HttpObserver<ResponseCodeBean>() {
                    @Override
                    public void _onSuccess(ResponseCodeBean responseCodeBean) {
                        if (null != responseCodeBean) {

                            int code = responseCodeBean.getCode();
                            String message = responseCodeBean.getMessage();
                            switch (code) {
                                case 1://成功

                                    // view may be null: vote calls this with null because it
                                    // updates its own button.
                                    if (null != view) {//书城加入书架，变成了已架
                                        view.setText(R.string.endAddRack);
                                    }
                                    // Posts a refresh event with true so any bookshelf listening
                                    // through the event bus can reload.
                                    CommonUtils.sendEventRefreshBooKshelf(true);
                                    break;
                                case 0://失败
                                    ToastUtils.show(context, message);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {
                        // Network or parse failures log and toast the generic network error
                        // string.
                        LoggerUtils.e(getClass().getName(), "ReqAddBookRack error");
                        ToastUtils.show(context, R.string.netWorkErrorString);
                    }
                });
    }

    /**
     * @function 分享
     */
    public static ProgressDialog Share(final Activity activity, final String storyid, String name, String outline, String targetUrl, final String cover) {

        // A null or empty outline is replaced by a fixed text, which then serves as both the share
        // text and the web description.
        if (StringUtils.isEmpty(outline)) {
            outline = "小红花阅读";
        }
        final ShareAction mShareAction = new ShareAction(activity);
        final UMWeb web = new UMWeb(targetUrl);
        web.setTitle(name);
        // The thumbnail is set only for a non-empty cover; otherwise the card carries just title,
        // description and link.
        if (StringUtils.isNotEmpty(cover)) {
            UMImage image = new UMImage(activity, cover);
            web.setThumb(image);  //缩略图
        }
        web.setDescription(outline);
        /*加载框的设置*/
        final ProgressDialog dialog = new ProgressDialog(activity);
        // Seven targets are offered, including MORE, and the listener decides which results count
        // as a completed share.
        mShareAction.withText(outline)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN
                        , SHARE_MEDIA.WEIXIN_CIRCLE
                        , SHARE_MEDIA.QQ
                        , SHARE_MEDIA.QZONE
                        , SHARE_MEDIA.SINA
                        , SHARE_MEDIA.WEIXIN_FAVORITE
                        , SHARE_MEDIA.MORE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        // The progress dialog appears when a platform starts sharing; each
                        // callback below except a MORE result closes it.
                        SocializeUtils.safeShowDialog(dialog);
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {

                        // A result from MORE does nothing: the dialog stays open, no toast shows
                        // and nothing is recorded. Any other platform closes the dialog, toasts
                        // success and records the share on the server for this storyid.
                        if (!platform.equals(SHARE_MEDIA.MORE)) {
                            SocializeUtils.safeCloseDialog(dialog);
                            ToastUtils.show(activity, " 分享成功");
                            CommonReqUtils.reqSavaShare(activity, storyid, platform);
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        SocializeUtils.safeCloseDialog(dialog);
                        // isInstall separates a missing client app, which names the platform in
                        // the toast, from a general share failure.
                        boolean install = UMShareAPI.get(activity).isInstall(activity, platform);
                        if (install) {
                            ToastUtils.show(activity, " 分享失败");
                        } else {
                            ToastUtils.show(activity, "没有安装" + platform.toString() + "客户端");
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        SocializeUtils.safeCloseDialog(dialog);
                        ToastUtils.show(activity, " 分享取消了");
                    }
                }).open();
        // The dialog is returned so the caller keeps a handle to it, since the MORE path never
        // closes it here.
        return dialog;
    }


    /**
     * @function 分享
     */
    public static void share(final Activity activity, File file, File thumb) {

        // Shares a local image file with a separate thumbnail file. SINA is not offered here, and
        // nothing is recorded on the server.
        UMImage umImage = new UMImage(activity, file);
        UMImage thumbImage = new UMImage(activity, thumb);
        umImage.setThumb(thumbImage);  //缩略图
        final ShareAction shareAction = new ShareAction(activity);
        shareAction.withMedia(umImage)
                .setDisplayList(SHARE_MEDIA.WEIXIN
                        , SHARE_MEDIA.WEIXIN_CIRCLE
                        , SHARE_MEDIA.QQ
                        , SHARE_MEDIA.QZONE
                        , SHARE_MEDIA.WEIXIN_FAVORITE
                        , SHARE_MEDIA.MORE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        ToastUtils.show("开始分享");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        // MORE reports a fixed English text, while every other platform reports
                        // success.
                        if (platform.equals(SHARE_MEDIA.MORE)) {
                            ToastUtils.show("share onResult");
                        } else {
                            ToastUtils.show(" 分享成功");
                        }
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        // Errors print the stack trace, then toast either a generic failure or the
                        // missing client's name.
                        t.printStackTrace();
                        boolean install = UMShareAPI.get(activity).isInstall(activity, platform);
                        if (install) {
                            ToastUtils.show(activity, " 分享失败");
                        } else {
                            ToastUtils.show(activity, "没有安装" + platform.toString() + "客户端");
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ToastUtils.show(activity, " 分享取消");
                    }
                }).open();
    }

    /**
     * @function 分享
     */
    public static void invite(final Activity activity, String url) {
        // The invite card uses a fixed title, a fixed description and the launcher share drawable
        // as thumbnail, with url as the link.
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle("我正在小红花阅读看书，你也一起来吧！");//标题
        umWeb.setDescription("点这里有免费书券拿，快点儿来吧！");//描述
        UMImage image = new UMImage(activity, R.drawable.ic_launcher_share);
        umWeb.setThumb(image);  //缩略图
        final ShareAction shareAction = new ShareAction(activity);
        shareAction.withMedia(umWeb)
                .setDisplayList(SHARE_MEDIA.WEIXIN
                        , SHARE_MEDIA.WEIXIN_CIRCLE
                        , SHARE_MEDIA.QQ
                        , SHARE_MEDIA.QZONE
                        , SHARE_MEDIA.WEIXIN_FAVORITE
                        , SHARE_MEDIA.MORE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        t.printStackTrace();
                        boolean install = UMShareAPI.get(activity).isInstall(activity, platform);
                        // Only a missing client app gives feedback. Other errors, along with
                        // start, result and cancel, pass silently.
                        if (!install) {
                            ToastUtils.show(activity, "没有安装" + platform.toString() + "客户端");
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                    }
                }).open();
    }

    /**
     * @function 保存分享成功信息
     */
    public static void reqSavaShare(final Activity context, String storyid, SHARE_MEDIA mPlatform) {

        // The body holds businessid set to storyid, a fixed type "1", and the target from
        // ShareTarget.PLATFORM_MAP. So mPlatform must be a key of that map for the toString call
        // to succeed.
        Map<String, String> map = new HashMap<>();
        map.put("businessid", storyid);
        map.put("type", "1");
        map.put("target", ShareTarget.PLATFORM_MAP.get(mPlatform).toString());

        ServiceFactory.getInstance().createService(XhhServiceApi.class).saveShare(map)
                .compose(RxUtils.<ResponseCodeBean>defaultSchedulers_observable())
                .subscribe(new HttpObserver<ResponseCodeBean>() {
                    @Override
                    public void _onSuccess(ResponseCodeBean responseCodeBean) {
                        if (null != responseCodeBean) {
                            responseCodeBean.getCode();
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {

                    }
                });
    }

    /**
     * @function 转向到作者申请的分支
     */
    public static void reqAuthorState(Context context, boolean isAuthor) {
        //已授权作者访问终端的界面
        if (isAuthor) {
            // true opens the author client (contributions), and false opens the first page of the
            // application flow.
            SkipActivityManager.switchTo(context, ShortContributionActivity.class);
        } else {//授权成为作者的界面
            SkipActivityManager.switchTo(context, OpenAuthorPermission1Activity.class);
        }
    }


    /**
     * @function 书籍的投票的请求
     */
    public static void vote(final Context context, final TextView textView, final String storyid, int channel) {

        // Casts a vote for storyid on the given channel and updates textView according to the
        // response code.
        ServiceFactory.getInstance().createService(XhhServiceApi.class).vote(storyid, channel)
                .compose(RxUtils.<ResponseCodeBean>defaultSchedulers_observable())
                .subscribe(new HttpObserver<ResponseCodeBean>() {

                    @Override
                    public void _onSuccess(ResponseCodeBean responseCodeBean) {
                        if (null != responseCodeBean) {
                            int code = responseCodeBean.getCode();
                            String message = responseCodeBean.getMessage();
                            switch (code) {
                                case 1://成功
                                    // A successful vote also adds the story to the shelf with
                                    // storytype 1 and no view to relabel, which triggers the
                                    // bookshelf refresh event.
                                    CommonReqUtils.ReqAddBookRack(context, storyid, 1, null);
                                    textView.setText("您已投票");
                                    // Repaints the button background through ShapeBuilder: shape
                                    // type 0, radius 5, filled with TextColor31.
                                    ShapeBuilder.create().type(0).radius(5).solid(ContextCompat.getColor(context, R.color.TextColor31)).build(textView);
                                    // Removing the listener stops further taps on this button from
                                    // sending another vote.
                                    textView.setOnClickListener(null);
                                    break;
                                case 0://失败
                                    ToastUtils.show(context, message);
                                    break;
                                case 2:
                                    ToastUtils.show(context, message);
                                    break;
                                case 70://没有投票票数
                                    // This code opens PayActivity instead of toasting, unlike
                                    // codes 0, 2 and the default, which all show the server
                                    // message.
                                    SkipActivityManager.switchTo(context, PayActivity.class);
                                    break;
                                default:
                                    ToastUtils.show(context, message);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void _onFail(Throwable e) {
                        // The network error is resolved to a string from context resources before
                        // toasting.
                        ToastUtils.show(context, context.getResources().getString(R.string.netWorkErrorString));
                    }
                });
    }
}
