/*
 * Defines integer codes for share destinations, plus a lookup table that turns the social SDK's
 * SHARE_MEDIA values into those codes. A caller holding a SHARE_MEDIA gets the matching int from
 * PLATFORM_MAP. The static initializer fills the table once, when the class is first loaded, so it
 * is complete before any read.
 */
package com.ellania.common.constant;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Every int constant below has a distinct value, so each code names exactly one constant, although
 * several SHARE_MEDIA keys can map to the same code.
 */
public class ShareTarget {
  public final static int PlatformInstagram = 15;
  public final static int PlatformVKontakte = 36;
  public final static int PlatformEvernote = 996;
  public final static int PlatformKakao = 995;
  public final static int PlatformYiXin = 994;
  public final static int PlatformWechat = 997;
  public final static int PlatformQQ = 998;
  /**
   * PlatformAny and PlatformUnknown (0) are not tied to a single destination, and only
   * PlatformUnknown is used in PLATFORM_MAP.
   */
  public final static int PlatformAny = 999;
  public final static int PlatformUnknown = 0;

  public final static int PlatformSinaWeibo = 1;
  public final static int PlatformTencentWeibo = 2;
  public final static int PlatformSubQZone = 6;
  public final static int PlatformRenren = 7;
  public final static int PlatformKaixin = 8;
  public final static int PlatformDouBan = 5;
  public final static int PlatformFacebook = 10;
  public final static int PlatformFacebookMessenger = 46;
  public final static int PlatformFlickr = 34;
  public final static int PlatformTwitter = 11;
  public final static int PlatformYinXiang = 12;
  public final static int PlatformGooglePlus = 14;
  public final static int PlatformLinkedIn = 16;
  public final static int PlatformTumblr = 17;
  public final static int PlatformMingDao = 41;
  public final static int PlatformSubYiXinSession = 38;
  public final static int PlatformSubYiXinTimeline = 39;
  public final static int PlatformSubYiXinFav = 40;
  public final static int PlatformPinterest = 30;
  public final static int PlatformWhatsApp = 43;
  public final static int PlatformLine = 42;
  public final static int PlatformAliPaySocial = 50;
  // 系统分享
  public final static int PlatformSMS = 19;
  /**
   * Of the system share codes, only SMS and mail are reached by PLATFORM_MAP, because copy and
   * print have no SHARE_MEDIA key.
   */
  public final static int PlatformMail = 18;
  public final static int PlatformCopy = 21;
  public final static int PlatformPrint = 20;

  // 微信分享的类型
  public final static int PlatformSubWechatSession = 22;
  public final static int PlatformSubWechatTimeline = 23;
  public final static int PlatformSubWechatFav = 37;
  public final static int PlatformSubKakaoTalk = 44;
  public final static int PlatformSubKakaoStory = 45;
  public final static int PlatformSubQQFriend = 24;
  // 第三方服务
  public final static int PlatformInstapaper = 25;
  public final static int PlatformPocket = 26;
  public final static int PlatformYouDaoNote = 27;
  public final static int PlatformDropbox = 35;

  /**
   * Keyed by SHARE_MEDIA with 31 entries. get() returns null for a media that is not listed, and
   * unboxing that null into an int throws NullPointerException.
   */
  public final static Map<SHARE_MEDIA, Integer> PLATFORM_MAP;

  static {
    PLATFORM_MAP = new HashMap<>();
    PLATFORM_MAP.put(SHARE_MEDIA.GOOGLEPLUS, PlatformGooglePlus);
    PLATFORM_MAP.put(SHARE_MEDIA.SMS, PlatformSMS);
    PLATFORM_MAP.put(SHARE_MEDIA.EMAIL, PlatformMail);
    PLATFORM_MAP.put(SHARE_MEDIA.SINA, PlatformSinaWeibo);
    PLATFORM_MAP.put(SHARE_MEDIA.QZONE, PlatformSubQZone);
    PLATFORM_MAP.put(SHARE_MEDIA.QQ, PlatformSubQQFriend);
    PLATFORM_MAP.put(SHARE_MEDIA.RENREN, PlatformRenren);

    // WeChat's main entry maps to the top-level PlatformWechat code, while its circle and favorite
    // variants map to sub-codes, so the three stay distinguishable.
    PLATFORM_MAP.put(SHARE_MEDIA.WEIXIN, PlatformWechat);
    PLATFORM_MAP.put(SHARE_MEDIA.WEIXIN_CIRCLE, PlatformSubWechatTimeline);
    PLATFORM_MAP.put(SHARE_MEDIA.WEIXIN_FAVORITE, PlatformSubWechatSession);

    PLATFORM_MAP.put(SHARE_MEDIA.TENCENT, PlatformQQ);
    PLATFORM_MAP.put(SHARE_MEDIA.DOUBAN, PlatformDouBan);
    PLATFORM_MAP.put(SHARE_MEDIA.FACEBOOK, PlatformFacebook);
    PLATFORM_MAP.put(SHARE_MEDIA.TWITTER, PlatformTwitter);
    // Media with no dedicated code map to PlatformUnknown, so a lookup for them returns 0 rather
    // than null. LAIWANG, LAIWANG_DYNAMIC, FOURSQUARE and YNOTE take this path.
    PLATFORM_MAP.put(SHARE_MEDIA.LAIWANG, PlatformUnknown);
    PLATFORM_MAP.put(SHARE_MEDIA.LAIWANG_DYNAMIC, PlatformUnknown);

    // YIXIN uses the top-level PlatformYiXin code and YIXIN_CIRCLE uses the timeline sub-code,
    // following the same pattern as WeChat above.
    PLATFORM_MAP.put(SHARE_MEDIA.YIXIN, PlatformYiXin);
    PLATFORM_MAP.put(SHARE_MEDIA.YIXIN_CIRCLE, PlatformSubYiXinTimeline);
    PLATFORM_MAP.put(SHARE_MEDIA.INSTAGRAM, PlatformInstagram);
    PLATFORM_MAP.put(SHARE_MEDIA.PINTEREST, PlatformPinterest);
    PLATFORM_MAP.put(SHARE_MEDIA.EVERNOTE, PlatformEvernote);
    PLATFORM_MAP.put(SHARE_MEDIA.POCKET, PlatformPocket);
    PLATFORM_MAP.put(SHARE_MEDIA.LINKEDIN, PlatformLinkedIn);
    PLATFORM_MAP.put(SHARE_MEDIA.FOURSQUARE, PlatformUnknown);
    PLATFORM_MAP.put(SHARE_MEDIA.YNOTE, PlatformUnknown);
    PLATFORM_MAP.put(SHARE_MEDIA.WHATSAPP, PlatformWhatsApp);
    PLATFORM_MAP.put(SHARE_MEDIA.LINE, PlatformLine);
    PLATFORM_MAP.put(SHARE_MEDIA.FLICKR, PlatformFlickr);
    PLATFORM_MAP.put(SHARE_MEDIA.TUMBLR, PlatformTumblr);
    PLATFORM_MAP.put(SHARE_MEDIA.ALIPAY, PlatformAliPaySocial);
    PLATFORM_MAP.put(SHARE_MEDIA.KAKAO, PlatformKakao);
  }
}
