// Stand-in for SuperDialog (com.mylhyl:superDialog), which the registry does not serve. The built app
// names only its Builder type, as e (what unnamed.MultipleContent.buildButtons() returns).
package com.mylhyl.superdialog;

public class SuperDialog {

    /** Builder, under the name the app's callers use. */
    public static class e {
    }
}
