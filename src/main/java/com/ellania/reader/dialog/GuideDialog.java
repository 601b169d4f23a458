/*
 * Full-screen, non-cancelable dialog that steps through four guide images from assets. Each tap on
 * the image shows the next one, and the tap after the fourth dismisses the dialog.
 */
package com.ellania.reader.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ellania.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * 快速点击引导图
 */

public class GuideDialog extends Dialog implements View.OnClickListener {
    private ImageView mImageView;
    /**
     * Index of the image shown, from 0 to 3.
     */
    private int mCount = 0;

    private AssetManager mAssetManager;
    private String[] assets = new String[] {
            "guide/volume.jpg", "guide/space.jpg", "guide/tts.jpg", "guide/bookmark.jpg"
    };

    public GuideDialog(@NonNull Context context) {
        super(context);
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_reader_guide);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.windowAnimations = -1;
            lp.gravity = Gravity.BOTTOM;
            lp.dimAmount = 0.0f;
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Back presses and outside touches cannot close it; only tapping through all images can.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        mImageView = (ImageView) findViewById(R.id.iv);
        mImageView.setOnClickListener(this);
        mAssetManager = getContext().getResources().getAssets();
        setImageBitmap(0);
    }

    @Override
    public void onClick(View v) {
        // Starting at 0, three taps show images 1, 2 and 3. The fourth tap, with mCount at 3,
        // dismisses. The bound 3 matches the array's last index.
        if (mCount >= 3) {
            dismiss();
        } else {
            setImageBitmap(++mCount);
        }
    }

    private void setImageBitmap(int i) {
        try {
            // If opening fails, the error is logged and the previous image stays, though mCount
            // has already advanced.
            InputStream is = mAssetManager.open(assets[i]);
            mImageView.setImageBitmap(BitmapFactory.decodeStream(is));
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
