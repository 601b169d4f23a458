package com.ellania.xhhnetwork.imageload;

import android.content.Context;

/**
 * 定义图片加载策略接口
 */
public interface BaseImageLoaderStrategy {
//	图片加载
	void loadImage(Context ctx, ImageLoaderParam param);
}
