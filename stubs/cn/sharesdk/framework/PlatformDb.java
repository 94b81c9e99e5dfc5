// Stand-in for ShareSDK (Mob, not served): the account data a platform keeps after sign-in. Sign-in never
// completes in this build, so it stays empty.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
    private final Map<String, String> values = new HashMap<>();

    public String getToken() {
        return values.get("token");
    }

}
