package com.global.guacamole.mvp

import android.util.Log
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Base presenter whose subscriptions live from the moment they are made until the next onDetach.
 *
 * Subclasses subscribe in onAttach through the subscribeUntilDetached helpers (or hand a ready
 * Disposable to clearOnDetached); onDetach disposes all of them, so nothing reaches a detached view.
 * The container is cleared, not disposed, so the presenter can be attached again. A subclass that
 * overrides onDetach must call super.onDetach.
 *
 * A stream subscribed without an error callback has its error logged and then ends; it does not
 * crash the app.
 */
abstract class Presenter<V> : IPresenter<V> {

    private val detachDisposables = CompositeDisposable()

    override fun onAttach(view: V) {
    }

    override fun onDetach(view: V) {
        detachDisposables.clear()
    }

    /**
     * Disposes [disposable] on the next onDetach.
     */
    protected fun clearOnDetached(disposable: Disposable) {
        detachDisposables.add(disposable)
    }

    @JvmName("clearDisposableOnDetached")
    protected fun Disposable.clearOnDetached() {
        detachDisposables.add(this)
    }

    protected fun <T : Any> subscribeUntilDetached(observable: Observable<T>, onNext: (T) -> Unit) {
        observable.subscribeUntilDetached(onNext)
    }

    @JvmName("subscribeObservableUntilDetached")
    protected fun <T : Any> Observable<T>.subscribeUntilDetached(onNext: (T) -> Unit = {}) {
        clearOnDetached(subscribe(onNext, ::logError))
    }

    protected fun Completable.subscribeUntilDetached(onComplete: () -> Unit = {}) {
        clearOnDetached(subscribe(onComplete, ::logError))
    }

    /**
     * The RxJava 2 form, for the older presenters.
     */
    protected fun <T : Any> io.reactivex.Single<T>.subscribeUntilDetached(
        onSuccess: (T) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        val disposable = subscribe(onSuccess, onError)
        clearOnDetached(Disposable.fromAction { disposable.dispose() })
    }

    protected fun <T> io.reactivex.Observable<T>.subscribeUntilDetached(
        onNext: (T) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        val disposable = subscribe(onNext, onError)
        clearOnDetached(Disposable.fromAction { disposable.dispose() })
    }

    private fun logError(throwable: Throwable) {
        Log.w(javaClass.simpleName, "Subscription ended with an error", throwable)
    }
}
