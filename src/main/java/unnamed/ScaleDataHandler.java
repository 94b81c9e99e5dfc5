/*
 * A lazily created singleton holds the listener set, the user and the current device.
 * Advertisement payloads enter through handleAdvData. Connected-scale data enters through
 * handleScaleText or its byte variants, which split hex text into frames. Decoded frames go to
 * deliver, which picks the listener from the model type and the lock state. Listener references
 * are read on the calling thread before the call is posted to the main handler. So a listener
 * replaced after posting still receives that post.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.norveto.ppscale.business.device.PPUnitType;
import com.norveto.ppscale.vo.LFFoodScaleGeneral;
import com.norveto.ppscale.vo.PPBodyBaseModel;
import com.norveto.ppscale.vo.PPBodyEnum;
import com.norveto.ppscale.vo.PPBodyFatModel;
import com.norveto.ppscale.vo.PPDeviceModel;
import com.norveto.ppscale.vo.PPScaleDefine;
import com.norveto.ppscale.vo.PPUserModel;

/**
 * Turns what a scale sends into readings. Measurement frames (DataDecoder) come from notifications
 * of a connected scale or from the advertisements of a broadcast scale. A settling weight goes to
 * the BodyBaseListener; a locked one becomes a PPBodyFatModel, whose body composition is worked
 * out for the configured user, and goes to the BodyFatListener. Kitchen scales go to the
 * FoodScaleListener. Every listener is called on the main thread.
 */
public class ScaleDataHandler {
    /**
     * Double-checked locking; volatile makes the fully built instance visible to threads that skip
     * the lock.
     */
    public static volatile ScaleDataHandler instance;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Never null, because configure substitutes an empty SdkConfig for null. Its listener fields
     * can therefore be read without checking the config itself.
     */
    public SdkConfig listeners = new SdkConfig();
    public PPUserModel user;
    public boolean autoAdd;
    /**
     * connectCallback receives connection requests from advertisements. callback is told
     * onPrepared when frames start arriving from a different device.
     */
    public ScaleConnectCallback connectCallback;
    public ScaleConnectCallback callback;
    public PPDeviceModel currentDevice;

    /**
     * The context is not used; this only creates the singleton.
     */
    public static void init(Context context) {
        getInstance();
    }

    public static ScaleDataHandler getInstance() {
        if (instance == null) {
            synchronized (ScaleDataHandler.class) {
                if (instance == null) {
                    instance = new ScaleDataHandler();
                }
            }
        }
        return instance;
    }

    public void configure(SdkConfig listeners, PPUserModel user) {
        this.listeners = listeners != null ? listeners : new SdkConfig();
        this.user = user;
    }

    public void setAutoAdd(boolean autoAdd) {
        this.autoAdd = autoAdd;
    }

    public void setConnectCallback(ScaleConnectCallback connectCallback) {
        this.connectCallback = connectCallback;
    }

    public void setCallback(ScaleConnectCallback callback) {
        this.callback = callback;
    }

    /**
     * The frame of a recognised scale's advertisement. The scale is reported as detected while
     * the scan adds scales; a broadcast scale's reading is handled; a scale that says it holds
     * stored records asks to be connected.
     */
    public void handleAdvData(String advPayload, final PPDeviceModel deviceModel) {
        // Detection is reported before decoding, so it happens even when the payload holds no
        // valid frame.
        final DeviceStateListener stateListener = listeners.deviceStateListener;
        if (autoAdd && stateListener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    stateListener.onDeviceDetected(deviceModel);
                }
            });
        }
        DataDecoder.Frame frame = DataDecoder.decodeFrame(advPayload);
        if (frame == null) {
            return;
        }
        PPScaleDefine.PPDeviceConnectType type = deviceModel.getDeviceConnectType();
        // Only scales that broadcast their readings deliver from here, and only with a positive
        // raw weight.
        boolean broadcast = type == PPScaleDefine.PPDeviceConnectType.PPDeviceConnectTypeBroadcast
                || type == PPScaleDefine.PPDeviceConnectType.PPDeviceConnectTypeBroadcastOrDirect;
        if (broadcast && frame.rawWeight > 0) {
            deliver(frame, deviceModel);
        }
        // Asks for a connection when the frame flags stored history and the model accepts
        // connections. The model type passed on comes from the device name.
        if (frame.hasHistory() && deviceModel.deviceConnectAbled && connectCallback != null) {
            connectCallback.onStartConnect(ScaleModelUtils.getModelType(deviceModel.getDeviceName()));
        }
    }

    /**
     * Hex text of one or more measurement frames from a connected scale.
     */
    public void handleScaleText(String scaleData, PPDeviceModel device) {
        if (scaleData == null || device == null) {
            return;
        }
        // An identity comparison, so onPrepared fires on the first data from a device object other
        // than the last one, not on every packet.
        if (currentDevice != device) {
            currentDevice = device;
            if (callback != null) {
                callback.onPrepared();
            }
        }
        // Text whose length is a multiple of 22 hex characters (11 bytes) is cut into 22-character
        // frames, so 44 characters give two frames. Text of any other length is decoded as a
        // single frame, and an empty string gives none.
        int size = scaleData.length() % 22 == 0 ? 22 : scaleData.length();
        for (int i = 0; i + size <= scaleData.length() && size > 0; i += size) {
            DataDecoder.Frame frame = DataDecoder.decodeFrame(scaleData.substring(i, i + size));
            if (frame == null) {
                // A bad frame is logged and reported to the error listener, and the remaining
                // frames are still decoded.
                Logger2.warn("bad frame " + scaleData);
                final BodyFatErrorListener errorListener = listeners.bodyFatErrorListener;
                if (errorListener != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            errorListener.onError();
                        }
                    });
                }
                continue;
            }
            deliver(frame, device);
        }
    }

    public void handleScaleBytes(byte[] value, PPDeviceModel device) {
        handleScaleText(HexUtils.toHexString(value), device);
    }

    /**
     * Data of a scale that measures bone density and muscle; it speaks the same frames, from the
     * scale now connected.
     */
    public void handleBmdjData(byte[] value) {
        // Uses currentDevice, which stays null until handleScaleText has seen a device. Until then
        // handleScaleText returns at once.
        handleScaleText(HexUtils.toHexString(value), currentDevice);
    }

    /**
     * Both notifications lead to the same onDeviceInfo call; a null device posts nothing.
     */
    public void notifyModelNumber(final PPDeviceModel device) {
        notifyDeviceInfo(device);
    }

    public void notifySerialNumber(final PPDeviceModel device) {
        notifyDeviceInfo(device);
    }

    public final void notifyDeviceInfo(final PPDeviceModel device) {
        final DeviceStateListener stateListener = listeners.deviceStateListener;
        if (stateListener != null && device != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    stateListener.onDeviceInfo(device);
                }
            });
        }
    }

    /**
     * Stored only on the current device; ignored before any frame data has set one.
     */
    public void setBatteryLevel(int level) {
        if (currentDevice != null) {
            currentDevice.setBatteryPower(level);
        }
    }

    public final void deliver(DataDecoder.Frame frame, final PPDeviceModel device) {
        // Frames without a unit are treated as kilograms.
        PPUnitType unit = frame.unit != null ? frame.unit : PPUnitType.Unit_KG;
        // A nonzero model type from the device name marks a kitchen scale.
        if (ScaleModelUtils.getModelType(device.getDeviceName()) != 0) {
            // kitchen scale: the weight is in 0.1 g
            final LFFoodScaleGeneral food = new LFFoodScaleGeneral(frame.rawWeight / 10.0, frame.isNegative() ? 0 : 1, unit);
            // A raw weight of 1234 becomes 123.4. The second argument is 0 for a negative reading
            // and 1 otherwise. Without a food listener nothing is posted.
            final FoodScaleListener foodListener = listeners.foodScaleListener;
            if (foodListener == null) {
                return;
            }
            // The lock state decides between the locked callback and the in-progress callback.
            final boolean locked = frame.isLocked();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (locked) {
                        foodListener.onLockedData(food, device);
                    } else {
                        foodListener.onProcessData(food, device);
                    }
                }
            });
            return;
        }
        // An unlocked body-scale frame is only a settling weight. It goes to the base listener,
        // and no body composition is worked out.
        if (!frame.isLocked()) {
            final PPBodyBaseModel base = new PPBodyBaseModel(frame.weightKg, device, unit);
            final BodyBaseListener baseListener = listeners.bodyBaseListener;
            if (baseListener != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        baseListener.onBodyBaseData(base, device);
                    }
                });
            }
            return;
        }
        // Without a configured user, a default-built PPUserModel is used for the body composition.
        PPUserModel person = user != null ? user : new PPUserModel.Builder().build();
        final PPBodyFatModel fat = new PPBodyFatModel(frame.weightKg, frame.impedance, person, device, unit);
        fat.setPpHeartRate(frame.heartRate);
        // Heart rate counts as finished once the frame stops flagging it as measuring. Only then
        // does onComplete follow.
        fat.setHeartRateEnd(!frame.isHeartRateMeasuring());
        final BodyFatListener fatListener = listeners.bodyFatListener;
        final BodyFatErrorListener errorListener = listeners.bodyFatErrorListener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (fatListener != null) {
                    fatListener.onBodyFatData(fat, device);
                }
                // An error is reported only when an impedance was measured and the model names an
                // error type other than none. It follows onBodyFatData within the same posted
                // task.
                if (errorListener != null && fat.getImpedance() > 0
                        && fat.getPpBodyfatErrorType() != PPBodyEnum.PPBodyfatErrorType.PPBodyfatErrorTypeNone) {
                    errorListener.onBodyFatError(fat, String.valueOf(fat.getPpBodyfatErrorType()));
                }
                // onComplete runs last, after the data and any error, in the same main-thread
                // task.
                if (fatListener != null && fat.isHeartRateEnd()) {
                    fatListener.onComplete();
                }
            }
        });
    }
}
