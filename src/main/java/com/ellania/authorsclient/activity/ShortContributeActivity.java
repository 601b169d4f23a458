/*
 * Lets the user write a short piece (title, category, body and an optional cover image) and either
 * submit it to the server or keep it as a local draft. initView fills the fields from an
 * "editModel" extra or starts a fresh ManuscriptSaveBean, then records the starting title, content
 * and category text as baselines. Text watchers, the category picker's OK button and
 * onActivityResult compare against those baselines to set four change flags. Back and the left
 * navigation button pass the flags to isShowDialog, which either closes at once or offers give up,
 * save draft or cancel. loadData fills the category lists that the picker needs before it can show
 * any items.
 */
package com.ellania.authorsclient.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.constant.Constant;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.common.utils.CommonUtils;
import com.ellania.common.utils.LoggerUtils;
import com.ellania.common.utils.ToastUtils;
import com.ellania.common.utils.XhhDataCacheUtils;
import com.ellania.common.utils.cameraphoto.CropUtils;
import com.ellania.common.utils.cameraphoto.DialogPermission;
import com.ellania.common.utils.cameraphoto.FileUtil;
import com.ellania.common.utils.cameraphoto.SelectPhotoUtils;
import com.ellania.common.utils.cameraphoto.SharedPreferenceMark;
import com.ellania.common.utils.hidekeyboard.HideIMEUtil;
import com.ellania.longstory.view.view.LoopView;
import com.ellania.longstory.view.view.OnItemSelectedListener;
import com.ellania.model.bean.ManuscriptSaveBean;
import com.ellania.model.bean.QueryClassifyBean;
import com.ellania.model.bean.ResponseCodeBean;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 短篇投稿
 */
public class ShortContributeActivity extends WhiteStatusBaseActivity {

    /**
     * cancel and ok are found in the inflated picker layout held in view; indicatorTv shows the
     * title length counter.
     */
    private TextView cancel, ok, indicatorTv;
    private RelativeLayout catalogue_subsection_Rl;
    private LoopView loopView;
    private View view;
    /**
     * models and classifyList run in parallel: entry i of classifyList is the name of
     * models.get(i), so one picker index addresses both.
     */
    private List<QueryClassifyBean> models;
    private List<String> classifyList;
    /**
     * Form fields for the submit request; the same map is reused on every submit, so a key is
     * overwritten rather than cleared.
     */
    private Map map;

    private ImageView imagePhoto;
    /**
     * Compressed result of the last finished crop; stays null until one finishes, and a non-null
     * value makes submit send a multipart request.
     */
    private File cover;
    private SelectPhotoUtils selectPhotoUtils;
    protected TextView manuscript_classify;
    protected EditText manuscript_title, manuscript_content;
    private Dialog dialog;

    /**
     * Drafts are cached under this prefix plus a slot id from 0 to 19, e.g.
     * "ManuscriptSaveBean_3".
     */
    private final String cachePrefix = "ManuscriptSaveBean_";
    /**
     * Time of the last accepted submit click; any click within 2000 ms of it is ignored.
     */
    private long lastTime = 0;

    /**
     * Never null once initView has run; carries the category id and name and the cover path, which
     * the text fields do not hold.
     */
    private ManuscriptSaveBean editModel;
    /**
     * These flags decide whether leaving asks for confirmation; each is recomputed against its
     * baseline rather than latched.
     */
    private boolean isTitleChanger;
    private boolean isContentChanger;
    private boolean isClassifyChanger;
    private boolean isPhotoChanger;
    /**
     * Field text captured at the end of initView, after any draft was loaded, used as the
     * baselines for the change flags.
     */
    private String title, content, classify;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_mine_shortcontribute;
    }

    @Override
    protected void initHead() {
        new DefaultNavigationBar.Builder(this)
                .setTitle("短篇投稿")   //标题
                .setRightText("发布")
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The left button behaves like back: it prompts only when something
                        // changed.
                        isShowDialog(isTitleChanger, isContentChanger, isClassifyChanger, isPhotoChanger);
                    }
                })
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long currTime = System.currentTimeMillis();
                        // lastTime starts at 0, so the first click always passes; with a click
                        // accepted at time t, one at t+1500 ms is dropped and one at t+2500 ms
                        // proceeds.
                        if (currTime - lastTime > 2000) {
                            lastTime = currTime;
                            String title_name = manuscript_title.getText().toString().trim();
                            String content = manuscript_content.getText().toString().trim();
                            // Checks run in order (title, then the category id in editModel, then
                            // body) and the first one that fails shows its toast and sends
                            // nothing.
                            if (StringUtils.isNotEmpty(title_name)) {
                                map.put("name", title_name);
                                if (StringUtils.isNotEmpty(editModel.getClassify())) {
                                    map.put("categoryid", editModel.getClassify());
                                    if (StringUtils.isNotEmpty(content)) {
                                        map.put("content", content);
                                        Observable<ResponseCodeBean> responseCodeBeanObservable;
                                        if (cover != null) {
                                            // The cover is sent as a form part named "file" typed
                                            // image/jpeg, alongside the text fields in map.
                                            RequestBody requesBody = RequestBody.create(MediaType.parse("image/jpeg"), cover);
                                            MultipartBody.Part part = MultipartBody.Part.createFormData("file", cover.getName(), requesBody);
                                            responseCodeBeanObservable = ServiceFactory.getInstance().createService(XhhServiceApi.class)
                                                    .saveShortStoryPre(map, part);
                                        } else {
                                            responseCodeBeanObservable = ServiceFactory.getInstance().createService(XhhServiceApi.class)
                                                    .saveShortStoryPre(map);
                                        }
                                        // The request is composed with
                                        // RxUtils.defaultSchedulers_observable before subscribing;
                                        // the outcome is handled only in _onSuccess.
                                        responseCodeBeanObservable.compose(RxUtils.defaultSchedulers_observable())
                                                .subscribe(new HttpObserver<ResponseCodeBean>() {
                                                    @Override
                                                    public void _onSuccess(ResponseCodeBean responseCodeBean) {
                                                        if (responseCodeBean != null) {
                                                            int code = responseCodeBean.getCode();
                                                            // Only when Constant.YesOrNo.bool accepts the
                                                            // response code is it treated as success; otherwise
                                                            // the server message is shown and the activity stays
                                                            // open.
                                                            if (Constant.YesOrNo.bool(code)) {
                                                                ToastUtils.show(ShortContributeActivity.this, "提交成功");
                                                                if (editModel != null) {
                                                                    // Deletes the cached draft under this id, so a
                                                                    // submitted draft does not stay in the draft list.
                                                                    XhhDataCacheUtils.get(ShortContributeActivity.this)
                                                                            .remove(cachePrefix + editModel.getId());
                                                                }
                                                                // Sets ShortContributionActivity's pager position to
                                                                // 1 before closing; saving a draft sets it to 0
                                                                // instead.
                                                                ShortContributionActivity.setPagerPosition(1);
                                                                closeActivity();
                                                            } else {
                                                                ToastUtils.show(ShortContributeActivity.this, responseCodeBean.getMessage());
                                                            }
                                                        }
                                                    }

                                                    // A failed request shows nothing here and leaves the
                                                    // form as it was.
                                                    @Override
                                                    public void _onFail(Throwable e) {
                                                    }
                                                });
                                    } else {
                                        ToastUtils.show(ShortContributeActivity.this, "正文不能为空");
                                    }
                                } else {
                                    ToastUtils.show(ShortContributeActivity.this, "请选择分类");
                                }
                            } else {
                                ToastUtils.show(ShortContributeActivity.this, "标题不能为空");
                            }
                        }
                    }
                })
                .builder();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Recreates the photo helper after state restore, so onActivityResult and the permission
        // callback have an instance to call.
        selectPhotoUtils = SelectPhotoUtils.getInstance(this, "camera_pic.jpg");
    }

    @Override
    protected void initView() {
        HideIMEUtil.wrap(this);
        map = new HashMap<>();
        manuscript_classify = (TextView) findViewById(R.id.manuscript_classify);
        manuscript_title = (EditText) findViewById(R.id.manuscript_title);
        manuscript_content = (EditText) findViewById(R.id.manuscript_content);
        indicatorTv = (TextView) findViewById(R.id.indicator_tv);
        imagePhoto = (ImageView) findViewById(R.id.image_photo);

        // A draft opened for editing arrives as the serializable extra "editModel".
        editModel = (ManuscriptSaveBean) getIntent().getSerializableExtra("editModel");
        if (editModel != null) {
            manuscript_title.setText(editModel.getManuscriptName());
            manuscript_classify.setText(editModel.getCategoryname());
            manuscript_content.setText(editModel.getContent());
            // The saved cover is shown only if its file still exists; cover itself is not set from
            // this path, so only a new crop sets it.
            String filePath = editModel.getFilePath();
            if (filePath != null) {
                File file = new File(filePath);
                if (file.exists()) {
                    imagePhoto.setImageURI(Uri.fromFile(file));
                }
            }
        } else {
            editModel = new ManuscriptSaveBean();
        }

        // The picker view and its wheel are built once here and reused by every popup opened in
        // widgetClick.
        loopView = new LoopView(ShortContributeActivity.this);
        view = LayoutInflater.from(ShortContributeActivity.this).inflate(R.layout.catalogue_selective, null);
        catalogue_subsection_Rl = (RelativeLayout) view.findViewById(R.id.catalogue_subsection_Rl);
        cancel = (TextView) view.findViewById(R.id.catalogue_subsection_cancel);
        ok = (TextView) view.findViewById(R.id.catalogue_subsection_ok);

        // Read after the setText calls above, so a freshly loaded draft does not count as changed.
        title = manuscript_title.getText().toString();
        content = manuscript_content.getText().toString();
        classify = manuscript_classify.getText().toString();
    }

    @Override
    public void loadData() {
        // Loads the category list once; on failure or an empty result classifyList stays null and
        // the picker has no items.
        ServiceFactory.getInstance().createService(XhhServiceApi.class).seachCategoryTree()
                .compose(RxUtils.defaultSchedulers_observable())
                .subscribe(new HttpObserverNew<List<QueryClassifyBean>>() {
                    @Override
                    public void _onSuccess(List<QueryClassifyBean> queryClassifyBeans) {
                        models = queryClassifyBeans;
                        if (CollectionUtils.isNotEmpty(models)) {
                            classifyList = new ArrayList<>();
                            // For example, models [A, B] gives classifyList ["A", "B"], keeping
                            // the indices aligned.
                            for (int i = 0; i < models.size(); i++) {
                                classifyList.add(models.get(i).getName());
                            }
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
    public void setListener() {
        // Both views are handled by id in widgetClick.
        manuscript_classify.setOnClickListener(this);
        findViewById(R.id.click_add).setOnClickListener(this);
        manuscript_title.addTextChangedListener(new TextWatcher() {
            // Holds the sequence given to beforeTextChanged; afterTextChanged uses its length for
            // the counter and the limit check.
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the count in red against the limit, e.g. "7  /  20".
                indicatorTv.setText(Html.fromHtml("<font color='#FA5B55'>" + temp.length() + "</font>  /  20"));
                int selectionStart = manuscript_title.getSelectionStart();
                int selectionEnd = manuscript_title.getSelectionEnd();
                // Past 20 characters, the span from just before the selection start to the
                // selection end is deleted, e.g. a 21st character typed at the end is removed
                // again; that deletion runs this watcher once more.
                if (temp.length() > 20) {
                    s.delete(selectionStart - 1, selectionEnd);
                }
                // Compared with the baseline, so editing the title back to its original text
                // clears the flag.
                isTitleChanger = !StringUtils.equals(s, title);
            }
        });

        manuscript_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same baseline check for the body, with no length limit.
                isContentChanger = !StringUtils.equals(s, content);
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.click_add:
                // showPopupWindow returns the helper, which is kept for the camera and crop
                // results and the permission callback.
                selectPhotoUtils = SelectPhotoUtils.getInstance(this, "shortHeader.jpg").showPopupWindow(true);
                break;
            case R.id.manuscript_classify:
                if (loopView != null) {
                    // The wheel is added only once, on the first tap after the categories have
                    // loaded; later taps reuse it with its current items and selection.
                    if (catalogue_subsection_Rl.getChildCount() == 0 && classifyList != null) {
                        RelativeLayout.LayoutParams params_view = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params_view.addRule(RelativeLayout.CENTER_IN_PARENT);
                        loopView.setListener(new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index) {
                                LoggerUtils.d("debug", "Item " + index);
                            }
                        });
                        // Starts the wheel at its current selection, so reopening keeps the last
                        // choice.
                        loopView.setInitPosition(loopView.getSelectedItem());
                        loopView.setNotLoop();
                        loopView.setItems(classifyList);
                        loopView.setTextSize(15);
                        catalogue_subsection_Rl.addView(loopView, params_view);
                    }
                }
                // A new PopupWindow wraps the same view on every tap, and the cancel and ok
                // listeners are reassigned below so they act on this newest window.
                final PopupWindow popupWindow = new PopupWindow(view,
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                popupWindow.setTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setAnimationStyle(R.style.xhh_bottom_dialog_anim);
                // Dims the activity to half opacity while the popup is up; the CommonUtils calls
                // that follow handle its placement and the dimming on dismiss.
                CommonUtils.setBackgroundAlpha(ShortContributeActivity.this, 0.5f);
                CommonUtils.setNavigationBarTop(popupWindow);
                CommonUtils.cancelBackgroundAlpha(ShortContributeActivity.this, popupWindow);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                });
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            // With no categories loaded, OK only closes the popup.
                            if (classifyList == null) {
                                return;
                            }
                            // The wheel index is used for both lists, e.g. index 1 takes the name
                            // from classifyList.get(1) and the id from models.get(1).
                            manuscript_classify.setText(classifyList.get(loopView.getSelectedItem()));
                            loopView.setSelectedItem(loopView.getSelectedItem());
                            QueryClassifyBean category = models.get(loopView.getSelectedItem());
                            editModel.setClassify(category.getCategoryid());
                            editModel.setCategoryname(category.getName());
                            // Compared by name against the category text shown when the screen
                            // opened.
                            isClassifyChanger = !StringUtils.equals(classify, category.getName());
                        }
                    }
                });
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the photo flag set only if a cover was already
        // cropped.
        if (resultCode != RESULT_OK) {
            // Recomputing on each non-OK result keeps the flag aligned with whether a cover
            // exists.
            isPhotoChanger = cover != null;
        } else {
            // Any OK result sets the flag, even a pick or capture whose crop has not finished.
            isPhotoChanger = true;
            Uri uri;
            // Cases 1 and 2 pass an image URI to startPhotoZoom (the camera's
            // SelectPhotoUtils.uri, or the returned data URI), and case 3 uses
            // SelectPhotoUtils.file as the finished image.
            switch (requestCode) {
                case 2:
                    if (data != null) {
                        if (Build.VERSION.SDK_INT < 24) {
                            uri = Uri.parse("file:///" + CropUtils.getPath(ShortContributeActivity.this, data.getData()));
                        } else {
                            uri = data.getData();
                        }
                        if (uri != null) {
                            if (selectPhotoUtils != null) {
                                selectPhotoUtils.startPhotoZoom(uri);
                            }
                        } else {
                            ToastUtils.show(ShortContributeActivity.this, "没有得到相册图片");
                        }
                    }
                    break;
                case 1:
                    if (selectPhotoUtils != null) {
                        selectPhotoUtils.startPhotoZoom(SelectPhotoUtils.uri);
                    }
                    break;
                case 3:
                    if (selectPhotoUtils != null && SelectPhotoUtils.file != null) {
                        imagePhoto.setScaleType(ImageView.ScaleType.FIT_XY);
                        selectPhotoUtils.uploadAvatarFromPhoto(imagePhoto);
                        //此处设置上传的文件，可执行其他上传网络接口请求操作
                        cover = FileUtil.getSmallBitmap(ShortContributeActivity.this, SelectPhotoUtils.file.getPath());
                        // Storing the path lets a saved draft show the cover again when reopened.
                        editModel.setFilePath(cover.getAbsolutePath());
                    }
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0:
                // Request code 0: when the first permission is granted the helper continues
                // through uploadAvatarFromPhotoRequest.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (selectPhotoUtils != null) {
                        selectPhotoUtils.uploadAvatarFromPhotoRequest();
                    }
                } else {
                    // The first denial shows DialogPermission and records that it was shown; every
                    // later denial only shows a toast.
                    boolean hasShowCamera = SharedPreferenceMark.getHasShowCamera();
                    if (!hasShowCamera) {
                        SharedPreferenceMark.setHasShowCamera(true);
                        new DialogPermission(ShortContributeActivity.this, "关闭摄像头权限影响扫描功能");
                    } else {
                        ToastUtils.show(ShortContributeActivity.this, "未获取摄像头权限");
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Takes the flags as parameters; both callers pass the current fields, so a prompt appears
     * when any one is true.
     */
    private void isShowDialog(boolean isTitleChanger, boolean isContentChanger, boolean isClassifyChanger, boolean isPhotoChanger) {
        if (isTitleChanger || isContentChanger || isClassifyChanger || isPhotoChanger) {
            dialog = new Dialog(ShortContributeActivity.this, R.style.Translucent_NoTitle);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            // Three buttons in this layout: give up closes, save stores a draft and closes, cancel
            // only hides the dialog.
            View v = LayoutInflater.from(ShortContributeActivity.this).inflate(R.layout.layout1, null);
            dialog.setContentView(v);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            dialog.show();
            v.findViewById(R.id.giveUp).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeActivity();
                }
            });
            v.findViewById(R.id.save_manuscript).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String save_name = manuscript_title.getText().toString().trim();
                    String save_content = manuscript_content.getText().toString().trim();
                    // Saving a draft uses the same title, category and body checks as submitting.
                    if (StringUtils.isNotEmpty(save_name)) {
                        if (StringUtils.isNotEmpty(editModel.getClassify())) {
                            if (StringUtils.isNotEmpty(save_content)) {
                                // A new draft takes the first free slot from 0 to 19; a slot is
                                // free when the cache returns null or throws
                                // FileNotFoundException, e.g. with slots 0 and 1 taken the id
                                // becomes 2.
                                if (editModel.getId() == null) {
                                    for (int i = 0; i < 20; i++) {
                                        try {
                                            Object obj = XhhDataCacheUtils.get(ShortContributeActivity.this).get(cachePrefix + i);
                                            if (obj != null) {
                                                continue;
                                            } else {
                                                editModel.setId(i);
                                                break;
                                            }
                                        } catch (FileNotFoundException e) {
                                            editModel.setId(i);
                                            break;
                                        }
                                    }
                                    // When all 20 slots are taken the id stays null, so a toast is
                                    // shown and nothing is saved.
                                    if (editModel.getId() == null) {
                                        ToastUtils.show(ShortContributeActivity.this, "最多只能存储20个草稿");
                                        return;
                                    }
                                } else {
                                    // An existing draft keeps its id: the old entry is removed and
                                    // then written again below.
                                    XhhDataCacheUtils.get(ShortContributeActivity.this)
                                            .remove(cachePrefix + editModel.getId());
                                }
                                editModel.setManuscriptName(save_name);
                                editModel.setContent(save_content);
                                // Edit time is stamped on every save, with the category and cover
                                // already held in editModel.
                                editModel.setEditTime(System.currentTimeMillis());
                                XhhDataCacheUtils.get(ShortContributeActivity.this)
                                        .put(cachePrefix + editModel.getId(), editModel);
                                ToastUtils.show(ShortContributeActivity.this, "保存草稿成功");

                                // Page 0 after a draft save, page 1 after a submit.
                                ShortContributionActivity.setPagerPosition(0);
                                closeActivity();
                            } else {
                                ToastUtils.show(ShortContributeActivity.this, "请填写编辑内容");
                            }
                        } else {
                            ToastUtils.show(ShortContributeActivity.this, "请选择分类");
                        }
                    } else {
                        ToastUtils.show(ShortContributeActivity.this, "标题不能为空");
                    }
                }
            });
            v.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Keeps the activity open with all edits and flags as they were.
                    dialog.dismiss();
                }
            });
        } else {
            // With nothing changed the activity closes without a prompt.
            closeActivity();
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called; leaving goes only through isShowDialog and closeActivity.
        isShowDialog(isTitleChanger, isContentChanger, isClassifyChanger, isPhotoChanger);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dialog is set only once a prompt has been shown, so it is null when none appeared.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
