/*
 * Shrinks an image before upload in two passes. A bounds-only decode reads the image size and a
 * power-of-two sample size is chosen. Then the sampled bitmap is written as JPEG at quality 80 to
 * small_<name> in the cache directory. If decoding or writing fails, the original file is
 * returned.
 */
package com.ellania.common.utils.cameraphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ellania.common.utils.LoggerUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前压缩图片
 */
public class FileUtil {

    private static final int MAX_WIDTH = 480;
    private static final int MAX_HEIGHT = 800;

    /**
     * 按480x800缩小采样并以JPEG(80%)写入缓存目录，返回压缩后的文件；失败时返回原文件
     */
    public static File getSmallBitmap(Context context, String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, MAX_WIDTH, MAX_HEIGHT);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        File source = new File(filePath);
        if (bitmap == null) {
            return source;
        }
        File small = new File(context.getCacheDir(), "small_" + source.getName());
        try (FileOutputStream out = new FileOutputStream(small)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            LoggerUtils.e("FileUtil", e.getMessage());
            return source;
        } finally {
            // The bitmap is recycled in finally, so its memory is released on both the success
            // path and the write-failure path.
            bitmap.recycle();
        }
        return small;
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // The sample size doubles while the next halving still keeps both sides at or above
        // 480x800. For a 2000x3000 image it stops at 2 (1000x1500), because 4 would give a height
        // of 750, below 800.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
