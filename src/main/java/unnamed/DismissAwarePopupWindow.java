/*
 * PopupWindow that posts a string event to the default EventBus whenever dismiss is called.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.view.View;
import android.widget.PopupWindow;

public class DismissAwarePopupWindow extends PopupWindow {
    public DismissAwarePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void dismiss() {
        // Posted on every call, even when the window is already closed, before the superclass
        // dismiss runs.
        EventBus.getDefault().post("EVENT_STRING_POPUP_WINDOW_DISMISSED");
        super.dismiss();
    }
}
