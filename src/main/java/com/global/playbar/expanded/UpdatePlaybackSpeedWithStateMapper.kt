/*
 * Unpacks the pair from withLatestFrom into the action and state arguments that processorFunc
 * takes.
 */
package com.global.playbar.expanded

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviState
import io.reactivex.ObservableSource

// Unpacks the action/state pair and hands it to the processor function.
class UpdatePlaybackSpeedWithStateMapper(
    private val processorFunc: (action: MviAction, state: MviState) -> ObservableSource<MviAction>
) : Function1<Pair<MviAction, MviState>, ObservableSource<MviAction>> {
    /**
     * The state is fixed when the update arrived, and an exception thrown here reaches switchMap
     * and ends the stream.
     */
    override fun invoke(pair: Pair<MviAction, MviState>): ObservableSource<MviAction> {
        val (action, state) = pair
        return processorFunc(action, state)
    }
}
