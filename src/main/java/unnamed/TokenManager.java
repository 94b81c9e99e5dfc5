/*
 * Returns the stored session token at once and, when it is empty, starts a background fetch of the
 * user record by uid that stores the token for later calls. The lazily made single instance
 * carries the requesting flag that both callbacks reset.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The session token of the current user. getToken returns the stored one; when none is stored it
 * asks the backend for the user's record by uid (GET_USER_BY_UID_URL) and keeps the token found there.
 */
public class TokenManager {
    public static volatile TokenManager instance;
    public boolean requesting = false;

    public static TokenManager getInstance(Context context) {
        if (instance == null) {
            synchronized (TokenManager.class) {
                if (instance == null) {
                    instance = new TokenManager();
                }
            }
        }
        return instance;
    }

    public String getToken(Context context) {
        final UserPrefs prefs = UserPrefs.getInstance(context);
        String token = prefs.getToken();
        // A request starts only when no token is stored, none is in flight and a uid exists. The
        // caller still gets the empty token now: after a login that saved a uid but no token, this
        // call returns empty and a call after the response returns the stored token.
        if (TextUtils.isEmpty(token) && !requesting && !TextUtils.isEmpty(prefs.getUid())) {
            requesting = true;
            Map<String, String> params = new HashMap<>();
            params.put("uid", prefs.getUid());
            HttpClient.post(ApiUrls.GET_USER_BY_UID_URL, params, new ResponseCallback() {
                @Override
                public void onResponse(String response, int id) {
                    requesting = false;
                    try {
                        // Only a non-empty token under obj is saved; a missing obj leaves prefs
                        // untouched, and bad JSON or a null parse result throws into the catch
                        // with the same outcome.
                        JSONObject obj = JSON.parseObject(response).getJSONObject("obj");
                        if (obj != null && !TextUtils.isEmpty(obj.getString("token"))) {
                            prefs.setToken(obj.getString("token"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(okhttp3.Call call, Exception e, int id) {
                    requesting = false;
                }
            });
        }
        return token;
    }
}
