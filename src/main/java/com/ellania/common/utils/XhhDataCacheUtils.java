/*
 * Stores Serializable objects as files, one file per key, in a folder under the app cache
 * directory. Each static get call builds a new instance and creates the folder. The default folder
 * is XhhDataCache/<uid>, where the uid comes from setUID and starts as "0". put writes the object
 * with Java serialization. get reads it back and reports a missing key separately from an
 * unreadable file, and getAsObject turns both cases into null.
 */
package com.ellania.common.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 对象的文件缓存：每个key一个文件，存放在应用缓存目录下的一个文件夹中
 */
public class XhhDataCacheUtils {

    private static final String TAG = "XhhDataCacheUtils";
    private static final String DEFAULT_CACHE_NAME = "XhhDataCache";

    /**
     * 当前用户标识，默认缓存按用户分文件夹
     */
    private static String sUid = "0";

    private final File mCacheDir;

    private XhhDataCacheUtils(File cacheDir) {
        mCacheDir = cacheDir;
        mCacheDir.mkdirs();
    }

    /**
     * 当前用户的默认缓存
     */
    public static XhhDataCacheUtils get(Context context) {
        return get(context, DEFAULT_CACHE_NAME + "/" + sUid);
    }

    /**
     * 缓存目录下名为cacheName的文件夹
     */
    public static XhhDataCacheUtils get(Context context, String cacheName) {
        return new XhhDataCacheUtils(new File(context.getCacheDir(), cacheName));
    }

    public static void setUID(String uid) {
        sUid = uid;
    }

    public File file(String key) {
        // The file name is the key's hash code in decimal. For example, a key whose hashCode is
        // -42 is stored in the file "-42".
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            LoggerUtils.e(TAG, "put " + key + ": " + e);
        }
    }

    /**
     * 读取缓存对象
     *
     * @throws FileNotFoundException 没有该key的缓存
     */
    public Object get(String key) throws FileNotFoundException {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file(key)))) {
            return in.readObject();
        } catch (FileNotFoundException e) {
            // The exception is rethrown so callers can tell an absent key from bad data. IO and
            // class errors are only logged and give null.
            throw e;
        } catch (IOException | ClassNotFoundException e) {
            LoggerUtils.e(TAG, "get " + key + ": " + e);
            return null;
        }
    }

    /**
     * 读取缓存对象，没有或读取失败时返回null
     */
    public Object getAsObject(String key) {
        try {
            return get(key);
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    public boolean remove(String key) {
        return file(key).delete();
    }
}
