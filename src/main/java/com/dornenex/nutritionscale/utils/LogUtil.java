/*
 * Wraps android.util.Log so that every call is dropped unless isDebug is true, and otherwise tags
 * each entry with the calling class, method and line. Each public method checks the flag first and
 * only then builds the tag through generateTag, so the stack walk costs nothing when logging is
 * off.
 */
package com.dornenex.nutritionscale.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * 描述：自定义日志工具类
 */

public class LogUtil {


    /**
     * 控制是否打开Log输出;true为打开，false为关闭
     */
    private static boolean isDebug;

    /**
     * 自定义前缀
     */
    public static String customTagPrefix = "Lefu_Energy";

    /**
     * 获取调用Log的类名和行数
     */
    private static String generateTag() {

        // Index 0 is generateTag itself and 1 is the LogUtil method that called it, so 2 is the
        // application code; calling generateTag from any other depth would name the wrong frame.
        StackTraceElement caller = new Throwable().getStackTrace()[2];

        String tag = "%s.%s(L:%d)";

        String callerClazzName = caller.getClassName();

        // Keeps the simple class name: com.app.MainActivity becomes MainActivity; a name without a
        // dot stays whole because lastIndexOf returns -1 and the substring starts at 0.
        callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);

        tag = String.format(tag, callerClazzName, caller.getMethodName(), caller.getLineNumber());

        tag = TextUtils.isEmpty(customTagPrefix) ? tag : customTagPrefix + ":" + tag;

        return tag;

    }

    private LogUtil() {

    }

    public static void v(String msg, Throwable tr) {

        if (!isDebug) return;

        Log.v(generateTag(), msg, tr);

    }

    public static void v(String msg) {

        if (!isDebug) return;

        Log.v(generateTag(), msg);

    }

    public static void d(String msg, Throwable tr) {

        if (!isDebug) return;

        Log.d(generateTag(), msg, tr);

    }

    public static void d(String msg) {

        if (!isDebug) return;

        Log.d(generateTag(), msg);

    }

    public static void i(String msg, Throwable tr) {

        if (!isDebug) return;

        Log.i(generateTag(), msg, tr);

    }

    public static void i(String msg) {

        if (!isDebug) return;

        Log.i(generateTag(), msg);

    }

    public static void w(String msg, Throwable tr) {

        if (!isDebug) return;

        Log.w(generateTag(), msg, tr);

    }

    public static void w(String msg) {

        if (!isDebug) return;

        Log.w(generateTag(), msg);

    }

    public static void w(Throwable tr) {

        if (!isDebug) return;

        Log.w(generateTag(), tr);

    }

    public static void e(String msg, Throwable tr) {

        if (!isDebug) return;

        Log.e(generateTag(), msg, tr);

    }

    public static void e(String msg) {

        if (!isDebug) return;

        Log.e(generateTag(), msg);

    }

    public static void wtf(Throwable tr) {

        if (!isDebug) return;

        Log.wtf(generateTag(), tr);

    }

    public static void wtf(String msg) {

        if (!isDebug) return;

        Log.wtf(generateTag(), msg);

    }

    public static void wtf(String msg, Throwable tr) {

        if (!isDebug) return;

        Log.wtf(generateTag(), msg, tr);

    }
}
