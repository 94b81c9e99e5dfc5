/*
 * MVP base activity that runs a fixed setup order in onCreate. It sets the layout, creates the
 * presenter and attaches this activity to it, then calls initView and initData. The presenter is
 * detached in onDestroy.
 */
package com.dornenex.nutritionscale.mvp.b2;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import unnamed.MvpPresenter;
import unnamed.MvpView;

public abstract class BaseMvpActivity<V extends MvpView, T extends MvpPresenter<V>> extends BaseActivity  implements MvpView {

    public T presenter;

    /**
     * 初始化presenter
     */
    public void initPresenter() {
        presenter = createPresenter();
        if (presenter != null) {
            // Unchecked cast, so subclasses must implement V or attachView receives the wrong
            // type.
            presenter.attachView((V) this);
        }
    }

    public abstract T createPresenter();

    /**
     * 初始化加载视图
     */
    public abstract int getLayoutId();

    /**
     * 初始化view
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();

    @Override
    public void onStartRequest() {

    }

    @Override
    public void onCompleteResponse() {

    }

    @Override
    public void onFailure(String errorMsg) {

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        // A subclass can return -1 to skip setContentView and set up its content itself.
        if (layoutId > -1) {
            setContentView(layoutId);
        }
        // The presenter is attached before initView and initData, so both may use it.
        initPresenter();
        initView();
        initData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


}
