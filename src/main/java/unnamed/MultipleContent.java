package unnamed;

import com.mylhyl.superdialog.SuperDialog;
import com.mylhyl.superdialog.callback.ProviderContent;

public abstract class MultipleContent extends ProviderContent {

    /**
     * Fixes this content to MULTIPLE mode, and subclasses supply the layout, views and buttons.
     */
    @Override
    public Mode b() {
        return Mode.MULTIPLE;
    }

    @Override
    public Object a() {
        return null;
    }

    public abstract int getLayoutId();

    public abstract void setupViews();

    public abstract SuperDialog.Builder buildButtons();

}
