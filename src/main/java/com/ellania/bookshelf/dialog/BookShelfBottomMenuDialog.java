/*
 * Shows a two-action bottom menu in the activity's dialog style and forwards taps on its delete
 * and detail views to listeners the caller supplies. The caller constructs it, sets listeners
 * through the chainable setters, then shows it. onCreate inflates the layout, positions the window
 * and wires both views. Each tap looks up the current listener at click time, so listeners may be
 * set before or after showing.
 */
package com.ellania.bookshelf.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ellania.R;

public class BookShelfBottomMenuDialog extends Dialog {

    /**
     * Kept to read the window manager and resources when positioning the window.
     */
    private FragmentActivity activity;

    private View mDeleteView;
    private View mDetailView;

    /**
     * Null until set; a tap on a view with no listener does nothing.
     */
    private View.OnClickListener mDeleteClickListener;
    private View.OnClickListener mDetailClickListener;

    public BookShelfBottomMenuDialog(FragmentActivity activity) {
        super(activity, R.style.BookShelfBottomDialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_bookshelf_bottom_menu);

        mDeleteView = findViewById(R.id.bookshelf_delete);
        mDetailView = findViewById(R.id.bookshelf_detail);

        setViewLocation();
        setCanceledOnTouchOutside(true);

        mDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeleteClickListener != null) {
                    mDeleteClickListener.onClick(v);
                }
            }
        });

        mDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDetailClickListener != null) {
                    mDetailClickListener.onClick(v);
                }
            }
        });
    }

    // 设置dialog的位置
    private void setViewLocation() {
        //获取到当前设备屏幕的高和宽
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // 以底部导航栏的高度作为Dialog的纵向偏移
        int height = activity.getResources().getDimensionPixelSize(R.dimen.main_bottom_navigation_bar_height);

        //获取对应Window的属性，并设置
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = height;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;//设置宽度为和设置屏幕一样的宽
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Pushes the edited attributes back so the full width, content height and vertical offset
        // take effect.
        this.onWindowAttributesChanged(lp);
    }

    /**
     * Returns this so the setters can be chained before show().
     */
    public BookShelfBottomMenuDialog setDeleteClickListener(View.OnClickListener listener) {
        mDeleteClickListener = listener;
        return this;
    }

    public BookShelfBottomMenuDialog setDetailClickListener(View.OnClickListener listener) {
        mDetailClickListener = listener;
        return this;
    }
}
