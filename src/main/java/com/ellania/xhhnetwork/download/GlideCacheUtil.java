/*
 * Reports and clears Glide's image caches. getCacheSize walks the photo cache directory
 * recursively and formats the total; clearImageAllCache empties the memory and disk caches, each
 * on the thread it needs.
 */
package com.ellania.xhhnetwork.download;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * Glide图片缓存的大小与清除
 */
public class GlideCacheUtil {

    /**
     * Created eagerly; the class holds no state.
     */
    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 清除内存与磁盘中的图片缓存
     */
    public void clearImageAllCache(final Context context) {
        // 内存缓存只能在主线程清除，磁盘缓存只能在子线程清除
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(context).clearDiskCache();
                }
            }).start();
        } else {
            // Off the main thread, only the disk cache is cleared and memory is left as it is.
            Glide.get(context).clearDiskCache();
        }
    }

    /**
     * Glide磁盘缓存大小，如"1.25MB"
     */
    public String getCacheSize(Context context) {
        File cacheDir = Glide.getPhotoCacheDir(context);
        // A missing cache directory reports 0, shown as "0.0Byte".
        return getFormatSize(cacheDir == null ? 0 : getFolderSize(cacheDir));
    }

    private long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null for a plain file or on a read error, and such entries add
        // nothing.
        if (files != null) {
            for (File child : files) {
                size += child.isDirectory() ? getFolderSize(child) : child.length();
            }
        }
        return size;
    }

    /**
     * Divides by 1024 until the value drops below one of the next unit, then rounds half up to two
     * places. For example, 1310720 bytes gives 1280 KB, then 1.25 MB, so "1.25MB". Under 1024
     * bytes the raw double prints, e.g. "512.0Byte".
     */
    private String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
