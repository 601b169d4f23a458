/*
 * Offers static logging methods by level and tag, but every body is empty, so each call does
 * nothing.
 */
package com.ellania.common.utils;

public class LoggerUtils {

    public static void i(String flag, String log) {
    }

    public static void d(String flag, String log) {
    }

    public static void e(String flag, String log) {
    }

    public static void warnLog(String tag, String msg) {
    }

    public static void infoLog(String tag, String msg) {
    }
}
