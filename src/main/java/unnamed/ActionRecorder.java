package unnamed;

import android.content.Context;

import com.dornenex.nutritionscale.business.home.HomeFragment;
import com.dornenex.nutritionscale.entity.StepNumBean;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;

/**
 * Sends today's step count (HomeFragment.stepCount, with the weight shown on Home) to the server
 * before a diary change, so the day's walking burn is current. The reply is posted on the event
 * bus as a StepNumBean (an empty one on failure).
 */
public class ActionRecorder {

    private static volatile ActionRecorder instance;
    private final UserPrefs userPrefs;

    private ActionRecorder(Context context) {
        userPrefs = UserPrefs.getInstance(context.getApplicationContext());
    }

    public static ActionRecorder getInstance(Context context) {
        if (instance == null) {
            synchronized (ActionRecorder.class) {
                if (instance == null) {
                    instance = new ActionRecorder(context);
                }
            }
        }
        return instance;
    }

    /** Uploads the step count when there is a network and at least one step; else does nothing. */
    public void record(Context context) {
        if (!NetworkUtils.isConnected(context)) {
            return;
        }
        int stepCount = HomeFragment.stepCount;
        if (stepCount <= 0) {
            return;
        }
        LoseWeightApi.submitWalkingSteps(userPrefs, HomeFragment.htWeightKg, stepCount,
                new JsonResponseCallback<StepNumBean>(StepNumBean.class) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        EventBus.getDefault().post(new StepNumBean());
                    }

                    @Override
                    public void onResponse(StepNumBean response, int id) {
                        EventBus.getDefault().post(response != null ? response : new StepNumBean());
                    }
                });
    }
}
