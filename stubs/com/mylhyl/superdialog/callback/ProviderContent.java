// Stand-in for SuperDialog (com.mylhyl:superDialog), which the registry does not serve: the content part
// of a dialog, a single text or a list of items. b() and a() are the names the app's subclasses use for
// getMode() and getItems().
package com.mylhyl.superdialog.callback;

public abstract class ProviderContent {

    public enum Mode {
        SINGLE, MULTIPLE
    }

    /** getMode */
    public Mode b() {
        return Mode.SINGLE;
    }

    /** getItems */
    public Object a() {
        return null;
    }
}
