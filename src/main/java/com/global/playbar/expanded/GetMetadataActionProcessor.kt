/*
 * Picks metadata requests out of the shared action stream and runs each through processorFunc with
 * the latest state from core's relay; only the newest request's output is kept.
 */
package com.global.playbar.expanded

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviCore
import com.global.guacamole.mvi.MviState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.rxkotlin.withLatestFrom

// Pairs each metadata request with the latest state and switches to the processor's output.
class GetMetadataActionProcessor(
    private val core: MviCore<ExpandedPlaybarState, ExpandedPlaybarIntent, ExpandedPlaybarAction>,
    private val processorFunc: (action: MviAction, state: MviState) -> ObservableSource<MviAction>
) : Function1<Observable<MviAction>, Observable<MviAction>> {
    /**
     * withLatestFrom drops any request that comes before the relay has emitted a state.
     */
    override fun invoke(it: Observable<MviAction>): Observable<MviAction> {
        // A new request disposes the source still running for the previous one, so an older
        // metadata result cannot arrive after a newer one.
        return it.ofType(ExpandedPlaybarAction.GetMetadataAction::class.java)
            .withLatestFrom(core.stateRelay)
            .switchMap(GetMetadataActionWithStateMapper(processorFunc)::invoke)
    }
}
