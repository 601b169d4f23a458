package com.ellania.common.signin.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Flips a view half a turn around its vertical axis through (centerX, centerY). Past halfway the
 * angle is taken back by 180 degrees, so the far face shows the right way round. The listener
 * gets every frame's interpolated time.
 */
public class RotateAnimation extends Animation {

    private final float mCenterX;
    private final float mCenterY;
    /** true turns right to left (0 to -180), false left to right (0 to 180). */
    private final boolean mDecrease;
    private Camera mCamera;
    private InterpolatedTimeListener mListener;

    public RotateAnimation(float centerX, float centerY, boolean decrease) {
        mCenterX = centerX;
        mCenterY = centerY;
        mDecrease = decrease;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mCamera = new Camera();
    }

    public void setInterpolatedTimeListener(InterpolatedTimeListener listener) {
        mListener = listener;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (mListener != null) {
            mListener.interpolatedTime(interpolatedTime);
        }
        float degree = 180 * interpolatedTime;
        if (interpolatedTime > 0.5f) {
            degree -= 180;
        }
        if (mDecrease) {
            degree = -degree;
        }
        Matrix matrix = t.getMatrix();
        mCamera.save();
        mCamera.rotateY(degree);
        mCamera.getMatrix(matrix);
        mCamera.restore();
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
    }

    public interface InterpolatedTimeListener {
        void interpolatedTime(float interpolatedTime);
    }
}
