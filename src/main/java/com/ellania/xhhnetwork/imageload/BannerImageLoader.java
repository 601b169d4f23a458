/*
 * Bridges the banner widget to the app image loader with corner radius 10; each path is cast to
 * String, so banner items must be strings.
 */
package com.ellania.xhhnetwork.imageload;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader{

	@Override
	public void displayImage(Context context, Object path, ImageView imageView) {
		com.ellania.imageloader.ImageLoader.loadImageWithRoundCorner(context, (String) path, imageView, 10);
	}
}
