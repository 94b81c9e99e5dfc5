// Stand-in for FancyShowCaseView (me.toptas.fancyshowcase), which the registry does not serve.
package me.toptas.fancyshowcase;

import android.view.View;

public interface OnViewInflateListener {
    void onViewInflated(View view);
}
