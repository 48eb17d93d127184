/*
 * Unpacks an (action, state) pair and passes both to processorFunc, acting as the switchMap mapper
 * in OnSkipEnabledChangedProcessor.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.guacamole.mvi3.MviAction
import com.global.guacamole.mvi3.MviState
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class OnSkipEnabledChangedPairFunction(
    private val processorFunc: (MviAction, MviState) -> ObservableSource<*>
) : Function<Pair<PlaybarAction.OnSkipEnabledChanged, MviState>, ObservableSource<*>> {
    override fun apply(pair: Pair<PlaybarAction.OnSkipEnabledChanged, MviState>): ObservableSource<*> {
        val (action, state) = pair

        // The returned source is what switchMap subscribes to for this action.
        return processorFunc(action, state)
    }
}
