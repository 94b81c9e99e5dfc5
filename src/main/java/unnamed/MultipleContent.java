/*
 * Base for SuperDialog content in MULTIPLE mode that supplies no items; subclasses supply a layout
 * id, set up its views and build the buttons.
 */
package unnamed;

import com.mylhyl.superdialog.SuperDialog;
import com.mylhyl.superdialog.callback.ProviderContent;

public abstract class MultipleContent extends ProviderContent {

    @Override
    public Mode getMode() {
        return Mode.MULTIPLE;
    }

    @Override
    public Object getItems() {
        return null;
    }

    public abstract int getLayoutId();

    public abstract void setupViews();

    public abstract SuperDialog.Builder buildButtons();

}
