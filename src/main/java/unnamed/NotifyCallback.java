package unnamed;

import java.util.UUID;

/**
 * Receives whether a notification could be enabled (code 0) and then every value the scale
 * notifies.
 */
public interface NotifyCallback {
    void onResponse(int code);

    void onNotify(UUID service, UUID character, byte[] value);
}
