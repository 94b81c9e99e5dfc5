/*
 * MVP base fragment. onCreateView inflates getLayoutId once and keeps the result. onViewCreated
 * passes it to initView(View). onActivityCreated then creates and attaches the presenter, and
 * calls initView() and initData(). The presenter is detached in onDestroyView.
 */
package com.dornenex.nutritionscale.mvp.b2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dornenex.nutritionscale.base.BaseFragment;

import unnamed.MvpPresenter;
import unnamed.MvpView;

public abstract class BaseMvpFragment<V extends MvpView, T extends MvpPresenter<V>> extends BaseFragment implements MvpView{

    public T mPresenter;
    /**
     * Cached across view recreation: onCreateView inflates only when this is null, and returns the
     * same view afterwards.
     */
    public View rootView;

    /**
     * 初始化加载视图
     */
    public abstract int getLayoutId();

    /**
     * 初始化presenter
     */
    public abstract T creatPresenter();


    /**
     * 初始化view
     */
    public void initView() {

    }

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 初始化view
     */
    public void initView(View rootView) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so initView(View) cannot use mPresenter, while initView() and
        // initData() can.
        mPresenter = creatPresenter();
        if (mPresenter != null) {
            // Unchecked cast; the subclass must implement V.
            mPresenter.attachView((V) this);
        }
        initView();
        initData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detached with the view rather than in onDestroy, so the presenter never calls a fragment
        // whose view is gone.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onStartRequest() {

    }

    @Override
    public void onCompleteResponse() {

    }

    @Override
    public void onFailure(String errorMsg) {

    }
}
