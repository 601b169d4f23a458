// Stand-in for Banner 1.4.x's ImageLoader (com.youth.banner.loader).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Loads one banner image (whatever the banner was given in setImages) into its view. */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
