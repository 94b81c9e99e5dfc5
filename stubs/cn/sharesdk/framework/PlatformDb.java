// Stand-in for ShareSDK (Mob, not served): the account data a platform keeps after sign-in. Sign-in never
// completes in this build, so it stays empty unless removeAccount clears it again.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
    private final Map<String, String> values = new HashMap<>();

    public String get(String key) {
        return values.get(key);
    }

    public String getUserId() {
        return values.get("userID");
    }

    public String getUserName() {
        return values.get("nickname");
    }

    public String getUserIcon() {
        return values.get("icon");
    }

    public String getToken() {
        return values.get("token");
    }

    void removeAccount() {
        values.clear();
    }
}
