/*
 * Filters the action stream down to SkipTrackAction and hands each one, together with the latest
 * state, to processorFunc through the ExpandedPlaybarPresenterApplyRxProcessor18Pair adapter.
 */
package com.global.playbar.expanded

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviCore
import com.global.guacamole.mvi.`MviKt$8`
import com.global.guacamole.mvi.MviState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.rxkotlin.withLatestFrom

class ExpandedPlaybarPresenterApplyRxProcessor12(
    private val core: MviCore,
    private val processorFunc: (MviAction, MviState) -> ObservableSource<*>
) : Function1<Observable<*>, Observable<*>> {
    /**
     * State is only sampled when an action arrives, so state changes alone emit nothing; a second
     * skip replaces the first one's running source.
     */
    override fun invoke(it: Observable<*>): Observable<*> = it.ofType(ExpandedPlaybarAction
        .SkipTrackAction::class.java).withLatestFrom(core.stateRelay).switchMap(`MviKt$8`(ExpandedPlaybarPresenterApplyRxProcessor18Pair(processorFunc)))
}
