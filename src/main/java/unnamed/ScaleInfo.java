package unnamed;

/**
 * What a raw scan record tells besides the manufacturer data: the advertised name.
 */
public class ScaleInfo {
    public String deviceName;

    public ScaleInfo(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
