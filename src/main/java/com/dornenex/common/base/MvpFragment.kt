/*
 * Base fragment for the presenter pattern, where subclasses supply the layout id, the presenter
 * and the view setup. The view is inflated from getLayoutId, and initView then initI18n run on it
 * in that order. The presenter is built and attached on first use and detached before destruction.
 */
package com.dornenex.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import unnamed.BasePresenter2
import unnamed.MvpView

abstract class MvpFragment<P : BasePresenter2<*>> : BasicFragment(), MvpView {

    /**
     * Built on first access rather than at construction; a null from createPresenter is cached, so
     * attachView and detachView are both skipped.
     */
    val mPresenter: P? by lazy {
        createPresenter()?.also { it.attachView(this) }
    }

    /**
     * 复写Fragment的生命周期，并且在onDestroy中调用presenter的detachView方法
     */
    override fun onDestroy() {
        mPresenter?.detachView()
        super.onDestroy()
    }
    /**
     * 提供抽象方法，用户复写获取presenter
     */
    abstract fun createPresenter(): P?

    abstract fun initView(rootView: View)

    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onStartRequest() {
    }

    override fun onCompleteResponse() {

    }

    override fun onFailure(errorMsg: String?) {
        if (!errorMsg.isNullOrEmpty() && errorMsg.contains("Exception", false)) {

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        //国际化设置
        initI18n(view)
    }
}
