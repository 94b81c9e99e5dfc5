// Stand-in for SuperDialog (com.mylhyl:superDialog), which the registry does not serve. The built app
// names only its Builder type (what unnamed.MultipleContent.buildButtons() returns).
package com.mylhyl.superdialog;

public class SuperDialog {

    public static class Builder {
    }
}
