// Stand-in for the Alibaba Baichuan feedback SDK (not served): why the feedback page failed.
package com.alibaba.sdk.android.feedback.util;

public enum ErrorCode {
    NOT_AVAILABLE
}
