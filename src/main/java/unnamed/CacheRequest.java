/*
 * Request subclass that passes its five constructor arguments unchanged to gi0 and builds a j30
 * around itself.
 */
package unnamed;

import java.util.Map;

public class CacheRequest extends gi0 {

    public CacheRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        super(url, tag, params, headers, id);
    }

    @Override
    public j30 b() {
        return new j30(this);
    }
}
