/*
 * Feeds only PlayAction items from the action stream into processorFunc, each paired with the
 * current state, and emits what the resulting sources produce.
 */
package com.global.playbar.expanded

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviCore
import com.global.guacamole.mvi.`MviKt$8`
import com.global.guacamole.mvi.MviState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.rxkotlin.withLatestFrom

class ExpandedPlaybarPresenterApplyRxProcessor11(
    private val core: MviCore,
    private val processorFunc: (MviAction, MviState) -> ObservableSource<*>
) : Function1<Observable<*>, Observable<*>> {
    /**
     * withLatestFrom drops any action that arrives before core.stateRelay has emitted, and
     * switchMap disposes the previous inner source once a newer action arrives.
     */
    override fun invoke(it: Observable<*>): Observable<*> = it.ofType(ExpandedPlaybarAction
        .PlayAction::class.java).withLatestFrom(core.stateRelay).switchMap(`MviKt$8`(ExpandedPlaybarPresenterApplyRxProcessor18Pair(processorFunc)))
}
