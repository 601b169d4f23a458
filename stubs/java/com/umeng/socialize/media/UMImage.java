// Stand-in for Umeng share's UMImage (com.umeng.socialize.media).
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

/** An image to share: a URL, a file or a drawable resource. */
public class UMImage {

    private final Object mSource;
    private UMImage mThumb;

    public UMImage(Context context, String url) {
        mSource = url;
    }

    public UMImage(Context context, File file) {
        mSource = file;
    }

    public UMImage(Context context, int resId) {
        mSource = resId;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }
}
