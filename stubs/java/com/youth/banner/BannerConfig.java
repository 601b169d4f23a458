// Stand-in for Banner 1.4.x's BannerConfig (com.youth.banner).
package com.youth.banner;

public class BannerConfig {

    /** Indicator gravity: bottom right. */
    public static final int RIGHT = 7;
}
