/*
 * Gives dialogs a fixed setup order. onCreate sets the subclass layout and sizes the window to
 * fill the screen, then calls initViews, initData and the optional onInitComplete hook. Subclasses
 * that resize the window must do so after super.onCreate.
 */
package com.dornenex.nutritionscale.business.recipe2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

public abstract class BaseDialog extends Dialog {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews so that findViewById in subclasses finds the inflated views.
        setContentView(getLayoutId());
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        initViews();
        initData();
        onInitComplete();
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initViews();

    public void onInitComplete() {}

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Set only by the constructor that takes a theme; the single-argument constructor leaves it
     * null.
     */
    public Context context;

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }
}
