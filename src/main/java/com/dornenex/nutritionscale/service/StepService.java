/*
 * Counts today's steps in a sticky foreground service using the hardware step counter, or the step
 * detector when no counter exists. Steps live in the steps field. A countdown timer, together with
 * screen and time broadcasts, periodically calls saveAndNotify. That method rolls over to a new
 * day when needed, upserts the day's StepEntity, refreshes the ongoing notification and broadcasts
 * the count. Bound clients ask for the count through a Messenger and receive it in a reply
 * message. onStartCommand has to run before saveAndNotify can refresh the notification, because it
 * builds the notification builder.
 */
package com.dornenex.nutritionscale.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.dornenex.nutritionscale.R;
import com.dornenex.nutritionscale.business.home.HomeFragment;
import com.dornenex.nutritionscale.business.main.MainActivity;
import com.dornenex.nutritionscale.constants.Constant;
import com.dornenex.nutritionscale.db.passometer.bean.StepEntity;
import com.dornenex.nutritionscale.db.passometer.db.StepDataDao;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import unnamed.LogUtils;
import unnamed.CalorieCalculator;
import unnamed.UserPrefs;
import unnamed.DateUtil;

public class StepService extends Service implements SensorEventListener {

    public Context appContext;

    public SensorManager sensorManager;

    /**
     * Today's running step total. It is restored from the database in loadTodaySteps and grown by
     * onSensorChanged.
     */
    public int steps ;

    // 0: TYPE_STEP_COUNTER, 1: TYPE_STEP_DETECTOR
    public int sensorMode = -1;

    // 基準值
    public int baselineValue;
    /**
     * False until the first counter event arrives. That first event only records baselineValue and
     * adds no steps.
     */
    public boolean baselineSet = false;
    /**
     * Lets each counter event add only the new part. For example, with a baseline of 1000, an
     * event of 1005 adds 5 and stores 5; a following event of 1008 adds 8 − 5 = 3.
     */
    public int lastSensorDelta = 0; // 上一次相對 baseline 的累積變化量

    /**
     * Returned from onBind, so bound clients talk to StepReplyHandler through this Messenger.
     */
    public Messenger messenger = new Messenger(new StepReplyHandler());

    /**
     * Answers MSG_FROM_CLIENT with a MSG_FROM_SERVER message whose Bundle holds the current count
     * under "steps". Other message codes fall through to the default handling.
     */
    public class StepReplyHandler extends Handler {
        private StepReplyHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constant.MSG_FROM_CLIENT:
                    try {
                        // The client must set replyTo on its message. The reply is sent back
                        // through it.
                        Messenger replyTo = msg.replyTo;
                        Message replyMsg = Message.obtain(null, Constant.MSG_FROM_SERVER);
                        Bundle b = new Bundle();
                        b.putInt("steps", steps);
                        replyMsg.setData(b);
                        replyTo.send(replyMsg);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    /**
     * Prefers TYPE_STEP_COUNTER, which reports a cumulative count, and falls back to
     * TYPE_STEP_DETECTOR, which fires once per step. If neither sensor exists, sensorMode stays -1
     * and onSensorChanged ignores all events.
     */
    public final void registerSensor() {
        Sensor defaultSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        Sensor defaultSensor2 = sensorManager.getDefaultSensor(
                Sensor.TYPE_STEP_DETECTOR);
        if (defaultSensor != null) {
            sensorMode = 0;
            boolean registered = sensorManager.registerListener(this, defaultSensor, SensorManager.SENSOR_DELAY_FASTEST);
            LogUtils.log("记步传感器注册 1 b = " + registered);
        } else if (defaultSensor2 != null) {
            sensorMode = 1;
            boolean registered = sensorManager.registerListener(this, defaultSensor2, SensorManager.SENSOR_DELAY_NORMAL);
            LogUtils.log("记步传感器注册 2 b = " + registered);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // mUserPrefs is assigned before loadTodaySteps, which writes to it when no record exists
        // for today.
        mUserPrefs = UserPrefs.getInstance(this);
        registerScreenReceiver();
        startCountDown();
        loadTodaySteps();
        lastCheckTime = System.currentTimeMillis(); // 初始化計時基準
        // Sets the first day boundary that isSameDay compares against.
        nextResetTime = getEndOfDayMillis();
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        timer = null;
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        // true also removes the ongoing notification.
        stopForeground(true);

        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * End of the current day, in ms. When isSameDay sees the clock pass it, a new day has begun.
     * It is static, so it is shared by every instance.
     */
    public static long nextResetTime;
    public static long lastCheckTime;

    /**
     * Returns 23:59:59.999 of today in the fixed GMT+8 zone. For example, a call at 10:00 GMT+8
     * returns the last millisecond of that same day.
     */
    public final long getEndOfDayMillis() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        Date date = new Date(calendar.getTimeInMillis());
        return date.getTime();
    }

    public final void initSensor() {
        if (sensorManager != null) {
            sensorManager = null;
        }
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // The step sensor types only exist from API 19 (KitKat) onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            registerSensor();
        }
    }

    public BroadcastReceiver mReceiver;

    /**
     * Adjusts the timer interval from screen state and saves the count on shutdown and on time
     * events. Registration failures are only logged.
     */
    public final void registerScreenReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SHUTDOWN);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIME_TICK);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    case Intent.ACTION_SCREEN_OFF: // 1. 螢幕變暗或關閉
                        // With the screen off, saves run once a minute. restartCountDown is needed
                        // because a running timer keeps the interval it was created with.
                        tickIntervalMillis = 60 * 1000;
                        restartCountDown();
                        break;
                    case Intent.ACTION_SHUTDOWN: // 2. 系統即將關機
                        saveAndNotify();
                        break;
                    case Intent.ACTION_USER_PRESENT: // 3. 使用者解鎖螢幕
                        // Unlocking brings back the 5 s save interval.
                        tickIntervalMillis = 5 * 1000;
                        restartCountDown();
                        break;
                    case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:
                        break;
                    case Intent.ACTION_DATE_CHANGED:   // 4. 日期變更（跨日）
                    case Intent.ACTION_TIME_CHANGED:   // 5. 時間被修改（可能影響跨日）
                    // TIME_TICK fires every minute, so the data is also saved each minute
                    // regardless of the timer.
                    case Intent.ACTION_TIME_TICK:
                        saveAndNotify(); // 先儲存當前資料
                        break;
                }
            }
        };
        try {
            registerReceiver(mReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public Intent mainIntent;

    /**
     * Creates the notification channel on Android O and later and builds the notification. It then
     * starts the foreground state with it. The text shows today's steps and the calories that
     * CalorieCalculator derives from the stored height and age plus HomeFragment.htWeightKg. The
     * builder is kept so saveAndNotify can update it.
     */
    public final void showForegroundNotification() {
        mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        LogUtils.log("manufacturer = " + Build.MANUFACTURER);
        if (mNotificationManager != null && appContext != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String CHANNEL_ID = "6024";
                CharSequence name = "LefuEneryStepService";
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_MIN);
                notificationChannel.setSound(null, null);
                notificationChannel.enableLights(false);
                mNotificationManager.createNotificationChannel(notificationChannel);
                mNotificationBuilder = new Notification.Builder(appContext, CHANNEL_ID);
            } else {
                mNotificationBuilder = new Notification.Builder(appContext);
            }
            mainIntent = new Intent(this, MainActivity.class);
            PendingIntent pi = PendingIntent.getActivity(this, 0, mainIntent, PendingIntent.FLAG_IMMUTABLE);

            // The two branches differ only in setColor, which the builder supports from API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {// 21及以上
                mNotificationBuilder.setContentIntent(pi)
                        .setLargeIcon(
                                BitmapFactory.decodeResource(getResources(),
                                        R.mipmap.ic_launcher))
                        .setContentText("今日步数" + steps + "步       " + CalorieCalculator.calculateCalories(steps, mUserPrefs.getHeight(), mUserPrefs.getAge(), HomeFragment.htWeightKg, appContext) + getString(R.string.notifyKcal))
                        .setSmallIcon(R.mipmap.logo_24x24)
                        .setDefaults(Notification.DEFAULT_LIGHTS).setColor(getResources().getColor(R.color.col_54c27b)).setContentTitle("运动带来健康和快乐！加油！");
                Notification notification = mNotificationBuilder.build();
                if (notification != null) {
                    // 開始前景服務
                    startForeground(6025, notification);
                    // This uses the same id as startForeground, so this call and later notify
                    // calls replace the one ongoing notification instead of adding new ones.
                    mNotificationManager.notify(6025, notification);
                }
            } else {
                mNotificationBuilder.setContentIntent(pi)
                        .setLargeIcon(
                                BitmapFactory.decodeResource(getResources(),
                                        R.mipmap.ic_launcher))
                        .setContentText("今日步数" + steps + "步       " + CalorieCalculator.calculateCalories(steps, mUserPrefs.getHeight(), mUserPrefs.getAge(), HomeFragment.htWeightKg, appContext) + getString(R.string.notifyKcal))
                        .setSmallIcon(R.mipmap.logo_24x24)
                        .setDefaults(Notification.DEFAULT_LIGHTS).setContentTitle("运动带来健康和快乐！加油！");
                Notification notification = mNotificationBuilder.build();
                if (notification != null) {
                    // 開始前景服務
                    startForeground(6025, notification);
                    mNotificationManager.notify(6025, notification);
                }
            }

        }
    }

    public static String todayKey;

    /**
     * Re-reads todayKey and the stored count for that key. With no stored record, the count starts
     * at 0 and the preference is reset to "0".
     */
    public final void loadTodaySteps() {
        todayKey = DateUtil.getTodayKey();
        mStepDataDao = new StepDataDao(this);
        StepEntity stepEntity = mStepDataDao.queryByDate(todayKey);
        if (stepEntity == null) {
            steps = 0;
            mUserPrefs.setStepCount("0");
        } else {
            // Steps are stored as a string. A non-numeric value makes Integer.parseInt throw
            // NumberFormatException.
            steps = Integer.parseInt(stepEntity.getSteps()); // 從 StepEntity 取歷史步數
        }
    }

    /**
     * Returns false exactly once per passed boundary, because it also moves nextResetTime forward.
     * For example, the first check after 23:59:59.999 returns false and sets the next boundary;
     * later checks that day return true.
     */
    public final boolean isSameDay() {
        lastCheckTime = System.currentTimeMillis(); // 更新檢查時間
        // 跨0點
        if (lastCheckTime > nextResetTime) {
            nextResetTime = getEndOfDayMillis();
            return false;
        }
        return true;
    }

    public StepDataDao mStepDataDao;

    public final void saveAndNotify() {
        // 儲存到資料庫
        if (!isSameDay()) {
            // A new day has started, so the count is cleared and todayKey is moved to the new date
            // before saving.
            steps = 0;
            loadTodaySteps();
        }
        // Inserts today's record the first time and updates it after that, so there is one row per
        // todayKey.
        StepEntity stepEntity = mStepDataDao.queryByDate(todayKey);
        PendingIntent pi = PendingIntent.getActivity(this, 0,
                mainIntent, PendingIntent.FLAG_IMMUTABLE);
        if (stepEntity == null) {
            stepEntity = new StepEntity();
            stepEntity.setCurDate(todayKey);
            stepEntity.setSteps(String.valueOf(steps));
            mStepDataDao.insertStep(stepEntity);
        } else {
            stepEntity.setSteps(String.valueOf(steps));
            mStepDataDao.updateStep(stepEntity);
        }

        // The builder is null until showForegroundNotification has run, and the notification is
        // left alone until then.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mNotificationBuilder != null)
                mNotificationBuilder.setContentIntent(pi)
                        .setLargeIcon(
                                BitmapFactory.decodeResource(getResources(),
                                        R.mipmap.ic_launcher))
                        .setContentText("今日步数" + steps + "步       " + CalorieCalculator.calculateCalories(steps, mUserPrefs.getHeight(), mUserPrefs.getAge(), HomeFragment.htWeightKg, appContext) + getString(R.string.notifyKcal))
                        .setSmallIcon(R.mipmap.logo_24x24)
                        .setDefaults(Notification.DEFAULT_LIGHTS).setColor(getResources().getColor(R.color.col_54c27b)).setContentTitle("运动带来健康和快乐！加油！");
        } else {
            if (mNotificationBuilder != null)
                mNotificationBuilder.setContentIntent(pi)
                        .setLargeIcon(
                                BitmapFactory.decodeResource(getResources(),
                                        R.mipmap.ic_launcher))
                        .setContentText("今日步数" + steps + "步       " + CalorieCalculator.calculateCalories(steps, mUserPrefs.getHeight(), mUserPrefs.getAge(), HomeFragment.htWeightKg, appContext) + getString(R.string.notifyKcal))
                        .setSmallIcon(R.mipmap.logo_24x24)
                        .setDefaults(Notification.DEFAULT_LIGHTS).setContentTitle("运动带来健康和快乐！加油！");
        }
        if (mNotificationBuilder != null) {
            Notification notification = mNotificationBuilder.build();
            if (notification != null) {
                // This replaces the notification shown by showForegroundNotification, because both
                // use the same id.
                mNotificationManager.notify(6025, notification);
            }
        }

        // 廣播更新
        broadcastSteps();
    }

    /**
     * One intent is reused, and each broadcast overwrites its STEP_COUNT extra with the latest
     * total.
     */
    public Intent broadcastIntent = new Intent("com.dornenex.nutritionscale.db.passometer");

    public final void broadcastSteps() {
        broadcastIntent.putExtra("STEP_COUNT", steps);
        sendBroadcast(broadcastIntent);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        LogUtils.log("onSensorChanged = " + steps);
        if (sensorMode == 0) {
            // The counter reports a cumulative total. Only the difference from the baseline, minus
            // what was already added, goes into steps.
            int stepsValue = (int) event.values[0];
            if (!baselineSet) {
                baselineSet = true;
                baselineValue = stepsValue;
            } else {
                // On the first event after midnight, the day is reset and reloaded, and that event
                // adds no steps.
                if (!isSameDay()) {
                    steps = 0;
                    loadTodaySteps();
                } else {
                    int totalSteps = stepsValue - baselineValue;
                    int delta = totalSteps - lastSensorDelta;
                    steps += delta;
                    lastSensorDelta = totalSteps;
                }
            }
        } else if (sensorMode == 1) {
            // The detector reports 1.0 for each detected step. Any other value is ignored.
            if (event.values[0] == 1.0) {
                if (!isSameDay()) {
                    steps = 0;
                    loadTodaySteps();
                } else {
                    steps++;
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding never touches the sensors or the timer. It only exposes the Messenger.
        return messenger.getBinder();
    }

    /**
     * Each tick saves and notifies. When the whole span runs out, onFinish replaces the timer with
     * a new one so the ticks continue.
     */
    public class StepCountTimer extends CountDownTimer {

        public StepCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            LogUtils.log("定时器");
            saveAndNotify();
        }

        @Override
        public void onFinish() {
            // Nulling the field first is required, because startCountDown only creates a timer
            // when the field is null.
            StepService.this.timer.cancel();
            StepService.this.timer = null;
            startCountDown();
        }
    }

    public Notification.Builder mNotificationBuilder;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command re-fetches the sensor manager and registers the listener again before
        // the notification is shown.
        initSensor();
        showForegroundNotification();
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    public UserPrefs mUserPrefs;
    /**
     * Total timer span: 24 h = 86,400,000 ms.
     */
    public static int timerTotalMillis = 24 * 60 * 60 * 1000;
    /**
     * Static, so the interval set by the screen receiver is used the next time any timer is
     * created.
     */
    public static int tickIntervalMillis = 5 * 1000;
    public StepCountTimer timer;
    public NotificationManager mNotificationManager;

    /**
     * Does nothing while a timer already exists, so repeated calls never start a second timer.
     */
    public final void startCountDown() {
        if (timer == null) {
            timer = new StepCountTimer(timerTotalMillis, tickIntervalMillis);
            timer.start();
        }
    }

    /**
     * Discards the running timer so that a new one picks up the current tickIntervalMillis.
     */
    private void restartCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        startCountDown();
    }
}
