// Stand-in for PhotoView (com.bm.photoview:library), which the registry does not serve: where a picture
// sits on screen, which a PhotoView animates from and back to.
package com.bm.library;

import android.graphics.RectF;

public class Info {
    /** The view's bounds on screen. */
    final RectF mRect;

    Info(RectF rect) {
        mRect = rect;
    }
}
