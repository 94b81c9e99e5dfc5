package unnamed;

import android.os.Bundle;
import android.os.Handler;

import com.dornenex.nutritionscale.utils.MessageUtils;

/**
 * MessageUtils under the names its callers use: what = the code, obj = the payload.
 */
public class MessageDispatcher extends MessageUtils {

    public static void send(Handler handler, Object obj, int what) {
        sendMessage(handler, obj, what);
    }

    public static void sendWithBundle(Handler handler, Object obj, Bundle data, int what) {
        sendMessage(handler, obj, data, what);
    }
}
