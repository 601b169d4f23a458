// Stand-in for Umeng share's PlatformConfig (com.umeng.socialize).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

/** The app keys of each share platform. */
public class PlatformConfig {

    public static class Platform {
        public final String appId;
        public final String appSecret;

        Platform(String appId, String appSecret) {
            this.appId = appId;
            this.appSecret = appSecret;
        }
    }

    private static final Map<SHARE_MEDIA, Platform> PLATFORMS = new EnumMap<>(SHARE_MEDIA.class);

    public static void setWeixin(String appId, String appSecret) {
        PLATFORMS.put(SHARE_MEDIA.WEIXIN, new Platform(appId, appSecret));
    }

    public static void setQQZone(String appId, String appKey) {
        PLATFORMS.put(SHARE_MEDIA.QQ, new Platform(appId, appKey));
    }

    /**
     * The redirect URL is dropped here, while the library keeps it for Weibo.
     */
    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        PLATFORMS.put(SHARE_MEDIA.SINA, new Platform(appKey, appSecret));
    }

    public static Platform getPlatform(SHARE_MEDIA media) {
        return PLATFORMS.get(media);
    }
}
