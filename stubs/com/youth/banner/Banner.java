// Stand-in for Banner 1.4.x (com.youth.banner), which the registry does not serve. The built app only
// names it in layouts and never gives it images, so it stays an empty frame.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
