/*
 * Destructures the action and state pair and hands both to processorFunc, adding no filtering or
 * checks of its own.
 */
package com.global.playbar.expanded

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviState
import io.reactivex.ObservableSource

// Unpacks the action/state pair and hands it to the processor function.
class RestartLiveActionWithStateMapper(
    private val processorFunc: (action: MviAction, state: MviState) -> ObservableSource<MviAction>
) : Function1<Pair<MviAction, MviState>, ObservableSource<MviAction>> {
    /**
     * The state comes from the moment the action arrived; an error thrown by processorFunc ends
     * the outer stream.
     */
    override fun invoke(pair: Pair<MviAction, MviState>): ObservableSource<MviAction> {
        val (action, state) = pair
        return processorFunc(action, state)
    }
}
