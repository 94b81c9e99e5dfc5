/*
 * Delays a subclass's initData until the view has been created and the fragment is marked visible
 * to the user, and runs it only once while isInitData stays true. onViewCreated and
 * setUserVisibleHint each record their condition and then call the same check, so whichever of the
 * two arrives last starts the loading.
 */
package com.dornenex.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.BasePresenter2;

public abstract class MvpStateFragment<P extends BasePresenter2<?>> extends MvpFragment<P> {

    public boolean isVisibleToUser;//是否对用户可见
    public boolean isCreateView;//view是否创建
    public boolean isInitData;//是否初始化了数据


    /**
     * 用户可见时调用，由子类实现
     */
    public abstract void initData();

    /**
     * 同时满足对用户可见和view创建才会执行
     */
    private void initDataAndVisibleState() {
        // This reads the fragment's own hint, not the isVisibleToUser field. A fragment outside a
        // pager keeps the default hint of true, so for it view creation alone starts the loading.
        if (getUserVisibleHint() && isCreateView) {
            initDataAndState();
        }
    }

    public void initDataAndState() {
        if (!isInitData) {
            initData();
            // The flag is set only after initData returns, so an exception thrown there leaves it
            // false and a later check tries again.
            isInitData = true;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isCreateView = true;
        initDataAndVisibleState();
    }

    /**
     * viewPager+Fragment模式下，判断是否对用户可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        initDataAndVisibleState();
    }
}
