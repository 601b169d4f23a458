package com.ellania.reader.component.reader.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.ellania.R;

/**
 * A dialog that sits at the bottom of the screen across its width. The subclass's layout is set
 * and bound in the constructor, so its views are ready when the subclass constructor goes on.
 */
public abstract class BottomPopDialog extends Dialog {

    public BottomPopDialog(Context context) {
        super(context);
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.xhh_bottom_dialog_anim;
        window.setAttributes(lp);
        setDimAmount(0f);
    }

    public abstract int getLayoutId();

    public void setDimAmount(float amount) {
        getWindow().setDimAmount(amount);
    }
}
