/*
 * Contract for connecting to a device by MAC address, with the outcome reported through success,
 * failure or error-message callbacks.
 */
package unnamed;

public interface ConnectionHandler {
    void connect(String mac, final String deviceName, final int position, final ConnectionCallback callback);

    interface ConnectionCallback {
        void onSuccess();

        void onFailure();

        void onError(String message);
    }
}
