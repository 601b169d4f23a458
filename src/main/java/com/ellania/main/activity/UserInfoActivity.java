/*
 * Shows the user's profile and lets them edit it, saving the changes to the server. loadData fills
 * the text views from the server response. Clicking a row opens a sex picker popup, a date picker
 * or a bottom input dialog, and each of these writes its result straight back into the matching
 * view. The views are the only place edited values are held, so nothing is sent until the
 * navigation bar's save button reads them back into the update request. Avatar changes go through
 * SelectPhotoUtils, whose camera, gallery, crop and permission results come back through
 * onActivityResult and onRequestPermissionsResult; if the static SelectPhotoUtils.file is non-null
 * at save time, that image is compressed and uploaded along with the fields.
 */
package com.ellania.main.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.ParseException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.common.base.WhiteStatusBaseActivity;
import com.ellania.common.manager.ActivityManager;
import com.ellania.common.navigationbar.DefaultNavigationBar;
import com.ellania.common.utils.CheckUtils;
import com.ellania.common.utils.CommonReqUtils;
import com.ellania.common.utils.CommonUtils;
import com.ellania.common.utils.DeviceInfoProvider;
import com.ellania.common.utils.LoggerUtils;
import com.ellania.common.utils.TimeUtils;
import com.ellania.common.utils.ToastUtils;
import com.ellania.common.utils.XhhDataCacheUtils;
import com.ellania.common.utils.cameraphoto.CropUtils;
import com.ellania.common.utils.cameraphoto.DialogPermission;
import com.ellania.common.utils.cameraphoto.FileUtil;
import com.ellania.common.utils.cameraphoto.SelectPhotoUtils;
import com.ellania.common.utils.cameraphoto.SharedPreferenceMark;
import com.ellania.longstory.view.view.LoopView;
import com.ellania.longstory.view.view.OnItemSelectedListener;
import com.ellania.model.bean.ResponseCodeBean;
import com.ellania.model.bean.UserInfoBean;
import com.ellania.xhhnetwork.reqdatanetwork.http.ServiceFactory;
import com.ellania.xhhnetwork.reqdatanetwork.http.XhhServiceApi;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserver;
import com.ellania.xhhnetwork.reqdatanetwork.http.observer.HttpObserverNew;
import com.ellania.xhhnetwork.reqdatanetwork.rx.RxUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;

import java.io.File;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;

import retrofit2.HttpException;

/**
 * Base-class hooks supply the layout id, build the header, bind views, attach click listeners and
 * load data; clicks on the registered rows arrive in widgetClick.
 */
public class UserInfoActivity extends WhiteStatusBaseActivity {
    private TextView user_phone;
    private CircleImageView userinfo_head;
    private TextView user_name;
    private TextView userinfo_sex_tv;
    private TextView userinfo_birthday_date;
    private TextView userinfo_autograph;
    private RelativeLayout catalogue_subsection_Rl;
    private TextView cancel;
    private TextView ok;
    /**
     * Content of the sex picker popup, inflated once in initView; cancel, ok and
     * catalogue_subsection_Rl all live inside it, so the popup can be rebuilt around the same view
     * on every open.
     */
    private View view;
    private TextView user_email;
    /**
     * Set when the avatar is tapped or state is restored; onActivityResult and
     * onRequestPermissionsResult skip their photo steps while it is null.
     */
    private SelectPhotoUtils selectPhotoUtils;


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 数据恢复
     *
     * @param savedInstanceState
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // After the activity is recreated, for example while the camera app was in front, this
        // field would otherwise be null and the later camera or crop results would be ignored, so
        // the helper is fetched again with the same file name.
        super.onRestoreInstanceState(savedInstanceState);
        selectPhotoUtils = SelectPhotoUtils.getInstance(this, "camera_pic.jpg");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mine_userinfo;
    }

    @Override
    protected void initHead() {
        // The right-hand save action checks the nickname, gathers every field from the views and
        // sends one update request.
        new DefaultNavigationBar.Builder(this)
                .setTitle("个人资料")
                .setRightText("保存")
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Newlines are removed before the length check, so a name shown on several
                        // lines counts only its visible characters; for example "ab\ncd" becomes
                        // "abcd", which has length 4.
                        String userName = user_name.getText().toString().trim().replaceAll("\n", "");

                        // The same 20 character limit is applied by the input filter for type 1 in
                        // showInputComment; this check still catches longer names that reached the
                        // view by another route, such as the server data.
                        if (userName.length() <= 20) {
                            if (StringUtils.isNotEmpty(userName)) {
                                //提交修改后的用户信息
                                Map<String, String> map = new HashMap<>();
                                map.put("name", userName);
                                map.put("deviceid", DeviceInfoProvider.getUniquePsuedoID());
                                // Sex is sent as "1" for 男 and "0" for 女; when the view holds
                                // neither, for example because loadData got a value other than 0
                                // or 1, the default "1" is sent.
                                String sex = "1";
                                if (userinfo_sex_tv.getText().toString().equals("男")) {
                                    sex = "1";
                                } else if (userinfo_sex_tv.getText().toString().equals("女")) {
                                    sex = "0";
                                }
                                map.put("sex", sex);
                                map.put("birthday", userinfo_birthday_date.getText().toString());
                                map.put("phone", user_phone.getText().toString());
                                map.put("email", user_email.getText().toString());
                                map.put("signature", userinfo_autograph.getText().toString().trim().replaceAll("\n", ""));
                                Observable<ResponseCodeBean> observable;
                                // The avatar is attached only when a photo file is present;
                                // otherwise the fields-only overload of updateUser is called.
                                if (SelectPhotoUtils.file != null) {
                                    File file = SelectPhotoUtils.file;
                                    // The image is reduced by FileUtil.getSmallBitmap before
                                    // upload, and the multipart part is built from the returned
                                    // file rather than the original one.
                                    file = FileUtil.getSmallBitmap(UserInfoActivity.this, file.getPath());
                                    LoggerUtils.d("XXX", file.getAbsolutePath());
                                    RequestBody imageBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
                                    MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), imageBody);


                                    observable = ServiceFactory.getInstance().createService(XhhServiceApi.class)
                                            .updateUser(map, part);
                                } else {

                                    observable = ServiceFactory.getInstance().createService(XhhServiceApi.class)
                                            .updateUser(map);
                                }
                                // The request runs on the schedulers from RxUtils. The cached
                                // UserInfoBean is removed straight after subscribing, so the cache
                                // is cleared whether or not the save later succeeds.
                                observable.compose(RxUtils.defaultSchedulers_observable())
                                        .subscribe(new HttpObserver<ResponseCodeBean>() {
                                            @Override
                                            public void _onSuccess(ResponseCodeBean responseCodeBean) {
                                                // Code 1 means saved: the server message is shown
                                                // and the screen is closed. Codes 0 and 2 only show
                                                // the message and keep the screen open. Any other
                                                // code, or a null body, does nothing.
                                                if (null != responseCodeBean) {
                                                    int code = responseCodeBean.getCode();
                                                    String message = responseCodeBean.getMessage();
                                                    if (code == 1) {
                                                        ToastUtils.show(UserInfoActivity.this, message);
                                                        ActivityManager.getAppManager().finishActivity(UserInfoActivity.this);
                                                    } else if (code == 0) {
                                                        ToastUtils.show(UserInfoActivity.this, message);
                                                    } else if (code == 2) {
                                                        ToastUtils.show(UserInfoActivity.this, message);
                                                    }
                                                }
                                            }

                                            @Override
                                            public void _onFail(Throwable e) {
                                                // An HTTP 504 is reported as "no network". Any
                                                // other error shows a save failure toast.
                                                if (e instanceof HttpException) {
                                                    HttpException exception = (HttpException) e;
                                                    if (exception.code() == 504) {
                                                        ToastUtils.show(UserInfoActivity.this, "没有网络保存失败");
                                                    } else {
                                                        ToastUtils.show(UserInfoActivity.this, "保存失败" + e.toString());
                                                    }
                                                } else if (e instanceof UnknownHostException) {
                                                    ToastUtils.show(UserInfoActivity.this, "保存失败" + e.toString());
                                                } else {
                                                    ToastUtils.show(UserInfoActivity.this, "保存失败" + e.toString());
                                                }

                                            }
                                        });
                                // 清除缓存的用户信息
                                XhhDataCacheUtils.get(UserInfoActivity.this).remove("UserInfoBean");
                            } else {
                                ToastUtils.show(UserInfoActivity.this, "昵称不能为空");
                            }

                        } else {
                            ToastUtils.show(UserInfoActivity.this, "昵称最大为20位");
                        }
                    }
                }).builder();
    }

    @Override
    protected void initView() {
        userinfo_head = findViewById(R.id.userinfo_head);
        user_name = findViewById(R.id.user_name);
        userinfo_sex_tv = findViewById(R.id.userinfo_sex_tv);
        userinfo_birthday_date = findViewById(R.id.userinfo_birthday_date);
        user_phone = findViewById(R.id.user_phone);
        user_email = findViewById(R.id.user_email);
        userinfo_autograph = findViewById(R.id.userinfo_autograph);
        // Inflated without a parent so it can later serve as the content of a PopupWindow instead
        // of being part of the activity layout.
        view = LayoutInflater.from(this).inflate(R.layout.catalogue_selective, null);
        catalogue_subsection_Rl = view.findViewById(R.id.catalogue_subsection_Rl);
        cancel = view.findViewById(R.id.catalogue_subsection_cancel);
        ok = view.findViewById(R.id.catalogue_subsection_ok);

    }

    @Override
    public void loadData() {
        // A null bean or a failed request both fall back to a random default avatar from
        // CommonUtils.getRandom; other server states only show the message.
        CommonReqUtils.loadUserInfoData(new HttpObserverNew<UserInfoBean>() {
            @Override
            public void _onSuccess(UserInfoBean userInfoBean) {
                if (null != userInfoBean) {
                    String photoUrl = userInfoBean.getPhoto();
                    List<String> rolecodes = userInfoBean.getRolecodes();
                    CommonReqUtils.reqHead(UserInfoActivity.this, photoUrl, userinfo_head, null, rolecodes);
                    user_name.setText(userInfoBean.getName());
                    // Only 1 and 0 are mapped; any other sex value leaves the layout's default
                    // text in place.
                    if (1 == userInfoBean.getSex()) {
                        userinfo_sex_tv.setText("男");
                    } else if (userInfoBean.getSex() == 0) {
                        userinfo_sex_tv.setText("女");
                    }
                    // The birthday is written in the format produced by TimeUtils.formatYMD, and
                    // modifyBirthday later parses this text back with TimeUtils.parse to open the
                    // picker on the same date.
                    userinfo_birthday_date.setText(TimeUtils.formatYMD(userInfoBean.getBirthday()));
                    user_phone.setText(userInfoBean.getPhone());
                    user_email.setText(userInfoBean.getEmail());
                    String signature = userInfoBean.getSignature();
                    if (signature != null) {
                        userinfo_autograph.setText(signature);
                    }
                } else {
                    userinfo_head.setImageResource(CommonUtils.getRandom());
                }
            }

            @Override
            public void _onFail(Throwable e) {
                userinfo_head.setImageResource(CommonUtils.getRandom());
            }

            @Override
            public void _elseStateCode(int state, String message) {
                ToastUtils.show(UserInfoActivity.this, message);
            }
        });
    }

    @Override
    public void setListener() {
        // The phone row is registered, but widgetClick has no case for it, so tapping it does
        // nothing.
        userinfo_head.setOnClickListener(this);
        userinfo_autograph.setOnClickListener(this);
        findViewById(R.id.userinfo_name).setOnClickListener(this);
        findViewById(R.id.userinfo_sex).setOnClickListener(this);
        findViewById(R.id.userinfo_birthday).setOnClickListener(this);
        findViewById(R.id.userinfo_phonenumber).setOnClickListener(this);
        findViewById(R.id.userinfo_email).setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.userinfo_head://头像
                // The instance returned after the popup is opened is kept, so later activity and
                // permission results can reach the same helper.
                selectPhotoUtils = SelectPhotoUtils.getInstance(this, "camera_pic.jpg").showPopupWindow(false);
                break;
            case R.id.userinfo_name://名字
                // The number passed as type chooses only the input length limit; the field that
                // gets updated is chosen from the clicked view's id.
                showInputComment(this, v, 1);
                break;
            case R.id.userinfo_sex:
                // 修改性别
                final List<String> list = new ArrayList<>();
                list.add("男");
                list.add("女");
                // The LoopView is created on the first open and reused on later opens as child 0
                // of the container, so its last selected index stays between openings.
                final LoopView loopView = catalogue_subsection_Rl.getChildCount() == 0 ? new LoopView(this) : (LoopView) catalogue_subsection_Rl.getChildAt(0);
                if (null != loopView) {
                    // Setup and addView run only when the view is new; adding the same LoopView
                    // again would place a second wheel on top of the first.
                    if (catalogue_subsection_Rl.getChildCount() == 0) {// 解决 重复添加 重叠 问题
                        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        // 设置状态改变监听
                        loopView.setListener(new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index) {
                                LoggerUtils.d("debug", "Item " + index);
                            }
                        });

                        // On a new LoopView this simply starts the wheel at its current default
                        // selected item.
                        loopView.setInitPosition(loopView.getSelectedItem());
                        // 不可循环滑动
                        loopView.setNotLoop();
                        // 设置数据，可使用该接口设置不同的数据
                        loopView.setItems(list);
                        // 设置字体大小
                        loopView.setTextSize(15);
                        catalogue_subsection_Rl.addView(loopView, layoutParams);
                    }
                }
                // A new PopupWindow is built on every open around the shared view, which is why
                // the cancel and ok listeners are set again below: each one must refer to the
                // popup that is currently showing.
                final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                popupWindow.setTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setAnimationStyle(R.style.xhh_bottom_dialog_anim);
                // 设置背景透明度
                CommonUtils.setBackgroundAlpha(UserInfoActivity.this, 0.5f);
                CommonUtils.setNavigationBarTop(popupWindow);
                // 设置点击其他地方时背景透明度恢复
                CommonUtils.cancelBackgroundAlpha(this, popupWindow);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != popupWindow && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                });
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != popupWindow && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                            // The wheel index maps straight onto the list: 0 gives 男 and 1 gives
                            // 女. Only the view text changes; the server is updated when save is
                            // pressed.
                            userinfo_sex_tv.setText(list.get(loopView.getSelectedItem()));
                            loopView.setSelectedItem(loopView
                                    .getSelectedItem());
                        }

                    }
                });

                // The popup is shown at the bottom of the window; the clicked row only supplies
                // the window token.
                popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

                break;
            case R.id.userinfo_birthday://生日
                modifyBirthday();
                break;
            case R.id.userinfo_email://邮箱
                showInputComment(this, v, 2);
                break;
            case R.id.userinfo_autograph://签名
                showInputComment(this, v, 3);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Cancelled or failed results are ignored. Request 2 is a gallery pick, 1 is a camera
        // capture and 3 is the crop result, and the first two each feed the image into the crop
        // step.
        if (resultCode == RESULT_OK) {
            // 当调用相册
            if (requestCode == 2 && intent != null) {
                Uri newUri;
                // Below API 24 the gallery Uri is turned into a file path through
                // CropUtils.getPath and wrapped as a file Uri; from API 24 on the returned Uri is
                // passed on as it is.
                if (Build.VERSION.SDK_INT < 24) {
                    newUri = Uri.parse("file:///" + CropUtils.getPath(
                            this,
                            intent.getData()));

                } else {
                    newUri = intent.getData();
                }
                if (newUri != null) {
                    if (selectPhotoUtils != null) {
                        selectPhotoUtils.startPhotoZoom(newUri);
                    }
                } else {
                    ToastUtils.show(UserInfoActivity.this, "没有得到相册图片");
                }

            } else if (requestCode == 1) {//当调用相机
                // The camera result carries no data of its own, so the crop starts from the Uri
                // SelectPhotoUtils stored statically before launching the camera.
                if (selectPhotoUtils != null) {
                    selectPhotoUtils.startPhotoZoom(SelectPhotoUtils.uri);
                }
            } else if (requestCode == 3) {
                // After cropping, the helper shows the new avatar in the head view; the upload
                // itself happens only when profile changes are saved.
                if (selectPhotoUtils != null) {
                    selectPhotoUtils.uploadAvatarFromPhoto(userinfo_head);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 0 is the camera permission; any other code goes to the superclass.
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (selectPhotoUtils != null) {
                        selectPhotoUtils.uploadAvatarFromPhotoRequest();
                    }
                } else {
                    // The first denial shows an explanation dialog once and records this in
                    // SharedPreferenceMark; every later denial only shows a short toast.
                    if (!SharedPreferenceMark.getHasShowCamera()) {
                        SharedPreferenceMark.setHasShowCamera(true);
                        new DialogPermission(UserInfoActivity.this, "关闭摄像头权限影响扫描功能");
                    } else {
                        ToastUtils.show(UserInfoActivity.this, "未获取摄像头权限");
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;

        }
    }

    /**
     * 修改生日
     */
    private void modifyBirthday() {
        // The picker opens on today's date unless the birthday text parses; if parsing fails with
        // either ParseException type, the error is logged and today is used.
        Calendar date = Calendar.getInstance();
        if (StringUtils.isNotBlank(userinfo_birthday_date.getText().toString())) {
            Date dateOld = null;
            try {
                dateOld = TimeUtils.parse(userinfo_birthday_date.getText().toString());
                date.setTime(dateOld);
            } catch (ParseException e) {
                LoggerUtils.e("date", "日期格式化异常:" + e.getMessage());
            } catch (java.text.ParseException e) {
                e.printStackTrace();
            }
        }
        DatePickerDialog dp = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                // DatePicker months start at 0, hence the +1. Fields are not zero-padded, so
                // picking 7 May 1990 (month 4) writes "1990-5-7".
                userinfo_birthday_date.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE));

        dp.show();
    }

    /**
     * 输入框 显示弹框
     */
    public void showInputComment(final Activity activity, final View bt, int type) {
        View view = LayoutInflater.from(activity).inflate(R.layout.gr_ziliao_box, null);
        // The no-title feature is requested before setContentView, as Window.requestFeature must
        // come before content is added.
        final Dialog dialog = new Dialog(this, R.style.ad_dialog);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        android.view.WindowManager.LayoutParams lp = dialog.getWindow()
                .getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        lp.dimAmount = 0.5f; // 灰度
        lp.windowAnimations = R.style.xhh_bottom_dialog_anim;// 设置dialog的进入退出动画效果
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
        // Tapping the scroll area around the box closes the dialog without applying the input.
        ScrollView sv = view.findViewById(R.id.sv);
        sv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final EditText input = view.findViewById(R.id.gr_ziliao_input);
        // Type 1 (name) allows 20 characters, type 2 (email) 30 and type 3 (signature) 50; any
        // other type leaves the field without a length filter.
        if (type == 1) {
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        } else if (type == 2) {
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        } else if (type == 3) {
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        }
        view.findViewById(R.id.btn_publish_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the input is checked, so an empty name or a bad email
                // is dropped after the toast rather than left in the box for correction.
                String inputContent = input.getText().toString().trim();
                dialog.dismiss();
                // A signature is stored even when empty, which lets the user clear it; empty names
                // and emails that fail CheckUtils.isEmail leave the current value unchanged.
                switch (bt.getId()) {
                    case R.id.userinfo_name://名字
                        if (StringUtils.isNotEmpty(inputContent)) {
                            user_name.setText(inputContent);
                        } else {
                            ToastUtils.show(UserInfoActivity.this, "昵称不能为空");
                        }
                        break;
                    case R.id.userinfo_email://邮箱
                        if (CheckUtils.isEmail(inputContent)) {
                            user_email.setText(inputContent);
                        } else {
                            ToastUtils.show(activity, "请输入有效的电子邮箱格式");
                        }
                        break;
                    case R.id.userinfo_autograph://签名
                        userinfo_autograph.setText(inputContent);
                        break;
                    default:
                        break;
                }
            }
        });
        // Posting with zero delay runs the keyboard toggle on a later pass of the main loop, after
        // dialog.show has returned, so the keyboard opens over the dialog.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 弹出软键盘
                InputMethodManager imm = (InputMethodManager) activity.getSystemService
                        (Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);

    }
}
