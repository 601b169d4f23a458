/*
 * Makes a storage directory under the app's external cache and copies asset files onto storage.
 * createTmpDir builds its directory through makeDir and falls back to the cache root.
 * copyFromAssets streams one asset into a destination file, and skips the copy when the file
 * exists and overwriting is off.
 */
package com.ellania.reader.component.reader.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.ellania.base.XhhAppliction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 主要用作copy assets中的资源文件
 */
public class FileUtil {

    /**
     * 创建临时文件夹
     */
    public static String createTmpDir(Context context) {
        //语音合成模型文件目录
        String sampleDir = "baiduTTS";
        // The path is the external cache directory with a fixed subfolder name appended.
        String tmpDir = XhhAppliction.getInstance().getExternalCacheDir() + File.separator + sampleDir;
        if (!makeDir(tmpDir)) {
            //创建失败时改用缓存目录
            tmpDir = XhhAppliction.getInstance().getExternalCacheDir().getAbsolutePath();
            // This is the second and last attempt; if the cache root also can't be created, the
            // RuntimeException reaches the caller.
            if (!makeDir(tmpDir)) {
                throw new RuntimeException("create model resources dir failed :" + tmpDir);
            }
        }
        return tmpDir;
    }

    /**
     * 创建文件夹
     */
    public static boolean makeDir(String dirPath) {
        File file = new File(dirPath);
        if (!file.exists()) {
            // mkdirs also creates missing parent folders. An existing path returns true without
            // checking that it is a directory.
            return file.mkdirs();
        }
        return true;
    }

    /**
     * 将assests中的内容拷贝到sd卡中
     *
     * @param assets    AssetManager
     * @param source    assets中的文件路径
     * @param dest      目标文件
     * @param isCover   是否覆盖
     */
    public static void copyFromAssets(AssetManager assets, String source, String dest, boolean isCover) throws IOException {
        File file = new File(dest);
        // 1. 文件覆盖、2. 文件不覆盖并且文件不存在
        if (isCover || (!isCover && !file.exists())) {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = assets.open(source);
                String path = dest;
                fos = new FileOutputStream(path);
                byte[] buffer = new byte[1024];
                int size = 0;
                // read returns -1 at end of stream, which ends the loop. A zero-length read writes
                // nothing.
                while ((size = is.read(buffer, 0, 1024)) >= 0) {
                    fos.write(buffer, 0, size);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A non-null fos means the destination was already opened, so the partial file is
                // deleted before the exception is rethrown.
                if (fos != null) {
                    file.delete();
                }
                throw e;
            } finally {
                if (fos != null) {
                    // The nested finally closes the input stream even if closing the output stream
                    // throws.
                    try {
                        fos.close();
                    } finally {
                        if (is != null) {
                            is.close();
                        }
                    }
                } else if (is != null) {
                    is.close();
                }
            }
        }
    }
}
