/*
 * Runs cast actions from the shared action stream through processorFunc, each paired with the
 * state core's relay held when it arrived; other action types are dropped.
 */
package com.global.playbar.expanded

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviCore
import com.global.guacamole.mvi.MviState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.rxkotlin.withLatestFrom

// Pairs each cast action with the latest state and switches to the processor's output.
class CastActionProcessor(
    private val core: MviCore,
    private val processorFunc: (action: MviAction, state: MviState) -> ObservableSource<MviAction>
) : Function1<Observable<MviAction>, Observable<MviAction>> {
    /**
     * withLatestFrom drops any action that comes before stateRelay has emitted a state, rather
     * than queuing it.
     */
    override fun invoke(it: Observable<MviAction>): Observable<MviAction> {
        // switchMap disposes the source still running for the previous cast action when a new one
        // arrives.
        return it.ofType(ExpandedPlaybarAction.CastAction::class.java)
            .withLatestFrom(core.stateRelay)
            .switchMap(CastActionWithStateMapper(processorFunc))
    }
}
