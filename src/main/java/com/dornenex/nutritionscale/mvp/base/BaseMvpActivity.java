package com.dornenex.nutritionscale.mvp.base;

import android.os.Bundle;

import com.dornenex.nutritionscale.base.BaseActivity;

import unnamed.MvpPresenter;

/**
 * A BaseActivity with a presenter. The presenter is created once BaseActivity.onCreate has run
 * (the context field is set by then and the hooks have run) and lets go of the view in onDestroy.
 */
public abstract class BaseMvpActivity<V, T extends MvpPresenter<V>> extends BaseActivity {

    public T presenter;

    public abstract T createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView((V) this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
