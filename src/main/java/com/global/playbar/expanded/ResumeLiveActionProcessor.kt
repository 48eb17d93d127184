/*
 * Sends resume live actions from the shared action stream through processorFunc with the state
 * current at arrival, keeping only the newest action's output.
 */
package com.global.playbar.expanded

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviCore
import com.global.guacamole.mvi.MviState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.rxkotlin.withLatestFrom

// Pairs each resume live action with the latest state and switches to the processor's output.
class ResumeLiveActionProcessor(
    private val core: MviCore,
    private val processorFunc: (action: MviAction, state: MviState) -> ObservableSource<MviAction>
) : Function1<Observable<MviAction>, Observable<MviAction>> {
    /**
     * withLatestFrom drops a resume action if stateRelay has not yet emitted any state.
     */
    override fun invoke(it: Observable<MviAction>): Observable<MviAction> {
        // A new resume action disposes the source still running for the one before it.
        return it.ofType(ExpandedPlaybarAction.ResumeLiveAction::class.java)
            .withLatestFrom(core.stateRelay)
            .switchMap(ResumeLiveActionWithStateMapper(processorFunc))
    }
}
