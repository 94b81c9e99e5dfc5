/*
 * Runs as a started Android service that turns step-sensor readings into three outputs: a
 * broadcast carrying the count, an ongoing notification showing steps and estimated calories, and
 * an upload through LoseWeightApi. onCreate loads UserPrefs, gets the SensorManager, sets
 * stepLength, registers the sensor listeners and creates the notification channel. onDestroy
 * removes the listeners and clears all notifications. Only step-counter events drive the outputs;
 * step-detector events are just logged. The channel id "6022" is shared by channel creation and
 * the Oreo builder, and notification id 6023 is reused so each update replaces the last one.
 */
package com.dornenex.nutritionscale.db.passometer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.home.HomeFragment;
import com.dornenex.nutritionscale.business.login.SplashActivity;
import com.dornenex.nutritionscale.entity.StepNumBean;

import java.text.SimpleDateFormat;
import java.util.Locale;

import unnamed.JsonResponseCallback;
import unnamed.LogUtils;
import unnamed.LoseWeightApi;
import unnamed.StepLengthCalculator;
import unnamed.StepLengthConfig;
import unnamed.UserPrefs;
import okhttp3.Call;

public class PassometerService extends Service implements SensorEventListener {

    // 传感器管理
    public SensorManager sensorManager;
    // 用户数据
    public UserPrefs userData;
    /**
     * Uses the device's default locale and only formats the log timestamp in onSensorChanged.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Starting value only; onCreate overwrites it from StepLengthCalculator, and it is the last
     * factor in calculateCalories.
     */
    public float stepLength = 3.16f;
    public Context appContext;
    /**
     * Filled lazily by getNotificationManager and set back to null in onDestroy.
     */
    public NotificationManager notificationManager;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can't be bound; it runs only when started.
        return null;
    }


    /**
     * @param title       标题
     * @param content     内容
     * @param backIntent,通知点击之后，跳转到的Activty
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public Notification.Builder buildLollipopNotification(String title, String content, Intent backIntent) {
        // Request code 0 with FLAG_UPDATE_CURRENT makes every build reuse one PendingIntent and
        // refresh its intent. FLAG_IMMUTABLE stops whoever fires it from filling in the intent.
        PendingIntent backPendingIntent = PendingIntent.getActivity(this, 0, backIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        return new Notification.Builder(getApplicationContext())
                .setContentIntent(backPendingIntent)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                .setContentTitle(title)
                .setSmallIcon(R.mipmap.logo_24x24)
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setColor(getResources().getColor(R.color.col_54c27b))
                .setShowWhen(true)
                .setContentText(content);
    }

    /**
     * 构建compat样式notification, 用于android5.0以下系统使用
     */
    public NotificationCompat.Builder buildCompatNotification(String title, String content, Intent backIntent) {
        PendingIntent backPendingIntent = PendingIntent.getActivity(this, 0, backIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Used below Lollipop. It shows the same content as the two framework builders and takes
        // no channel id.
        return new NotificationCompat.Builder(getApplicationContext())
                .setContentIntent(backPendingIntent)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                .setContentTitle(title)
                .setSmallIcon(R.mipmap.logo_24x24)
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setColor(getResources().getColor(R.color.col_54c27b))
                .setShowWhen(true)
                .setContentText(content);
    }

    /**
     * 构建带通知渠道的notification, 用于android8.0及以上系统使用
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder buildOreoNotification(String title, String content, Intent backIntent) {
        PendingIntent backPendingIntent = PendingIntent.getActivity(this, 0, backIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // "6022" must match the channel made in initNotificationChannel; on Android 8.0 and later
        // a notification posted to a channel that doesn't exist is not shown.
        return new Notification.Builder(getApplicationContext(), "6022")
                .setContentIntent(backPendingIntent)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                .setContentTitle(title)
                .setSmallIcon(R.mipmap.logo_24x24)
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setColor(getResources().getColor(R.color.col_54c27b))
                .setShowWhen(true)
                .setContentText(content);
    }


    /**
     * @description :用于获取NotificationManager
     */
    public final NotificationManager getNotificationManager() {
        // Fetches the system NotificationManager once and caches it; after onDestroy nulls the
        // field, the next call fetches it again.
        if (null == notificationManager)
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        return notificationManager;
    }

    /**
     * @description :初始化通知栏渠道
     */
    public final void initNotificationChannel() {
        appContext = this.getApplicationContext();
        // Without an application context the method returns before the channel is created.
        if (null == appContext) {
            return;
        }
        notificationManager = getNotificationManager();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("6022", "LefuEneryPMService", NotificationManager.IMPORTANCE_DEFAULT);
            // Muting the channel keeps frequent step updates silent. Once a channel exists,
            // calling this again with the same id doesn't change its sound or importance.
            channel.setSound(null, null);
            getNotificationManager().createNotificationChannel(channel);
        }
    }

    /**
     * 注册传感器
     */
    public final void registerSensors() {

        // 检查计步传感器
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER)) {
            // The same listener is registered on both sensor types, and sensorManager must already
            // be set, which onCreate does before calling this.
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
        // 检查步伐检测传感器
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_DETECTOR)) {
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR),
                    SensorManager.SENSOR_DELAY_NORMAL);

        }
    }

    /**
     * Estimates calories as (height - 100) / 100 × steps / 3500 × 60 × stepLength, truncated to
     * int. Example: height 170, 1000 steps and stepLength 3.16 give 700, then 0.2, then 0.2 × 60 ×
     * 3.16 = 37.92, which returns 37.
     */
    public final int calculateCalories(int curSteps) {
        int height = userData.getHeight();
        // Heights of 100 or less become 101, so the per-step factor stays positive: 0.01 rather
        // than 0 or a negative value.
        if (height <= 100) {
            height = 101;
        }
        double mileage = (height - (double) 100) / 100 * (double) curSteps;
        double i = mileage / 3500.0f;
        return (int) (i * 60 * (double) stepLength);
    }

    /**
     * 显示步数通知
     *
     * @param curSteps
     */
    public final void showStepNotification(int curSteps) {
        Notification notification = null;
        String title = getString(R.string.app_name);
        // Builds the text from the step count, a string resource, a run of spaces, the calorie
        // estimate and a second string resource.
        String content = curSteps + getString(R.string.notifyStep) + "       " + calculateCalories(curSteps) + getString(R.string.notifyKcal);
        Intent backIntent = new Intent(this, SplashActivity.class);
        // NEW_TASK lets the activity start from outside an activity context; CLEAR_TOP removes
        // activities stacked above an existing SplashActivity.
        backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Picks the builder by SDK level: the channel builder from 8.0, the framework builder from
        // 5.0, and the compat builder below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder builder = buildOreoNotification(title, content, backIntent);
            notification = builder.build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Notification.Builder builder = buildLollipopNotification(title, content, backIntent);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = buildCompatNotification(title, content, backIntent);
            notification = builder.build();
        }
        if (null != notification) {
            // FLAG_NO_CLEAR keeps the "Clear all" action from removing the notification.
            notification.flags = Notification.FLAG_NO_CLEAR;
            // Reusing id 6023 replaces the previous step notification instead of adding a new one.
            getNotificationManager().notify(6023, notification);
        }
    }

    /**
     * 取消注册传感器
     */

    public void unregisterSensors() {
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER)) {
            // unregisterListener(this) detaches this listener from every sensor at once, so once
            // it has run the second call has nothing left to remove.
            sensorManager.unregisterListener(this);
        }

        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_DETECTOR)) {
            sensorManager.unregisterListener(this);
        }

    }

// ------------------------------------------------------------------------


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        LogUtils.log(sensor.getName() + "---" + accuracy);
    }

    @Override
    public void onCreate() {

        super.onCreate();
        // userData must be set before anything calls calculateCalories, and sensorManager before
        // registerSensors.
        userData = UserPrefs.getInstance(this);
        sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
        // HomeFragment.htWeightKg is read only here, so a later weight change doesn't affect
        // stepLength until the service is created again.
        stepLength = StepLengthCalculator.calculate(
                new StepLengthConfig(), (float) HomeFragment.htWeightKg, userData.getSex(), getApplicationContext());
        registerSensors();
        initNotificationChannel();

    }

    @Override
    public void onDestroy() {

        unregisterSensors();
        if (null != notificationManager) {
            // Removes the ongoing step notification along with any other notification this app has
            // posted.
            notificationManager.cancelAll();
            notificationManager = null;
        }
        super.onDestroy();
    }


    /**
     * 当传感器的值改变的时候回调该方法
     *
     * @param event
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            // For the step counter, values[0] is the total number of steps since the last reboot,
            // as a float. Example: 1234.0 becomes 1234 and is sent as the string "1234".
            int steps = (int) event.values[0];
            LogUtils.log("***event.values[0]-->"+event.values.length);
            // event.timestamp is in nanoseconds since boot. It is converted to wall-clock
            // milliseconds for the formatter.
            LogUtils.log("总步伐计数:"+event.values[0]+"***timeStamp-->" + event.timestamp + "当前步伐时间:"+dateFormat.format(System.currentTimeMillis() - SystemClock.elapsedRealtime() + event.timestamp/1000000L)+"***accuracy-->" + event.accuracy);

            //发送步数广播
            Intent intent = new Intent("com.dornenex.nutritionscale.db.passometer");
            // Locale.US keeps the digits ASCII whatever the device language is.
            intent.putExtra("STEP_COUNT", String.format(Locale.US, "%d", steps));
            sendBroadcast(intent);

            //显示一个通知
            showStepNotification(steps);
            // Uploads on every step-counter event. Both callbacks are empty, so success and
            // failure are ignored.
            LoseWeightApi.submitWalkingSteps(userData, HomeFragment.htWeightKg, steps, new JsonResponseCallback<StepNumBean>(StepNumBean.class) {
                @Override
                public void onSuccess(StepNumBean jsonObject, int id) {

                }

                @Override
                public void onFailure(Call request, Exception e, int id) {
                }
            });
        } else if (event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
            // A step-detector event carries 1.0 in values[0] for each step. It is only logged and
            // no count is kept.
            LogUtils.log("***总步伐计数-->" + event.values[0]);
        }
    }
}
