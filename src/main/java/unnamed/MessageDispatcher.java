package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Hands a result to a screen's handler as a message: what = the code, obj = the payload.
 */
public class MessageDispatcher {

    public static void send(Handler handler, Object obj, int what) {
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    public static void sendMessage(Handler handler, Object obj, int what) {
        send(handler, obj, what);
    }

    public static void sendWithBundle(Handler handler, Object obj, Bundle data, int what) {
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = obj;
        msg.setData(data);
        handler.sendMessage(msg);
    }
}
