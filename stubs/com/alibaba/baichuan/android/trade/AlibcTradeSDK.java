// Stand-in for the Alibaba Baichuan trade SDK (not served). Init: the stand-in has nothing to load, so init succeeds at once.
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {
    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        if (callback != null) callback.onSuccess();
    }
}
