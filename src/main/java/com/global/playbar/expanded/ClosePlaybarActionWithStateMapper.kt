/*
 * Adapts the (action, state) pair built by withLatestFrom into the two-argument call that
 * processorFunc takes.
 */
package com.global.playbar.expanded

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviState
import io.reactivex.ObservableSource

// Unpacks the action/state pair and hands it to the processor function.
class ClosePlaybarActionWithStateMapper(
    private val processorFunc: (action: MviAction, state: MviState) -> ObservableSource<MviAction>
) : Function1<Pair<MviAction, MviState>, ObservableSource<MviAction>> {
    /**
     * The state is the snapshot from when the action arrived and is never refreshed; an exception
     * thrown here reaches switchMap and ends the stream.
     */
    override fun invoke(pair: Pair<MviAction, MviState>): ObservableSource<MviAction> {
        val (action, state) = pair
        return processorFunc(action, state)
    }
}
