/*
 * Calls processorFunc synchronously on each action and wraps its result in a one-item Observable
 * that completes immediately.
 */
package com.global.playbar.expanded

import com.global.guacamole.mvi.MviAction

import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * Wraps the processor function's result in a single-item Observable
 */
class ExpandedPlaybarPresenterSequentialProcessor1Inner(
        private val processorFunc: (MviAction) -> Any
) : Function1<MviAction, ObservableSource<*>> {
    override fun invoke(it: MviAction): ObservableSource<*> {
        // An exception thrown here becomes an error on the outer switchMap stream.
        val result = processorFunc(it)

        return Observable.just(result)
    }
}
