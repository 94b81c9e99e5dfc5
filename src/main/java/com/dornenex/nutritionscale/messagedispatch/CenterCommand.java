/*
 * Logs the command id and JSON payload it receives, then queues a task on the UI thread of
 * whichever activity ActivityManagers reports as current.
 */
package com.dornenex.nutritionscale.messagedispatch;

import android.app.Activity;

import com.dornenex.nutritionscale.inteface.ICommand;
import com.dornenex.nutritionscale.utils.ActivityManagers;
import com.dornenex.nutritionscale.utils.LogUtils;

public class CenterCommand implements ICommand {
    private static String TAG = CenterCommand.class.getSimpleName();

    @Override
    public void excuteCom(int cmdId, String json) {
        LogUtils.d(TAG, "语音返回结果cmdId：" + cmdId + " json:" + json);
        // The activity is looked up on every call, so the task goes to the screen in front at that
        // moment.
        Activity activity = ActivityManagers.getInstance().currentActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }
}
