/*
 * Static UI helpers: Umeng event counting, partial TextView coloring, margin and window-dimming
 * adjustments, a click throttle, compact number text, tab font replacement and a random default
 * avatar. It also posts a bookshelf refresh event. The only shared state is lastClickTime, which
 * isDoubleClick reads and updates on every accepted click. setBackgroundAlpha and
 * cancelBackgroundAlpha work as a pair: a popup dims the window, and its dismissal restores alpha
 * 1.
 */
package com.ellania.common.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.umeng.analytics.MobclickAgent;
import com.ellania.R;
import com.ellania.xhhnetwork.eventbus.Event;
import com.ellania.xhhnetwork.eventbus.EventBusUtil;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Random;

public class CommonUtils {

    /**
     * Process-wide timestamp of the last accepted click. It starts at 0, so the first
     * isDoubleClick call always returns true.
     */
    private static long lastClickTime;

    /**
     * @function 友盟统计
     */
    public static void umengStatistic(Context context, String event_id) {
        //友盟数据调用:设置统计次数
        MobclickAgent.onEvent(context, event_id);
    }

    /**
     * @function 设置textview 指定字符的颜色
     */
    public static void setTextColor(TextView view, String startText, String changeText, String endText, Context context, int textColor) {
        // Any null argument makes this a no-op, and so does an empty changeText below, leaving the
        // view's current text untouched.
        if (null == view || null == startText || null == changeText || null == endText || null == context) {
            return;
        }
        if (TextUtils.isEmpty(changeText)) {
            return;
        }
        SpannableString ss = new SpannableString(startText + changeText + endText);
        // The colored span covers only changeText. For "ab" + "cd" + "ef" it spans indices 2 to 4,
        // and the exclusive flags keep text inserted at either edge uncolored.
        ss.setSpan(new ForegroundColorSpan(textColor), startText.length(), startText.length() + changeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置颜色
        view.setText(ss);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * @function 设置 view 的外边距
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        // Views whose layout params do not support margins are left unchanged without error.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * @function 设置添加屏幕的背景透明度
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Exactly 1 clears the dim flag, and any other value sets it. The attributes are written
        // back last so both the alpha and the flag change take effect.
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    /**
     * @function 使背景透明度值复原
     */
    public static void cancelBackgroundAlpha(final Activity activity, PopupWindow popupWindow1) {
        // Sets the popup's dismiss listener to restore full alpha, so call it after dimming for
        // that popup. It replaces any dismiss listener set earlier on the same popup.
        popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                CommonUtils.setBackgroundAlpha(activity, 1.0f);
            }
        });
    }

    /**
     * @function 设置pop的软键盘模式为调整大小
     */
    public static void setNavigationBarTop(PopupWindow mPopupWindow) {
        // SOFT_INPUT_ADJUST_RESIZE lets the popup resize when the keyboard appears instead of
        // being covered.
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * @function 防双击功能,两次点击间隔超过2秒时返回true
     */
    public static boolean isDoubleClick(int lessTime) {
        long currentClickTime = System.currentTimeMillis();
        // Returns true only when more than 2000 ms have passed since the last accepted call, and
        // only then moves lastClickTime forward. For example, calls at 0 s, 1.5 s and 2.5 s after
        // an accepted one return false, false and true.
        if ((currentClickTime - lastClickTime) > 2000L) {
            lastClickTime = currentClickTime;
            return true;
        } else {
            return false;
        }
    }

    /**
     * @function 格式化数字
     */
    public static String formatNumber(Integer textNumber) {
        // Null gives "0", and values below 10000, negatives included, are printed as they are.
        String number = "0";
        if (null != textNumber) {
            if (textNumber >= 10000) {
                // Locale.US forces a dot separator so Double.valueOf can parse the formatted text
                // on any device locale.
                DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                // Round-tripping through double drops trailing zeros. For example, 12345 gives
                // "1.23" and then "1.23万", while 10000 gives "1.00" and then "1.0万".
                double showNumber = Double.valueOf(df.format(textNumber / 10000.0));
                number = String.valueOf(showNumber) + "万";
            } else {
                number = String.valueOf(textNumber);
            }
        }
        return number;
    }

    /*修改tab标签的字体*/
    public static void changeTabTypeFace(XTabLayout mTabLayout) {
        try {
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                XTabLayout.Tab tab = mTabLayout.getTabAt(i);
                // Reads the tab's private mView field and then its mTextView field by reflection,
                // so this depends on those field names inside XTabLayout.
                Field field = tab.getClass().getDeclaredField("mView");
                field.setAccessible(true);
                Object view = field.get(tab);
                Field field2 = view.getClass().getDeclaredField("mTextView");
                field2.setAccessible(true);
                TextView textView = (TextView) field2.get(view);
                TypefaceUtils.TYPEFACE.setFounderTypeTypeface(textView);
            }
        } catch (Exception e) {
            // Any failure, such as a missing field, ends the loop. Tabs already processed keep the
            // new font, and only the message is logged.
            LoggerUtils.e("", e.getMessage());
        }
    }

    /**
     * @function 返回一个随机的默认头像图片
     */
    public static int getRandom(){

        // Returns one of six default avatar resources, each equally likely, using a new Random on
        // every call.
        int[] imageArrays = {R.mipmap.default0, R.mipmap.default1, R.mipmap.default2, R.mipmap.default3,
                R.mipmap.default4, R.mipmap.default5 };
        Random random = new Random();
        int index = random.nextInt(imageArrays.length);
        return imageArrays[index];
    }

    /**
     * @function 发送事件刷新当前书架
     */
    public static void sendEventRefreshBooKshelf(boolean isRefreshBookshelf) {
        // 刷新书架的事件标识
        Event<Boolean> refreshBookshelf = new Event<Boolean>(1118481, isRefreshBookshelf);
        // Wraps the flag in an Event with a fixed integer code and posts it through EventBusUtil;
        // ReqAddBookRack sends true after a successful add.
        EventBusUtil.sendEvent(refreshBookshelf);
    }

}
