// Stand-in for the Alibaba Baichuan trade SDK (not served). Taobao sign-in callback.
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {
    void onSuccess(int loginResult, String openId, String userNick);

    void onFailure(int code, String msg);
}
