/*
 * Reduces an action stream to metadata requests and feeds each request, with the state, through
 * the alternate pair processor.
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
class MviActionProcessorAlt(
    private val core: MviCore,
    private val processorFunc: (action: MviAction, state: MviState) -> ObservableSource<*>
) : (Observable<*>) -> Observable<*> {
    override fun invoke(
        it: Observable<*>
    ): Observable<*> {
        // Requests that arrive before the state relay's first emission are dropped. A newer
        // request cancels the running processor output.
        return it.ofType(GetMetadataAction::class.java)
            .withLatestFrom(core.stateRelay)
            .switchMap(MviPairProcessorAlt(processorFunc))
    }
}
