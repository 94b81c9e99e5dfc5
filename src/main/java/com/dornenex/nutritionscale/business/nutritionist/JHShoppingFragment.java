/*
 * Shopping page variant that pads its root view down by the status bar height and answers reload
 * by fetching platform info again.
 */
package com.dornenex.nutritionscale.business.nutritionist;

import android.view.View;

import com.dornenex.nutritionscale.business.shop.h5.ShoppingFragment;

import unnamed.StatusBarUtils;

public class JHShoppingFragment extends ShoppingFragment {
    @Override
    public void initOtherWithStyleInLayout(View rootView) {
        rootView.setPadding(0, StatusBarUtils.getStatusBarHeight(rootView.getContext()), 0, 0);
    }

    @Override
    public void reload() {
        platformInfo();
    }
}
