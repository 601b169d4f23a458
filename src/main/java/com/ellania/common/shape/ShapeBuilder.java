package com.ellania.common.shape;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Builds a GradientDrawable in code and sets it as a view's background; sizes are in px.
 */
public class ShapeBuilder {

    private GradientDrawable mDrawable;

    private ShapeBuilder() {
        mDrawable = new GradientDrawable();
    }

    public static ShapeBuilder create() {
        return new ShapeBuilder();
    }

    /**
     * GradientDrawable.RECTANGLE, OVAL, LINE or RING.
     */
    public ShapeBuilder type(int shape) {
        mDrawable.setShape(shape);
        return this;
    }

    public ShapeBuilder stroke(int width, int color) {
        mDrawable.setStroke(width, color);
        return this;
    }

    public ShapeBuilder radius(float radius) {
        mDrawable.setCornerRadius(radius);
        return this;
    }

    public ShapeBuilder solid(int color) {
        mDrawable.setColor(color);
        return this;
    }

    public void build(View view) {
        view.setBackground(mDrawable);
    }
}
