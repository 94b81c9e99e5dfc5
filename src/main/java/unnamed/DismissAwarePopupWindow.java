package unnamed;

import android.view.View;
import android.widget.PopupWindow;

public class DismissAwarePopupWindow extends PopupWindow {
    public DismissAwarePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void dismiss() {
        q52.c().l("EVENT_STRING_POPUP_WINDOW_DISMISSED");
        super.dismiss();
    }
}
