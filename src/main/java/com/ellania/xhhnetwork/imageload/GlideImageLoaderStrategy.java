/*
 * Loads images into an ImageView through Glide, with two request shapes chosen from the
 * parameter's wifi strategy. The full request applies the parameter's transformation and caches
 * the transformed result; the cache-first request uses only the URL and placeholders. Both skip
 * the load and log instead when the context is a destroyed Activity or the call is off the main
 * thread.
 */
package com.ellania.xhhnetwork.imageload;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.Util;
import com.ellania.common.utils.LoggerUtils;
import com.ellania.imageloader.GlideApp;

public class GlideImageLoaderStrategy implements BaseImageLoaderStrategy {

	/**
	 * @param ctx   context
	 * @param param ImageLoaderParam
	 */
	@Override
	public void loadImage(Context ctx, ImageLoaderParam param) {
		// 策略 1：仅在网络类型 4 下正常加载，否则优先使用缓存
		if (param.getWifiStrategy() == 1) {
			if (ImageLoaderUtil.getNetWorkType(ctx) == 4) {
				loadNormal(ctx, param);
			} else {
				loadCache(ctx, param);
			}
		} else {
			loadNormal(ctx, param);
		}
	}

	private void loadNormal(Context ctx, ImageLoaderParam param) {
		// Only this path checks for a null context before building the request.
		if (ctx != null) {
			if (ctx instanceof Activity) {
				//如果activity关闭，则不加载图片。确保图片加载不出问题
				if (((Activity) ctx).isDestroyed()) {
					LoggerUtils.e("GlideImageLoaderStrategy--> :", "Picture loading failed,activity is Destroyed");
				} else {
					requestGlide(ctx, param);
				}
			} else {
				requestGlide(ctx, param);
			}
		} else {
			LoggerUtils.e("GlideImageLoaderStrategy--> :", "You must pass in a non null ctx");
		}
	}

	private void requestGlide(Context ctx, ImageLoaderParam param) {
		if (Util.isOnMainThread()) {
			// Placeholder shows while loading and the error drawable on failure; RESOURCE stores
			// only the decoded, transformed image on disk, so another transformation of the same
			// URL is decoded again.
			GlideApp.with(ctx)
					.load(param.getUrl())
					.transform(param.getTransformation())
					.placeholder(param.getLoadding())
					.error(param.getErrorImg())
					.dontAnimate()
					.fitCenter()
					.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
					.into(param.getImgView());
		} else {
			LoggerUtils.e("GlideImageLoaderStrategy--> :", "You must call this method on the main thread");
		}
	}

	/**
	 * @param ctx   context
	 * @param param ImageLoaderParam
	 */
	private void loadCache(Context ctx, ImageLoaderParam param) {
		// This path applies no transformation and no null check; ALL caches both source and result.
		if (ctx instanceof Activity && ((Activity) ctx).isDestroyed()) {
			LoggerUtils.e("GlideImageLoaderStrategy--> :", "Picture loading failed,activity is Destroyed");
			return;
		}
		// Glide requests that target a view are only built on the main thread, so other threads
		// only get a log entry.
		if (!Util.isOnMainThread()) {
			LoggerUtils.e("GlideImageLoaderStrategy--> :", "You must call this method on the main thread");
			return;
		}
		GlideApp.with(ctx)
				.load(param.getUrl())
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.placeholder(param.getLoadding())
				.error(param.getErrorImg())
				.into(param.getImgView());
	}
}
