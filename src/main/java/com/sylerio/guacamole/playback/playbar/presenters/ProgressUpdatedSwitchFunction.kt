/*
 * Unpacks an (action, state) pair and passes both to processorFunc, so that a two-argument Kotlin
 * function can serve as the RxJava Function that switchMap requires.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.guacamole.mvi3.MviAction
import com.global.guacamole.mvi3.MviState
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ProgressUpdatedSwitchFunction<R : Any>(
    private val processorFunc: (MviAction, MviState) -> ObservableSource<R>
) : Function<Pair<MviAction, MviState>, ObservableSource<R>> {

    override fun apply(pair: Pair<MviAction, MviState>): ObservableSource<R> {
        val (action, state) = pair
        return processorFunc(action, state)
    }
}
