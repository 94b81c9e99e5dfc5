package unnamed;

/**
 * Receives the result of a characteristic read: code 0 and the bytes, or an error code.
 */
public interface ReadCallback {
    void onResponse(int code, Object data);
}
