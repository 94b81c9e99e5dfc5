package unnamed;

/**
 * Receives the outcome of a connect (code 0 and the GATT profile, or an error code), changes of
 * the link (16 connected, 32 disconnected) and a changed MTU.
 */
public interface BleStateCallback {
    void onGattProfile(int code, Object profile);

    void onConnectStatus(String address, int status);

    void onMtuChanged(int mtu);
}
