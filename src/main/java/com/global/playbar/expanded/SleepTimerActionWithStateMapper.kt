/*
 * Splits the action and state pair and returns whatever source processorFunc produces for it, with
 * no changes of its own.
 */
package com.global.playbar.expanded

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviState
import io.reactivex.ObservableSource

// Unpacks the action/state pair and hands it to the processor function.
class SleepTimerActionWithStateMapper(
    private val processorFunc: (action: MviAction, state: MviState) -> ObservableSource<MviAction>
) : Function1<Pair<MviAction, MviState>, ObservableSource<MviAction>> {
    /**
     * The state is fixed at the moment the action arrived; an exception from processorFunc ends
     * the stream downstream.
     */
    override fun invoke(pair: Pair<MviAction, MviState>): ObservableSource<MviAction> {
        val (action, state) = pair
        return processorFunc(action, state)
    }
}
