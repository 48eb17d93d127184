package com.global.playbar.expanded

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviState

import io.reactivex.ObservableSource

/**
 * Unpacks an action/state pair and hands both to the processor function
 */
class ExpandedPlaybarPresenterRxProcessor5Inner(
        private val processorFunc: (MviAction, MviState) -> ObservableSource<*>
) : Function1<Pair<MviAction?, MviState?>, ObservableSource<*>> {
    override fun invoke(pair: Pair<MviAction?, MviState?>): ObservableSource<*> {
        val (action, state) = pair
        // The pair halves are typed nullable; !! throws NullPointerException if either is null,
        // erroring the stream.
        return processorFunc(action!!, state!!)
    }
}
