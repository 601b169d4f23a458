/*
 * Stores one boolean under the key hasShowCamera in shared preferences. The value reads as false
 * until it is set, and it records whether the camera permission hint has been shown.
 */
package com.ellania.common.utils.cameraphoto;

import com.ellania.common.utils.SharedPreferencesUtil;

/**
 * 记录是否已经提示过摄像头权限
 */
public class SharedPreferenceMark {

    private static final String HAS_SHOW_CAMERA = "hasShowCamera";

    public static boolean getHasShowCamera() {
        return SharedPreferencesUtil.getInstance().getBoolean(HAS_SHOW_CAMERA, false);
    }

    public static void setHasShowCamera(boolean hasShow) {
        SharedPreferencesUtil.getInstance().putBoolean(HAS_SHOW_CAMERA, hasShow);
    }
}
