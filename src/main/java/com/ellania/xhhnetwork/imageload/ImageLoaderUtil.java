/*
 * A lazily created singleton that passes every image request to a Glide strategy fixed at
 * construction. It also offers a static network-type check, which reads the active network from
 * ConnectivityManager and grades mobile data as slow or fast by its subtype.
 */
package com.ellania.xhhnetwork.imageload;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 图片加载入口: hands each request to the loading strategy (Glide).
 */
public class ImageLoaderUtil {

    /** Network types returned by getNetWorkType */
    public static final int NETWORKTYPE_INVALID = 0;
    public static final int NETWORKTYPE_2G = 2;
    public static final int NETWORKTYPE_3G = 3;
    public static final int NETWORKTYPE_WIFI = 4;

    /**
     * Built on the first getInstance call; the method is synchronized, so concurrent first calls
     * create one instance.
     */
    private static ImageLoaderUtil mInstance;
    private BaseImageLoaderStrategy mStrategy;

    private ImageLoaderUtil() {
        mStrategy = new GlideImageLoaderStrategy();
    }

    public static synchronized ImageLoaderUtil getInstance() {
        if (mInstance == null) {
            mInstance = new ImageLoaderUtil();
        }
        return mInstance;
    }

    public void loadImage(Context context, ImageLoaderParam param) {
        mStrategy.loadImage(context, param);
    }

    /**
     * NETWORKTYPE_WIFI on Wi-Fi; on mobile data NETWORKTYPE_3G for a fast network, else
     * NETWORKTYPE_2G; NETWORKTYPE_INVALID without a connection.
     */
    public static int getNetWorkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as invalid.
        if (networkInfo == null || !networkInfo.isConnected()) {
            return NETWORKTYPE_INVALID;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORKTYPE_WIFI;
        }
        // Any connected type other than Wi-Fi is graded by its subtype.
        return isFastMobileNetwork(networkInfo.getSubtype()) ? NETWORKTYPE_3G : NETWORKTYPE_2G;
    }

    /**
     * Lists the slow subtypes and treats every other one as fast. For example, LTE returns true,
     * giving NETWORKTYPE_3G, while an UNKNOWN subtype returns false, giving NETWORKTYPE_2G.
     */
    private static boolean isFastMobileNetwork(int subtype) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return false;
            default:
                return true;
        }
    }
}
