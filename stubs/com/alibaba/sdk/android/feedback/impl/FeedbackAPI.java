// Stand-in for the Alibaba Baichuan feedback SDK (not served). Its feedback page is served by Alibaba and
// cannot be opened here: openFeedbackActivity reports that to the registered error callback.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.content.Context;

import com.alibaba.sdk.android.feedback.util.ErrorCode;
import com.alibaba.sdk.android.feedback.util.FeedbackErrorCallback;

import java.util.concurrent.Callable;

public class FeedbackAPI {
    private static Context context;
    private static FeedbackErrorCallback errorCallback;
    private static Callable leaveCallback;
    private static boolean translucent;
    private static int backIcon;

    public static void init(Application application, String appKey, String appSecret) {
        context = application;
    }

    public static void addErrorCallback(FeedbackErrorCallback callback) {
        errorCallback = callback;
    }

    public static void addLeaveCallback(Callable callback) {
        leaveCallback = callback;
    }

    public static void setTranslucent(boolean value) {
        translucent = value;
    }

    public static void setBackIcon(int resId) {
        backIcon = resId;
    }

    public static void openFeedbackActivity() {
        if (errorCallback != null) {
            errorCallback.onError(context, "the feedback service is not available", ErrorCode.NOT_AVAILABLE);
        }
    }
}
