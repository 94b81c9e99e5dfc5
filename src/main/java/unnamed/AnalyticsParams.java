/*
 * Builds a shared map of request parameters and installs it for HTTP calls. sendCommonParams
 * gathers the stored phone number, an app version and the main user id, adding each only when it
 * is non-empty. It adds a fixed platform value and, when a UserPrefs flag is set, a device
 * identifier from OaidHelper. The map is stored in the CommonParams singleton, and that
 * singleton's map is then given to HttpClientUtils.
 */
package unnamed;

import android.text.TextUtils;

import com.dornenex.nutritionscale.BaseApplication;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsParams
{

    public static void sendCommonParams()
    {
        Map<String, String> extParams = new HashMap<>();
        UserPrefs prefs = UserPrefs.with(BaseApplication.getInstance());
        if (prefs != null)
        {
            String phoneNumber = prefs.getPhoneNumber();
            if (!TextUtils.isEmpty(phoneNumber))
            {
                extParams.put("onlinePhoneNum", phoneNumber);
            }
        }

        String version = EventBusHelper.getVersion();
        if (!TextUtils.isEmpty(version))
        {
            extParams.put("version", version);
        }

        extParams.put("platForm", "Android");

        // The device value and its "OAID" type are added together only while isAppSecretStatus is
        // true; otherwise neither key is present.
        if (UserPrefs.getInstance().isAppSecretStatus())
        {
            extParams.put("deviceValue", OaidHelper.getInstance().getOaid(BaseApplication.getInstance()));
            extParams.put("deviceType", "OAID");
        }

        if (!TextUtils.isEmpty(UserPrefs.getInstance().getMainUserId()))
        {
            extParams.put("uid", UserPrefs.getInstance().getMainUserId());
        }
        CommonParams.getInstance().setParams(extParams);

        // The map is read back from CommonParams rather than passed directly, so HttpClientUtils
        // gets whatever CommonParams holds after setParams.
        HttpClientUtils.setCommonParams(CommonParams.getInstance().getParams());
    }
}
