package unnamed;

/**
 * Hears the phone's Bluetooth being switched on or off.
 */
public interface BleSwitchListener {
    void onSwitchChanged(boolean isOpen);
}
