/*
 * Holds the listeners the app registers for scale events, one public field per kind. Each field
 * starts null and stays null until its setter or a direct assignment fills it.
 * ScaleSdk.ScaleInitParams.setConfig puts the whole object into the params' listeners field.
 */
package unnamed;

/**
 * The listeners the app gives the scale SDK.
 */
public class SdkConfig {
    public BodyBaseListener bodyBaseListener;
    public BodyFatListener bodyFatListener;
    public BodyFatErrorListener bodyFatErrorListener;
    public FoodScaleListener foodScaleListener;
    public DeviceStateListener deviceStateListener;
    public DeviceListener deviceListener;
    /**
     * Unlike the other fields, this one has a getter but no setter, so it can only be filled by
     * assigning the public field.
     */
    public DeviceCallback2 deviceCallback;

    public void setBodyBaseListener(BodyBaseListener listener) {
        this.bodyBaseListener = listener;
    }

    public void setBodyFatListener(BodyFatListener listener) {
        this.bodyFatListener = listener;
    }

    public void setBodyFatErrorListener(BodyFatErrorListener listener) {
        this.bodyFatErrorListener = listener;
    }

    public void setFoodScaleListener(FoodScaleListener listener) {
        this.foodScaleListener = listener;
    }

    public void setDeviceStateListener(DeviceStateListener listener) {
        this.deviceStateListener = listener;
    }

    public void setDeviceListener(DeviceListener listener) {
        this.deviceListener = listener;
    }

    public DeviceListener getDeviceListener() {
        return deviceListener;
    }

    public DeviceCallback2 getDeviceCallback() {
        return deviceCallback;
    }
}
