/*
 * Started (not bound) Android service that counts steps from the hardware step sensors and reports
 * them. onCreate loads settings, looks up a calorie coefficient, registers the step counter and
 * step detector sensors, and creates a notification channel on Android 8+. Each step-counter
 * reading is sent out as a broadcast, shown in an ongoing notification with an estimated calorie
 * count, and uploaded to the server. Step-detector readings are only logged. The notification
 * manager is fetched lazily and shared by all notification code, and onDestroy unregisters the
 * sensors and cancels the notifications.
 */
package com.dornenex.nutritionscale.passometer;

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
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.db.StepCountDao;
import com.dornenex.nutritionscale.db.service.StepCountService;
import com.dornenex.nutritionscale.entity.StepNumBean;
import com.dornenex.nutritionscale.nettask.LoseWeightApi;
import com.dornenex.nutritionscale.nettask.okhttp.RetCallBack;
import com.dornenex.nutritionscale.ui.activity.SplashActivity;
import com.dornenex.nutritionscale.ui.fragment.Home2Fragment;
import com.dornenex.nutritionscale.utils.LogUtil;
import com.dornenex.nutritionscale.utils.SettingManager;

import java.text.SimpleDateFormat;
import java.util.Locale;

import okhttp3.Call;

public class PassometerService extends Service implements SensorEventListener {

    /**
     * Used only to format sensor timestamps in log output.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private Context context;
    private NotificationManager notificationManager;

    /**
     * Default multiplier for the calorie estimate, used until onCreate replaces it with the
     * looked-up value.
     */
    private float coefficient = 3.16f;

    private SensorManager sensorManager;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    protected SettingManager settingManager;

    @Override
    public void onCreate() {
        super.onCreate();
        settingManager = SettingManager.getInstance(this);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Replaces the default coefficient with a value looked up from the stored weight and sex;
        // getKcalCount multiplies by it.
        coefficient = StepCountDao.findStepCountCoefficient(new StepCountService(), (float) Home2Fragment.htWeightKg, settingManager.getSex(), context);
        registerSensor();
        initNotifyBar();
    }

    @Override
    public void onDestroy() {
        // Stops sensor callbacks first, so no later reading posts the step notification again
        // after cancelAll.
        unregisterSensor();
        if (null != notificationManager) {
            notificationManager.cancelAll();
            notificationManager = null;
        }
        super.onDestroy();
    }

    private void initNotifyBar() {
        // Sets the shared context field; if it is null the channel is not created, although
        // getManager can still fetch the manager later.
        context = getApplicationContext();
        if (context == null) {
            return;
        }
        notificationManager = getManager();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Android8.0之后引入的新特性，通知渠道，以应对不同的通知类型
            //设置通知的渠道id、用户看到的渠道名以及级别
            NotificationChannel channel = new NotificationChannel("6022", "LefuEneryPMService", NotificationManager.IMPORTANCE_DEFAULT);
            // No sound on the channel, because the notification is posted again on every counter
            // reading.
            channel.setSound(null, null);
            getManager().createNotificationChannel(channel);
        }
    }

    private void sendNotifyMsg(int step) {
        String title = getString(R.string.app_name);
        // For example 1000 steps and 37 kcal gives "1000" + the step label + spaces + "37" + the
        // kcal label.
        String content = step + getString(R.string.notifyStep) + "       " + getKcalCount(step) + getString(R.string.notifyKcal);
        Notification notification = null;
        Intent intent = new Intent(this, SplashActivity.class);
        // NEW_TASK is needed to start an activity from a service context; CLEAR_TOP removes
        // activities above an existing SplashActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The builder is chosen by SDK level: channel-based on 8.0+, framework builder on 5.0+,
        // and the compat builder below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //通过构造器来构造通知，在设置构造通知中可以.setChannelId，前面设置的id必须和这里设置一样
            Notification.Builder channelNotification = getChannelNotification(title,
                    content, intent);
            notification = channelNotification.build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Notification.Builder channelNotification = getChannelNotification_21(
                    title, content, intent);
            notification = channelNotification.build();
        } else {
            NotificationCompat.Builder channelNotification = getNotification_25(
                    title, content, intent);
            notification = channelNotification.build();
        }
        if (notification != null) {
            // Plain assignment leaves only FLAG_NO_CLEAR set, so a clear-all from the user does
            // not dismiss the step notification.
            notification.flags = Notification.FLAG_NO_CLEAR;
            // Fixed id 6023, so each new reading replaces the shown notification instead of adding
            // another.
            getManager().notify(6023, notification);
        }
    }

    /**
     * 根据步数、身高和系数估算消耗的热量
     */
    private int getKcalCount(int step) {
        int height = settingManager.getHeight();
        // Heights at or below 100 become 101, so the stride factor stays positive: height 90 gives
        // a factor of 0.01.
        if (height <= 100) {
            height = 101;
        }
        // Stride factor (height-100)/100 times steps, divided by 3500, times 60, times the
        // coefficient, truncated. Height 170, 1000 steps, coefficient 3.16: 0.7*1000=700,
        // /3500=0.2, *60=12, *3.16=37.92, result 37.
        return (int) ((((double) (height - 100)) / 100 * step) / 3500 * 60 * coefficient);
    }

    public void unregisterSensor() {
        PackageManager packageManager = getPackageManager();
        // Checks the same two features as registerSensor; unregisterListener(this) removes this
        // listener from every sensor it was registered on.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER)) {
            sensorManager.unregisterListener(this);
        }
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_DETECTOR)) {
            sensorManager.unregisterListener(this);
        }
    }

    /**
     * Each available step sensor is registered separately at normal delay, and both feed
     * onSensorChanged.
     */
    private void registerSensor() {
        PackageManager packageManager = getPackageManager();
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER)) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_DETECTOR)) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only counter readings drive the broadcast, notification and upload; detector events fall
        // to the branch below.
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            // The counter reports a float total since the last reboot, truncated here to int.
            int stepCount = (int) event.values[0];
            LogUtil.e("***event.values[0]-->" + event.values.length);
            // The event timestamp is in nanoseconds and is divided down to milliseconds before
            // formatting.
            LogUtil.e("总步伐计数:" + event.values[0] + "***timeStamp-->" + event.timestamp + "当前步伐时间:" + simpleDateFormat.format(event.timestamp / 1000000L) + "***accuracy-->" + event.accuracy);
            Intent intent = new Intent("com.dornenex.nutritionscale.passometer");
            // Locale.US keeps the digits ASCII whatever the device locale, since the count is sent
            // as a string extra.
            intent.putExtra("STEP_COUNT", String.format(Locale.US, "%d", stepCount));
            sendBroadcast(intent);
            sendNotifyMsg(stepCount);

            // Every counter reading is uploaded with the current weight; both handlers are empty,
            // so the result does not change the service's state.
            LoseWeightApi.updateStepCount2Server(settingManager,Home2Fragment.htWeightKg, stepCount, new RetCallBack<StepNumBean>(StepNumBean.class) {
                @Override
                public void onError(Call call, Exception e, int id) {
                }
                @Override
                public void onResponse(StepNumBean response, int id) {
                }
            });

        } else if (event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
            // Detector events are only logged.
            LogUtil.e("***总步伐计数-->" + event.values[0]);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Accuracy changes are only logged.
        LogUtil.e(sensor.getName() + "---" + accuracy);
    }

    /**
     * Fetched on first use and cached; onDestroy sets it to null, so a later call fetches it
     * again.
     */
    private NotificationManager getManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     * 获取通知实例
     *
     * @param title 标题
     * @param text  内容
     * @return 给定参数的通知
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder getChannelNotification(String title,
                                                       String text, Intent intent) {
        // Channel id "6022" must match the channel created in initNotifyBar. Request code 0 with
        // FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its intent each time.
        return new Notification.Builder(getApplicationContext(), "6022")

                .setContentIntent(
                        PendingIntent.getActivity(this, 0, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT))
                .setLargeIcon(
                        BitmapFactory.decodeResource(getResources(),
                                R.mipmap.ic_launcher)).setContentTitle(title)
                .setSmallIcon(R.mipmap.logo_24x24)
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setColor(getResources().getColor(R.color.col_54c27b))
                .setShowWhen(true).setContentText(text);
    }

    /**
     * 获取通知实例
     *
     * @param title 标题
     * @param text  内容
     * @return 给定参数的通知
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public Notification.Builder getChannelNotification_21(String title,
                                                          String text, Intent intent) {
        // Same content as the channel builder, but without a channel id.
        return new Notification.Builder(getApplicationContext())
                .setContentIntent(
                        PendingIntent.getActivity(this, 0, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT))
                .setLargeIcon(
                        BitmapFactory.decodeResource(getResources(),
                                R.mipmap.ic_launcher)).setContentTitle(title)
                .setSmallIcon(R.mipmap.logo_24x24)
                .setDefaults(Notification.DEFAULT_LIGHTS)
                .setColor(getResources().getColor(R.color.col_54c27b))
                .setShowWhen(true)
                .setContentText(text);
    }

    /**
     * 获取通知实例
     *
     * @param title 标题
     * @param text  内容
     * @return 给定参数的通知
     */
    public NotificationCompat.Builder getNotification_25(String title,
                                                         String text, Intent intent) {
        // Compat builder used on the oldest SDK levels; it sets the same icons, color, lights and
        // tap intent as the other builders.
        return new NotificationCompat.Builder(getApplicationContext())
                .setContentIntent(
                        PendingIntent.getActivity(this, 0, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT))
                .setLargeIcon(
                        BitmapFactory.decodeResource(getResources(),
                                R.mipmap.ic_launcher)).setContentTitle(title)
                .setSmallIcon(R.mipmap.logo_24x24)
                .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                .setColor(getResources().getColor(R.color.col_54c27b))
                .setShowWhen(true).setContentText(text);
    }
}
