/*
 * Filters restart live actions out of the shared action stream and switches to whatever
 * processorFunc returns for each one, together with the state current when it arrived.
 */
package com.global.playbar.expanded

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviCore
import com.global.guacamole.mvi.MviState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.rxkotlin.withLatestFrom

// Pairs each restart live action with the latest state and switches to the processor's output.
class RestartLiveActionProcessor(
    private val core: MviCore,
    private val processorFunc: (action: MviAction, state: MviState) -> ObservableSource<MviAction>
) : Function1<Observable<MviAction>, Observable<MviAction>> {
    /**
     * Restart actions emitted before stateRelay has any state are lost, not delayed.
     */
    override fun invoke(it: Observable<MviAction>): Observable<MviAction> {
        // switchMap cancels the previous restart's inner source as soon as another restart action
        // arrives.
        return it.ofType(ExpandedPlaybarAction.RestartLiveAction::class.java)
            .withLatestFrom(core.stateRelay)
            .switchMap(RestartLiveActionWithStateMapper(processorFunc))
    }
}
