/*
 * Handles SeekBackwardAction the same way as the other processors: filter by type, attach the
 * latest state, then map the pair to processorFunc's source with switchMap.
 */
package com.global.playbar.expanded

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviCore
import com.global.guacamole.mvi.`MviKt$8`
import com.global.guacamole.mvi.MviState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.rxkotlin.withLatestFrom

class ExpandedPlaybarPresenterApplyRxProcessor14(
    private val core: MviCore,
    private val processorFunc: (MviAction, MviState) -> ObservableSource<*>
) : Function1<Observable<*>, Observable<*>> {
    /**
     * Only the source for the most recent backward seek stays subscribed, and withLatestFrom skips
     * actions received while core.stateRelay has not yet emitted.
     */
    override fun invoke(it: Observable<*>): Observable<*> = it.ofType(ExpandedPlaybarAction
        .SeekBackwardAction::class.java).withLatestFrom(core.stateRelay).switchMap(`MviKt$8`(ExpandedPlaybarPresenterApplyRxProcessor18Pair(processorFunc)))
}
