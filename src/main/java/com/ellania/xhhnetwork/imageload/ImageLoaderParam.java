/*
 * Carries one image request for a loading strategy: the URL, the target view, and options set
 * through chained methods that each return this same instance. Defaults are the shared placeholder
 * for loading and error, wifi strategy 0 and a crop to the view's size.
 */
package com.ellania.xhhnetwork.imageload;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.ellania.R;

import jp.wasabeef.glide.transformations.CropTransformation;

public class ImageLoaderParam {
    private String url;
    private ImageView imgView;
    private int loadding;
    private int errorImg;
    /**
     * The value 1 makes GlideImageLoaderStrategy pick its request by network type; any other value
     * always gets the full request.
     */
    private int wifiStrategy;
    private ImageWrapper imageWrapper;
    private Transformation transformation;

    public ImageLoaderParam(String url, ImageView imgView) {
        this.url = url;
        this.imgView = imgView;
        loadding = R.drawable.placeholder_img;
        errorImg = R.drawable.placeholder_img;
        wifiStrategy = 0;
        // Measured size is read once here, so a view not yet measured gives 0 by 0; imgView must
        // not be null.
        transformation = new CropTransformation(imgView.getMeasuredWidth(), imgView.getMeasuredHeight());
    }

    public ImageLoaderParam wifiStrategy(int tag) {
        this.wifiStrategy = tag;
        return this;
    }

    public ImageLoaderParam loadding(int loadPlaceHolder) {
        this.loadding = loadPlaceHolder;
        return this;
    }

    public ImageLoaderParam errorImg(int errorPlaceHolder) {
        this.errorImg = errorPlaceHolder;
        return this;
    }

    /**
     * Replaces the default crop; the cache-first path in GlideImageLoaderStrategy does not apply
     * it.
     */
    public ImageLoaderParam transFormation(Transformation transformation) {
        this.transformation = transformation;
        return this;
    }

    public ImageLoaderParam imageWrapper(ImageWrapper wrapper) {
        this.imageWrapper = wrapper;
        return this;
    }

    public ImageWrapper getImageWrapper() {
        return imageWrapper;
    }

    public String getUrl() {
        return url;
    }

    public int getLoadding() {
        return loadding;
    }

    public int getErrorImg() {
        return errorImg;
    }

    public ImageView getImgView() {
        return imgView;
    }

    public int getWifiStrategy() {
        return wifiStrategy;
    }

    public Transformation getTransformation() {
        return transformation;
    }

    public interface ImageWrapper{
        Bitmap wrap(Bitmap source);
    }
}
