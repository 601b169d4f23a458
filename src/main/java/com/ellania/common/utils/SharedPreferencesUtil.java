/*
 * Wraps one SharedPreferences file behind a static instance that init creates. getInstance returns
 * null until init has run, and a later init replaces the instance. Every put uses apply, which
 * updates the in-memory values at once and writes to disk in the background. Objects are stored as
 * fastjson text under their key and parsed back into the requested class.
 */
package com.ellania.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

/**
 * 应用首选项（XhhAppliction.initPrefs中初始化）；对象以JSON文本保存
 */
public class SharedPreferencesUtil {

    private static SharedPreferencesUtil prefsUtil;
    private SharedPreferences prefs;

    private SharedPreferencesUtil(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static void init(Context context, String prefsname, int mode) {
        prefsUtil = new SharedPreferencesUtil(context.getSharedPreferences(prefsname, mode));
    }

    public static SharedPreferencesUtil getInstance() {
        return prefsUtil;
    }

    public boolean getBoolean(String key, boolean defaultVal) {
        return prefs.getBoolean(key, defaultVal);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defaultVal) {
        return prefs.getString(key, defaultVal);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defaultVal) {
        return prefs.getInt(key, defaultVal);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putObject(String key, Object object) {
        // A value saved this way is a plain string, so getString on the same key returns the JSON
        // text.
        putString(key, JSON.toJSONString(object));
    }

    /**
     * 没有保存过时返回null
     */
    public <T> T getObject(String key, Class<T> clazz) {
        String json = prefs.getString(key, null);
        // A missing key gives null without any parsing.
        return json == null ? null : JSON.parseObject(json, clazz);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
