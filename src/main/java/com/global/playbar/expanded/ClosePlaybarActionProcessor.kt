/*
 * Takes close playbar actions from the shared action stream and runs each through processorFunc
 * with the state core's relay held at that moment; every other action type is filtered out.
 */
package com.global.playbar.expanded

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviCore
import com.global.guacamole.mvi.MviState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.rxkotlin.withLatestFrom

// Pairs each close playbar action with the latest state and switches to the processor's output.
class ClosePlaybarActionProcessor(
    private val core: MviCore<ExpandedPlaybarState, ExpandedPlaybarIntent, ExpandedPlaybarAction>,
    private val processorFunc: (action: MviAction, state: MviState) -> ObservableSource<MviAction>
) : Function1<Observable<MviAction>, Observable<MviAction>> {
    /**
     * An action that comes before the relay's first state is dropped by withLatestFrom, not
     * buffered.
     */
    override fun invoke(it: Observable<MviAction>): Observable<MviAction> {
        // A newer close action disposes the inner source of the one before, so only the newest
        // result keeps emitting.
        return it.ofType(ExpandedPlaybarAction.ClosePlaybarAction::class.java)
            .withLatestFrom(core.stateRelay)
            .switchMap(ClosePlaybarActionWithStateMapper(processorFunc)::invoke)
    }
}
