// Stand-in for JPush (cn.jiguang.sdk:jpush, not served): base receiver of push messages. No message
// ever arrives in this build.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
