package unnamed;

import android.content.Context;

import com.dornenex.nutritionscale.oaid.MiitHelper;

/**
 * Keeps the device's OAID. The first getOaid starts the OAID SDK through MiitHelper and returns ""
 * until the SDK has delivered the id; later calls return the stored id.
 */
public class OaidHelper {

    public static final OaidHelper instance = new OaidHelper();

    public String oaid = "";
    public boolean requested;

    public static OaidHelper getInstance() {
        return instance;
    }

    public synchronized String getOaid(Context context) {
        if (!requested) {
            requested = true;
            new MiitHelper(new MiitHelper.OaidListener() {
                @Override
                public void OnIdsAvalid(String id) {
                    synchronized (OaidHelper.this) {
                        oaid = id == null ? "" : id;
                    }
                }
            }).getDeviceIds(context.getApplicationContext());
        }
        return oaid;
    }
}
