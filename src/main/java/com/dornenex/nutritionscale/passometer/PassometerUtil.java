/*
 * Process-wide helper that decides whether the device can count steps, starts the step service,
 * and uploads the current step count. getInstance creates one instance on first call, and that
 * instance keeps the settings and the first context it was given. initPassoMeter is called first
 * with a view to hide on unsupported devices. Both upload methods read the shared step count and
 * weight from HomeFragment and do nothing without a context, a working network or a positive
 * count. One posts the result to EventBus, and the other passes it to the caller's callback.
 */
package com.dornenex.nutritionscale.passometer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.dornenex.nutritionscale.entity.StepNumBean;
import com.dornenex.nutritionscale.service.StepService;
import com.dornenex.nutritionscale.business.home.HomeFragment;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.NetworkUtil;
import com.dornenex.nutritionscale.utils.SettingManager;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import unnamed.JsonResponseCallback;
import unnamed.LoseWeightApi;
import unnamed.ResponseCallback;
import unnamed.UserPrefs;

public class PassometerUtil {

    /**
     * Static, set only when the single instance is created; contexts passed to later getInstance
     * calls are not stored.
     */
    private static Context context;
    private static PassometerUtil instance;
    private SettingManager settingManager;

    private PassometerUtil(Context c)
    {
        context = c;
        settingManager = SettingManager.getInstance(context);
    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists, and the inner
     * check stops two threads from both creating one.
     */
    public static PassometerUtil getInstance(Context context)
    {
        if (instance == null)
        {
            synchronized (PassometerUtil.class)
            {
                if (instance == null)
                {
                    instance = new PassometerUtil(context);
                }
            }
        }
        return instance;
    }

    /**
     * 有内置计步硬件监测器时才可启用计步功能
     */
    public boolean isSupportPassometer(Context context)
    {
        // Either the step counter or the step detector feature is enough.
        return (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER) || context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_DETECTOR));
    }

    /**
     * 初始化计步统计
     */
    public boolean initPassoMeter(Context context, View view)
    {
        if (isSupportPassometer(context))
        {
            LogUtil.e("***有记步功能***");
            context.startService(new Intent(context, StepService.class));
            return true;
        }
        else
        {
            LogUtil.e("***无记步功能***");
            // On devices without either sensor the given view is hidden and false is returned, so
            // the caller can skip step features.
            view.setVisibility(View.GONE);
            return false;
        }
    }

    public void updateStepCount2Server(Context context) {
        if(context != null) {
            if (NetworkUtil.isConnectIsNormal(context)) {
                int stepCount = HomeFragment.stepCount;
                // A count of zero or less is never uploaded, which also means no EventBus event is
                // posted for it.
                if (stepCount > 0) {
                    LoseWeightApi.submitWalkingSteps(UserPrefs.getInstance(context), HomeFragment.htWeightKg, stepCount, new JsonResponseCallback<StepNumBean>(StepNumBean.class) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On error an empty StepNumBean is posted, so subscribers still
                            // receive an event when the upload fails.
                            EventBus.getDefault().post(new StepNumBean());
                        }

                        @Override
                        public void onResponse(StepNumBean response, int id) {
                            EventBus.getDefault().post(response);
                        }
                    });
                }
            }
        }
    }

    /**
     * Same checks as the other overload, but the result goes only to the caller's callback;
     * nothing is posted to EventBus.
     */
    public void updateStepCount2Server(Context context, ResponseCallback callBack) {
        if(context != null) {
            if (NetworkUtil.isConnectIsNormal(context)) {
                int stepCount = HomeFragment.stepCount;
                if (stepCount > 0) {
                    LoseWeightApi.submitWalkingSteps(UserPrefs.getInstance(context), HomeFragment.htWeightKg, stepCount, callBack);
                }
            }
        }
    }
}
