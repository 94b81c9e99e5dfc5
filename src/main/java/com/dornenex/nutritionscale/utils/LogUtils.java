package com.dornenex.nutritionscale.utils;

/**
 * Tagged log output, handed on to the app's logger (LogUtil) with the tag leading the message.
 */
public class LogUtils {

    public static void v(String tag, String msg) {
        LogUtil.v(tag + ": " + msg);
    }

    public static void d(String tag, String msg) {
        LogUtil.d(tag + ": " + msg);
    }

    public static void i(String tag, String msg) {
        LogUtil.i(tag + ": " + msg);
    }

    public static void e(String tag, String msg) {
        LogUtil.e(tag + ": " + msg);
    }
}
