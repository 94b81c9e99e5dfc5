/*
 * Wraps a Dialog whose Builder creates an instance with a given theme and puts a caller-supplied
 * view in it as the content, sized to fill the width and wrap its height.
 */
package com.dornenex.nutritionscale.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自定义Dialog类
 */

public class DialogUtils extends Dialog {
    public DialogUtils(Context context) {
        super(context);
    }

    public DialogUtils(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        public Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Each call makes a new dialog; the view is laid out as MATCH_PARENT wide and WRAP_CONTENT
         * tall.
         */
        public DialogUtils create(View view, int themId) {
            DialogUtils dialog = new DialogUtils(context, themId);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.addContentView(view, layoutParams);
            dialog.setContentView(view, layoutParams);
            return dialog;
        }
    }
}
