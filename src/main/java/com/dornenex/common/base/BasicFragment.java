package com.dornenex.common.base;

import android.view.View;

/**
 * @ClassName BasicFragment
 * @Description 统一处理
 */
public abstract class BasicFragment extends ParentFragment {

    /**
     * 设置语言
     *
     * @param view
     */
    public void initI18n(View view) {

    }

    /**
     * Only delegates; subclasses overriding onPause must still call super.
     */
    @Override
    public void onPause() {
        super.onPause();
    }
}
