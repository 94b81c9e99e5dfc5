package unnamed;

import android.content.Context;

/**
 * Runs first when the third-party SDKs start (after the privacy consent): starts the OAID lookup,
 * so the id is ready for the common request parameters.
 */
public class SdkPreloader {

    public static void init(Context context) {
        OaidHelper.getInstance().getOaid(context);
    }
}
