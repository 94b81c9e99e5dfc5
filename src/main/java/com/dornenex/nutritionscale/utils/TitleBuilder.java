package com.dornenex.nutritionscale.utils;

import android.app.Activity;
import android.view.View;

import unnamed.TitleBar;

/**
 * Fills the title views of the activity's layout, chained: left image, middle title and the
 * listener of the left image and text.
 */
public class TitleBuilder {

    private final TitleBar titleBar;

    public TitleBuilder(Activity activity) {
        titleBar = new TitleBar(activity);
    }

    public TitleBuilder setLeftImageRes(int resId) {
        titleBar.setLeftIcon(resId);
        return this;
    }

    public TitleBuilder setMiddleTitleText(String title) {
        titleBar.setTitle(title);
        return this;
    }

    public TitleBuilder setLeftTextOrImageListener(View.OnClickListener listener) {
        titleBar.setLeftClickListener(listener);
        return this;
    }
}
