/*
 * Selects SeekForwardAction from the incoming actions, pairs each with the newest value of
 * core.stateRelay, and switches into the source processorFunc returns for that pair.
 */
package com.global.playbar.expanded

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviCore
import com.global.guacamole.mvi.`MviKt$8`
import com.global.guacamole.mvi.MviState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.rxkotlin.withLatestFrom

class ExpandedPlaybarPresenterApplyRxProcessor13(
    private val core: MviCore,
    private val processorFunc: (MviAction, MviState) -> ObservableSource<*>
) : Function1<Observable<*>, Observable<*>> {
    /**
     * If seek forward is pressed twice, switchMap unsubscribes from the first press's source, so
     * only the second press keeps emitting; actions before any state are dropped.
     */
    override fun invoke(it: Observable<*>): Observable<*> = it.ofType(ExpandedPlaybarAction
        .SeekForwardAction::class.java).withLatestFrom(core.stateRelay).switchMap(`MviKt$8`(ExpandedPlaybarPresenterApplyRxProcessor18Pair(processorFunc)))
}
