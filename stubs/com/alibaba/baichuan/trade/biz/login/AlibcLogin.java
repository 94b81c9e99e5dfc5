// Stand-in for the Alibaba Baichuan trade SDK (not served). Taobao sign-in: it never completes here; the callback gets a failure on the
// main thread and the session stays empty.
package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;

import com.ali.auth.third.core.model.Session;

public class AlibcLogin {
    private static final AlibcLogin instance = new AlibcLogin();
    private final Session session = new Session();

    public static AlibcLogin getInstance() {
        return instance;
    }

    public void showLogin(final AlibcLoginCallback callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(-1, "Taobao sign-in is not available, sign-in did not complete");
            }
        });
    }

    public Session getSession() {
        return session;
    }
}
