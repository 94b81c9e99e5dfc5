// Stand-in for PhotoView (com.bm.photoview:library), which the registry does not serve: where an image
// view stood on screen (window coordinates), to animate a PhotoView from or to it.
package com.bm.library;

import android.graphics.RectF;
import android.widget.ImageView;

public class Info {
    /** The view's rectangle in window coordinates. */
    public final RectF mRect = new RectF();
    public final RectF mWidgetRect = new RectF();
    public ImageView.ScaleType mScaleType;

    public Info(RectF rect, RectF widget, ImageView.ScaleType scaleType) {
        mRect.set(rect);
        mWidgetRect.set(widget);
        mScaleType = scaleType;
    }
}
