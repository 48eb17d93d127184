package com.global.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import io.reactivex.rxjava3.subjects.BehaviorSubject

import io.reactivex.rxjava3.core.Observable

/**
 * Follows the whole app's lifecycle: the app is in the foreground while any activity is started.
 * Built once at start, on the main thread.
 */
class BackgroundWatcher(
    lifecycleOwner: LifecycleOwner = ProcessLifecycleOwner.get()
) : IBackgroundWatcher, DefaultLifecycleObserver {

    private val state = BehaviorSubject.createDefault(
        lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    )

    override val stateObservable: Observable<Boolean> = state.distinctUntilChanged()

    override var lastBackgroundedMs: Long = 0L
        private set

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        state.onNext(true)
    }

    override fun onStop(owner: LifecycleOwner) {
        lastBackgroundedMs = System.currentTimeMillis()
        state.onNext(false)
    }
}
