/*
 * Reduces an action stream to metadata requests and turns each request into the output of a
 * supplied processor function.
 */
package com.global.playbar.expanded

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviCore
import com.global.guacamole.mvi.MviState
import com.global.playbar.expanded.ExpandedPlaybarAction.GetMetadataAction
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.rxkotlin.withLatestFrom

// Pairs each GetMetadataAction with the latest state and switches to the processor's output.
class MviActionProcessor(
    private val core: MviCore,
    private val processorFunc: (action: MviAction, state: MviState) -> ObservableSource<*>
) : (Observable<*>) -> Observable<*> {
    override fun invoke(
        it: Observable<*>
    ): Observable<*> {
        // withLatestFrom drops any request that arrives before the state relay has emitted.
        // switchMap disposes the previous processor output when a new request comes.
        return it.ofType(GetMetadataAction::class.java)
            .withLatestFrom(core.stateRelay)
            .switchMap(MviPairProcessor(processorFunc))
    }
}
