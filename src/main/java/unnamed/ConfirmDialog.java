/*
 * Adapts CommonDialog to a close listener declared here. Each constructor or setter that takes
 * that listener wraps it as CommonDialog.OnCloseListener through a method reference, and null
 * stays null.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.dornenex.nutritionscale.view.CommonDialog;

/**
 * The confirm dialog of the current screens: the common dialog with its close listener named
 * onClose.
 */
public class ConfirmDialog extends CommonDialog {

    public interface CommonDialogCloseListener {
        void onClose(Dialog dialog, boolean confirm);
    }

    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ConfirmDialog(Context context, int themeResId, String content, CommonDialogCloseListener listener) {
        super(context, themeResId, content, listener == null ? null : listener::onClose);
    }

    public ConfirmDialog setOnCloseListener(CommonDialogCloseListener listener) {
        // The cast gives the conditional expression its target type and picks the parent's
        // overload, so this method does not call itself.
        setOnCloseListener(listener == null ? null : (CommonDialog.OnCloseListener) listener::onClose);
        return this;
    }
}
