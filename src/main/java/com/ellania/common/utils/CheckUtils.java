/*
 * Validates user input formats with regular expressions and masks phone numbers for display. Each
 * check that goes through matches returns false for null.
 */
package com.ellania.common.utils;

import android.content.res.Resources;

import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public class CheckUtils {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private static boolean matches(String regex, String input) {
        return input != null && Pattern.matches(regex, input);
    }

    /**
     * 手机号：1开头，第二位3-9，共11位
     */
    public static boolean isMobileNO(String mobile) {
        return matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * 号码：1开头的11位数字
     */
    public static boolean validateMobile(String mobile) {
        // This check is looser than isMobileNO because any second digit is allowed: 12345678901
        // passes here but fails there.
        return matches("^1\\d{10}$", mobile);
    }

    /**
     * 密码：8-16位
     */
    public static boolean validatePassword(String password) {
        return password != null && password.length() >= 8 && password.length() <= 16;
    }

    public static boolean isEmail(String email) {
        return matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    /**
     * 笔名：汉字、字母、数字或下划线（长度由调用方另行检查）
     */
    public static boolean isPenname(String penname) {
        return matches("^[\\u4e00-\\u9fa5a-zA-Z0-9_]+$", penname);
    }

    /**
     * 真实姓名：2-15个汉字，可含间隔号
     */
    public static boolean isAuthorName(String name) {
        return matches("^[\\u4e00-\\u9fa5·]{2,15}$", name);
    }

    /**
     * 18位身份证号：格式、出生日期月日范围及校验码
     */
    public static boolean isIDCard18(String idCard) {
        // The pattern checks month 01 to 12 and day 01 to 31 without matching days to months, so a
        // 31st in any month passes this step.
        if (!matches("^\\d{6}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$", idCard)) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each of the first 17 digits is multiplied by its weight in ID_WEIGHTS. The sum
            // modulo 11 selects the expected final character, which is compared ignoring case, so
            // a lower-case x counts as X.
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(idCard.charAt(17)) == ID_CHECK_CODES[sum % 11];
    }

    /**
     * 隐藏手机号中间四位：138****1234
     */
    public static String formatPhoneNumber(String phone) {
        if (phone == null || phone.length() != 11) {
            // Numbers that are not exactly 11 characters long, and null, are returned unchanged.
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static Resources getResources() {
        return AppUtils.getResource();
    }
}
