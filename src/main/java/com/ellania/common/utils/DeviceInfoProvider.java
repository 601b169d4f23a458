/*
 * Collects identifying and descriptive values about the running Android device: telephony
 * identifiers, Bluetooth and Wi-Fi hardware addresses, the Android ID, build manufacturer, model
 * and SDK level, and a hash of build fields. Instance methods reach system services and the
 * content resolver through the Context held by the provider, while the static methods need no
 * instance at all. Several readers swallow exceptions and return null or an empty string instead
 * of throwing, so callers must handle missing values. The pseudo ID is computed once per process
 * and then served from a static cache.
 */
package com.ellania.common.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ellania.common.utils.encrypt.EncryptUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

/**
 * android设备信息提供者
 * 需要权限 <uses-permission
 * android:name="android.permission.BLUETOOTH" />
 */
public class DeviceInfoProvider {

    /**
     * Context used only to look up system services and the content resolver; it is held for the
     * provider's whole lifetime.
     */
    private Context mContext;

    /**
     * Lazily filled cache for getUniquePsuedoID, shared by all instances; null means it has not
     * been computed yet.
     */
    private static String UNIQUE_PSUEDO_ID = null;

    public DeviceInfoProvider(Context context) {
        this.mContext = context;
    }

    public static DeviceInfoProvider getProvider(Context context) {
        // Creates a fresh provider on every call; no instance is reused.
        return new DeviceInfoProvider(context);
    }

    /**
     * 获取deviceId
     *
     * @return
     */
    public String getDeviceId() {
        TelephonyManager mTm = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = null;
        // Any exception from the telephony call, such as a SecurityException when the phone-state
        // permission is missing, is swallowed, so the method returns null instead.
        try {
            deviceId = mTm.getDeviceId();
        } catch (Exception e) {

        }

        return deviceId;
    }

    /**
     * 获取SubscriberId
     *
     * @return
     */
    public String getSubscriberId() {
        TelephonyManager mTm = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        String subscriberId = null;
        try {
            subscriberId = mTm.getSubscriberId();
        } catch (Exception e) {

        }

        return subscriberId;
    }

    /**
     * 获取蓝牙地址
     *
     * @return
     */
    public String getBluetoothAddress() {
        String bluetoothAddress = null;
        try {
            // getDefaultAdapter returns null on a device without Bluetooth; the resulting
            // exception is caught and null is returned.
            bluetoothAddress = BluetoothAdapter.getDefaultAdapter().getAddress();
        } catch (Exception e) {

        }

        return bluetoothAddress;
    }

    /**
     * @return Android Id
     */
    public String getAndroidId() {
        // Unlike the other readers, this call is not wrapped in a try, so any failure propagates
        // to the caller.
        return Settings.Secure.getString(
                mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 获取生产厂商
     *
     * @return
     */
    public String getBrand() {

        String brand = android.os.Build.MANUFACTURER;
        // A manufacturer equal to Apple in any letter case is reported as other; every other value
        // passes through unchanged.
        if (brand.equalsIgnoreCase("Apple")) {    //过滤苹果机型
            brand = "other";
        }
        return brand;
    }

    /**
     * 获取系统版本号
     *
     * @return
     */
    public String getSystemVersion() {

        int verCode = android.os.Build.VERSION.SDK_INT;
        // Returns the SDK level as a decimal string, e.g. 30 becomes "30".
        return verCode + "";
    }

    /**
     * Android的API版本
     *
     * @return
     */
    public static int getAPIVersion() {
        int APIVersion = 0;
        try {
            // Build.VERSION.SDK holds the SDK level as a string; if it does not parse, the method
            // returns 0.
            APIVersion = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
        }
        return APIVersion;
    }

    /**
     * 获取wifi的mac地址
     *
     * @param context
     * @return
     */
    public static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        String macAddress = info.getMacAddress();
        // A null address is turned into an empty string before the colons are stripped, so the
        // result is never null; e.g. aa:bb:cc:dd:ee:ff becomes aabbccddeeff.
        if (macAddress == null) macAddress = "";
        macAddress = macAddress.replace(":", "");
        return macAddress;
    }

    /**
     * 获取Mac地址
     *
     * @return mac地址
     */
    public static String getMacAddress() {
        String macAddress = null;
        Process pp = null;
        LineNumberReader input = null;
        try {
            //根据制定名字获取无线的信息
            pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            input = new LineNumberReader(ir);
            String line = input.readLine();
            if (line != null) {
                macAddress = line.replace(":", "");
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
            if (pp != null) {
                pp.destroy();
            }
        }
        // A failed read or empty output yields an empty string, never null.
        if (macAddress == null) {
            macAddress = "";
        }
        return macAddress;
    }

    /**
     * 获取厂商
     *
     * @return
     */
    public static String getManufacturer() {

        final String MANUFACTURER = Build.MANUFACTURER;
        return MANUFACTURER;
    }

    /**
     * 获取型号
     *
     * @return
     */
    private String getModel() {
        return Build.MODEL;
    }


    public static String getUniquePsuedoID() {
        if (UNIQUE_PSUEDO_ID == null) {
            // Concatenates twelve Build fields in a fixed order, so the same device build always
            // produces the same string and therefore the same ID across app installs.
            String m_szLongID = new StringBuilder(Build.BOARD).append(Build.BRAND).append(Build.DEVICE).append(Build.DISPLAY)
                    .append(Build.HOST).append(Build.ID).append(Build.MANUFACTURER).append(Build.MODEL).append(Build.PRODUCT)
                    .append(Build.TAGS).append(Build.TYPE).append(Build.USER).toString();
            // The 32 lowercase hex digits of the MD5 are upper-cased before caching, so later
            // calls return the stored value without hashing again.
            UNIQUE_PSUEDO_ID = EncryptUtils.getMD5(m_szLongID).toUpperCase();
        }
        return UNIQUE_PSUEDO_ID;
    }

}
