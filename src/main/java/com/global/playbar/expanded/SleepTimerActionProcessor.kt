/*
 * Routes sleep timer actions through processorFunc, each paired with the state core's relay last
 * emitted, and drops all other action types from the shared stream.
 */
package com.global.playbar.expanded

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviCore
import com.global.guacamole.mvi.MviState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.rxkotlin.withLatestFrom

// Pairs each sleep timer action with the latest state and switches to the processor's output.
class SleepTimerActionProcessor(
    private val core: MviCore,
    private val processorFunc: (action: MviAction, state: MviState) -> ObservableSource<MviAction>
) : Function1<Observable<MviAction>, Observable<MviAction>> {
    /**
     * Timer actions arriving before the relay's first state are discarded by withLatestFrom.
     */
    override fun invoke(it: Observable<MviAction>): Observable<MviAction> {
        // Each new timer action disposes the prior inner source, so only the most recent one's
        // output continues.
        return it.ofType(ExpandedPlaybarAction.SleepTimerAction::class.java)
            .withLatestFrom(core.stateRelay)
            .switchMap(SleepTimerActionWithStateMapper(processorFunc))
    }
}
