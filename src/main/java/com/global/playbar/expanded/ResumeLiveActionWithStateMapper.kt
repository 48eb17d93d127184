/*
 * Turns the pair from withLatestFrom back into the separate action and state arguments that
 * processorFunc takes.
 */
package com.global.playbar.expanded

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviState
import io.reactivex.ObservableSource

// Unpacks the action/state pair and hands it to the processor function.
class ResumeLiveActionWithStateMapper(
    private val processorFunc: (action: MviAction, state: MviState) -> ObservableSource<MviAction>
) : Function1<Pair<MviAction, MviState>, ObservableSource<MviAction>> {
    /**
     * The state is a snapshot from when the action arrived and does not follow later changes;
     * exceptions propagate through switchMap and end the stream.
     */
    override fun invoke(pair: Pair<MviAction, MviState>): ObservableSource<MviAction> {
        val (action, state) = pair
        return processorFunc(action, state)
    }
}
