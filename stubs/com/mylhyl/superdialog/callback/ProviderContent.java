// Stand-in for SuperDialog (com.mylhyl:superDialog), which the registry does not serve: the content part
// of a dialog, a single text or a list of items.
package com.mylhyl.superdialog.callback;

public abstract class ProviderContent {

    public enum Mode {
        SINGLE, MULTIPLE
    }

    public Mode getMode() {
        return Mode.SINGLE;
    }

    public Object getItems() {
        return null;
    }
}
