package com.global.core.behavioral.view.behaviors

import com.global.core.behavioral.lifecycle.IBehaviorLifecycleable
import com.global.core.behavioral.view.AbstractViewLifecycleBehavior
import com.global.guacamole.mvp.IPresenter
import com.global.guacamole.mvp.IView

import javax.inject.Provider

/**
 * Presenter behavior. This behavior should be attach to MVP flow to proper bind presenter lifecycle
 * with view one.
 *
 * @param mView Instance of view.
 * @param mPresenterProvider Provider of presenter.
 */
class ViewPresenterBehavior<out T : IView, in U : IBehaviorLifecycleable> constructor(
    private val mView: T,
    private val mPresenterProvider: Provider<IPresenter<T>>
) : AbstractViewLifecycleBehavior<U>() {

    /**
     * Simplified version of [ViewPresenterBehavior]
     */
    @Suppress("UNCHECKED_CAST")
    constructor(view: T, presenter: IPresenter<in T>) : this(view, { presenter as IPresenter<T> })

    /**
     * This ties attach to window attachment rather than start and stop. The provider is queried
     * per call, so it must keep returning the same presenter.
     */
    override fun onAttachedToWindow(lifecycle: U) {
        mPresenterProvider.get().onAttach(mView)
    }

    /**
     * This must reach the same presenter instance that onAttachedToWindow attached.
     */
    override fun onDetachedFromWindow(lifecycle: U) {
        mPresenterProvider.get().onDetach(mView)
    }

}
