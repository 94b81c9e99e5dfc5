/*
 * Recycles b3 resources without nesting recycle calls.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class RecycleHandler {

    public final Handler handler;
    public boolean recycling;

    public RecycleHandler() {
        handler = new Handler(Looper.getMainLooper(), new RecycleCallback());
    }

    /**
     * Synchronization is reentrant, so recycling is true here only when resource.recycle() itself
     * calls back on the same thread. Other threads wait until the flag is reset.
     */
    public synchronized void recycle2(b3<?> resource) {
        // 回收过程中再次回收时，改为通过主线程消息延后执行，避免嵌套回收
        if (recycling) {
            // The nested request goes to the main looper as message 1, where RecycleCallback
            // recycles it after the current pass.
            handler.obtainMessage(1, resource).sendToTarget();
        } else {
            recycling = true;
            resource.recycle();
            recycling = false;
        }
    }

    public static final class RecycleCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message message) {
            // Messages with any other what are left unhandled by returning false.
            if (message.what == 1) {
                ((b3<?>) message.obj).recycle();
                return true;
            }
            return false;
        }
    }
}
