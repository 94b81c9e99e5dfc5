// Stand-in for DiscreteScrollView (com.yarolegovich:discrete-scrollview), which the registry does not serve.
package com.yarolegovich.discretescrollview;

public enum DSVOrientation {
    HORIZONTAL, VERTICAL
}
