/*
 * Keeps OkHttp cookies per host in memory and writes the whole map to SharedPreferences after each
 * change, so cookies survive restarts. saveFromResponse stores each cookie's string form keyed by
 * host and cookie name, so a newer cookie with the same name replaces the older one;
 * loadForRequest parses them back and drops expired or non-matching ones. saveFromResponse,
 * loadForRequest and clear synchronize on this instance; getCookies and getCookieStr return the
 * raw stored strings with no expiry filtering.
 */
package com.ellania.xhhnetwork.reqdatanetwork.http;

import com.ellania.common.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Cookie管理器
 */

public final class CookieManager implements CookieJar {
    
    /** Cookies首选项标识文件名称 */
    public static final String COOKIE_PREFS = "XHH_Cookies_Prefs";
    /** Memory cached <p/> Map<host,Map<key,cookie>> */
    private Map<String, Map<String, String>> cacheMap;

    public CookieManager() {
        // Restores the persisted map; when nothing is stored it starts empty and writes that back
        // at once.
        cacheMap = SharedPreferencesUtil.getInstance().getObject(COOKIE_PREFS, HashMap.class);
        if (cacheMap == null) {
            cacheMap = new HashMap<>();
            save();
        }
    }

    private void save() {
        // Serializes the whole map each time, so the cost grows with the number of stored cookies.
        SharedPreferencesUtil.getInstance().putObject(COOKIE_PREFS, cacheMap);
    }


    /** 保存Cookie */
    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (CollectionUtils.isNotEmpty(cookies)) {
            String host = url.host();
            Map<String, String> hostCks = cacheMap.get(host);
            if (hostCks == null) {
                hostCks = new HashMap<>();
                cacheMap.put(host, hostCks);
            }
            for (Cookie cookie : cookies) {
                // The value is the cookie's header form, such as "sid=1; path=/", which
                // Cookie.parse can read back later.
                hostCks.put(cookie.name(), cookie.toString());
            }
            save();
        }
    }

    /** 清除Cookie: the ones in memory and the stored copy (logout) */
    public synchronized void clear() {
        cacheMap.clear();
        save();
    }

    /** 获取Cookie */
    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        Map<String, String> hostCks = cacheMap.get(url.host());
        if (MapUtils.isNotEmpty(hostCks)) {
            Collection<String> snapshot = hostCks.values();
            for (String ckStr : snapshot) {
                Cookie cookie = Cookie.parse(url, ckStr);
                // Expired cookies are skipped here but stay in the stored map.
                if (cookie != null && cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                    cookies.add(cookie);
                }
            }
        }
        // Callers get a read-only list built fresh on each call.
        return Collections.unmodifiableList(cookies);
    }

    /**
     * getCookies
     * 可供外部调用，获取对应域名的cookie
     *
     * @param url url
     * @return collection of cookies
     */
    public Collection<String> getCookies(HttpUrl url) {
        Map<String, String> cks = cacheMap.get(url.host());
        if (MapUtils.isNotEmpty(cks)) {
            // This is the inner map's live values view, not a copy.
            return cks.values();
        }
        return CollectionUtils.emptyCollection();
    }

    /**
     * 获取请求中Cookie属性值
     *
     * @param url 请求地址
     * @return 以";"连接的Cookie值
     */
    public String getCookieStr(HttpUrl url) {
        // Entries keep their attributes, so two cookies join as "a=1; path=/;b=2; path=/".
        return StringUtils.join(getCookies(url), ";");
    }
}
