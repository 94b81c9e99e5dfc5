package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;

/**
 * Opens a goods link in the installed JD app through its "openapp.jdmobile" scheme. When the app
 * does not take it, the link opens as a titled page of the app instead.
 */
public class JdLinkHelper {

    public static void open(Context context, String url, String linkType) {
        JSONObject params = new JSONObject();
        params.put("category", "jump");
        params.put("des", "getCoupon");
        params.put("url", url);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("openapp.jdmobile://virtual?params=" + Uri.encode(params.toJSONString())));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.error("open JD link failed, type " + linkType + ": " + e);
            ShopRouter.openByCode(context, 3, url);
        }
    }
}
