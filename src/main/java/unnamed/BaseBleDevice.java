package unnamed;

/**
 * A scale connection. The data handler's requests (ScaleConnectCallback) come here: a request to
 * disconnect drops the connection; the others need nothing of the connection itself.
 */
public abstract class BaseBleDevice {
    public abstract void cancelConnectTask();

    public abstract void disconnectDevice();

    public void onStartConnect(int deviceType) {
    }

    public void onDisconnectRequested() {
        disconnectDevice();
    }

    public void onPrepared() {
    }
}
