// Stand-in for DiscreteScrollView (com.yarolegovich:discrete-scrollview), which the registry does not
// serve: which way the user may scroll.
package com.yarolegovich.discretescrollview;

public enum DSVScrollConfig {
    ENABLED, FORWARD_ONLY, BACKWARD_ONLY, DISABLED
}
