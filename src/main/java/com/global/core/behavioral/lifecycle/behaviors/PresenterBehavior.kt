package com.global.core.behavioral.lifecycle.behaviors

import com.global.core.behavioral.lifecycle.IBehaviorLifecycleable
import com.global.guacamole.mvi.MviPresenter
import com.global.guacamole.mvp.IPresenter
import com.global.guacamole.mvp.IView

import javax.inject.Provider

/**
 * Presenter behavior. This behavior should be attach to MVP flow to proper bind presenter lifecycle
 * with view one.
 *
 * @param view Instance of view.
 * @param presenterProvider Provider of presenter.
 */
class PresenterBehavior<out T : IView, in U : IBehaviorLifecycleable> constructor(
    private val view: T,
    private val presenterProvider: Provider<IPresenter<T>>
) : AbstractLifecycleBehavior<U>() {

    /**
     * Simplified version of [PresenterBehavior]
     */
    @Suppress("UNCHECKED_CAST")
    constructor(view: T, presenter: IPresenter<in T>) : this(view, { presenter as IPresenter<T> })

    /**
     * The provider is queried on every event, so it must return the same presenter each time.
     * Otherwise attach and detach reach different instances.
     */
    override fun onStart(lifecycleable: U) {
        presenterProvider.get().onAttach(view)
    }

    override fun onStop(lifecycleable: U) {
        presenterProvider.get().onDetach(view)
    }

    /**
     * Only MVI presenters get onDestroy here. Other presenters are only detached in onStop.
     */
    override fun onDestroy(lifecycleable: U) {
        val presenter = presenterProvider.get()

        if (presenter is MviPresenter<*>) {
            presenter.onDestroy()
        }
    }

}
