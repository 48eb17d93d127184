/*
 * Selects HD toggle actions from the shared action stream and switches to processorFunc's output
 * for each one, paired with the state held at arrival.
 */
package com.global.playbar.expanded

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviCore
import com.global.guacamole.mvi.MviState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.rxkotlin.withLatestFrom

// Pairs each HD toggle action with the latest state and switches to the processor's output.
class ToggleHDActionProcessor(
    private val core: MviCore,
    private val processorFunc: (action: MviAction, state: MviState) -> ObservableSource<MviAction>
) : Function1<Observable<MviAction>, Observable<MviAction>> {
    /**
     * An HD toggle emitted before stateRelay has any state is dropped, not queued.
     */
    override fun invoke(it: Observable<MviAction>): Observable<MviAction> {
        // Rapid toggles cancel one another, because switchMap disposes the previous inner source
        // on each new toggle.
        return it.ofType(ExpandedPlaybarAction.ToggleHDAction::class.java)
            .withLatestFrom(core.stateRelay)
            .switchMap(ToggleHDActionWithStateMapper(processorFunc))
    }
}
