/*
 * Hands out one lazily created instance, guarded by double-checked locking on the volatile field.
 * requestStepNum posts the current user's uid and passes the answer to the caller's callback.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Today's step count of the current user, from the backend.
 */
public class StepDataManager {
    public static volatile StepDataManager instance;

    public static StepDataManager getInstance(Context context) {
        if (instance == null) {
            synchronized (StepDataManager.class) {
                if (instance == null) {
                    instance = new StepDataManager();
                }
            }
        }
        return instance;
    }

    public void requestStepNum(Context context, ResponseCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The uid is read from UserPrefs using the context passed to this call.
        params.put("accountUid", UserPrefs.getInstance(context).getUid());
        HttpClient.post(ApiUrls.STEP_NUM_URL, params, callback);
    }
}
