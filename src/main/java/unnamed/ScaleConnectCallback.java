package unnamed;

/**
 * Told by the data handler when a scale asks to be connected (with its model type), when a
 * connection should be dropped, and when a connected scale has started to send data.
 */
public interface ScaleConnectCallback {
    void onStartConnect(int deviceType);

    void onDisconnectRequested();

    void onPrepared();
}
