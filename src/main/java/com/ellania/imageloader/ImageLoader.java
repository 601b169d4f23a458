/*
 * Static helpers that load an image URL into an ImageView through Glide in three styles. Book
 * covers use centre-crop and a placeholder, another style crops and then rounds the corners, and
 * the plain style only crops. Each style has a private core that takes GlideRequests. Its public
 * overloads pass GlideApp.with for a Fragment, Activity or Context, so the request follows that
 * owner's lifecycle.
 */
package com.ellania.imageloader;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.ellania.R;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageLoader {

    private static void loadBookCover(GlideRequests glide, String url, ImageView cover) {
        glide.load(url)
                .centerCrop()
                .placeholder(R.mipmap.placeholder_book)
                .into(cover);
    }

    public static void loadBookCover(Fragment fragment, String url, ImageView cover) {
        loadBookCover(GlideApp.with(fragment), url, cover);
    }

    public static void loadBookCover(Activity activity, String url, ImageView cover) {
        loadBookCover(GlideApp.with(activity), url, cover);
    }

    public static void loadBookCover(Context context, String url, ImageView cover) {
        loadBookCover(GlideApp.with(context), url, cover);
    }

    private static void loadImageWithRoundCorner(GlideRequests glide, String url, ImageView mImageView, int radius){
        // The radius is passed straight through, with a margin of 0, and it applies to all four
        // corners.
        RoundedCornersTransformation roundedCorner = new RoundedCornersTransformation(radius, 0,
                RoundedCornersTransformation.CornerType.ALL);
        CenterCrop crop = new CenterCrop();
        // MultiTransformation runs the crop before the rounding, so the corners are cut on the
        // frame that is actually shown. In the other order the rounded corners would be cropped
        // away on most images.
        glide.load(url)
                .transform(new MultiTransformation(crop,roundedCorner))
                .into(mImageView);
    }

    public static void loadImageWithRoundCorner(Context context, String url, ImageView mImageView, int radius){
        loadImageWithRoundCorner(GlideApp.with(context), url, mImageView, radius);
    }

    public static void loadImageWithRoundCorner(Fragment fragment, String url, ImageView mImageView, int radius){
        loadImageWithRoundCorner(GlideApp.with(fragment), url, mImageView, radius);
    }

    public static void loadImageWithRoundCorner(Activity activity, String url, ImageView mImageView, int radius){
        loadImageWithRoundCorner(GlideApp.with(activity), url, mImageView, radius);
    }



    private static void loadImage(GlideRequests glide, String url, ImageView mImageView){
        CenterCrop crop = new CenterCrop();
        glide.load(url)
                .transform(crop)
                .into(mImageView);
    }

    public static void loadImage(Context context, String url, ImageView mImageView){
        loadImage(GlideApp.with(context), url, mImageView);
    }

    public static void loadImage(Fragment fragment, String url, ImageView mImageView){
        loadImage(GlideApp.with(fragment), url, mImageView);
    }

    public static void loadImage(Activity activity, String url, ImageView mImageView){
        loadImage(GlideApp.with(activity), url, mImageView);
    }
}
