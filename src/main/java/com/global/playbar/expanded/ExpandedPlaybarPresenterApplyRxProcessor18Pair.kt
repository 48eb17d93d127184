/*
 * Adapts the two-argument processorFunc to a function over (action, state) pairs, so the processor
 * classes can use it after withLatestFrom.
 */
package com.global.playbar.expanded

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviState
import io.reactivex.ObservableSource

class ExpandedPlaybarPresenterApplyRxProcessor18Pair(
    private val processorFunc: (MviAction, MviState) -> ObservableSource<*>
) : Function1<Pair<MviAction, MviState>, ObservableSource<*>> {
    /**
     * The first element is the action and the second the state, matching the argument order
     * processorFunc expects.
     */
    override fun invoke(pair: Pair<MviAction, MviState>): ObservableSource<*> {
        var action: MviAction = pair.component1()
        var state: MviState = pair.component2()
        return processorFunc(action, state)
    }
}
