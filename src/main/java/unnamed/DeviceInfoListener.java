package unnamed;

/**
 * Hears the light level a solar scale reports.
 */
public interface DeviceInfoListener {
    void onLightIntensity(int brightness);
}
