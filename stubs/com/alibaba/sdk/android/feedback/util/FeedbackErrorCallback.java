// Stand-in for the Alibaba Baichuan feedback SDK (not served): error callback.
package com.alibaba.sdk.android.feedback.util;

import android.content.Context;

public interface FeedbackErrorCallback {
    void onError(Context context, String errorMessage, ErrorCode errorCode);
}
