/*
 * Unpacks an (action, state) pair and passes both to processorFunc, acting as the switchMap mapper
 * in OnSubtitleUpdatedProcessor.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.guacamole.mvi3.MviAction
import com.global.guacamole.mvi3.MviState
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class OnSubtitleUpdatedPairFunction(
    private val processorFunc: (MviAction, MviState) -> ObservableSource<*>
) : Function<Pair<PlaybarAction.OnSubtitleUpdated, MviState>, ObservableSource<*>> {
    override fun apply(pair: Pair<PlaybarAction.OnSubtitleUpdated, MviState>): ObservableSource<*> {
        val (action, state) = pair

        // The returned source is what switchMap subscribes to for this action.
        return processorFunc(action, state)
    }
}
