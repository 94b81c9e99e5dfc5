/*
 * Posts the account uid under the key accountUid to the platform-info URL and hands the reply
 * straight to the caller's ResponseCallback, without parsing it here.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The platform's links for an account (shop, orders, dietitian service).
 */
public class PlatformInfoApi {

    public static void fetchPlatformInfo(String uid, ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("accountUid", uid);
        HttpClient.post(ApiUrls.PLATFORM_INFO_URL, params, callback);
    }

    public static void requestPlatformInfo(String uid, ResponseCallback callback) {
        fetchPlatformInfo(uid, callback);
    }
}
