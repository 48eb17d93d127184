/*
 * Turns UpdateSeekValues actions into processor output by pairing each with the latest state and
 * switching to the source processorFunc builds for it.
 */
package com.global.playbar.expanded

import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviCore
import com.global.guacamole.mvi.`MviKt$8`
import com.global.guacamole.mvi.MviState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.rxkotlin.withLatestFrom

class ExpandedPlaybarPresenterApplyRxProcessor15(
    private val core: MviCore,
    private val processorFunc: (MviAction, MviState) -> ObservableSource<*>
) : Function1<Observable<*>, Observable<*>> {
    /**
     * With rapid updates, say values A then B, switchMap disposes A's source when B arrives, so
     * only B's results reach downstream; no state yet means the action is dropped.
     */
    override fun invoke(it: Observable<*>): Observable<*> = it.ofType(ExpandedPlaybarAction
        .UpdateSeekValues::class.java).withLatestFrom(core.stateRelay).switchMap(`MviKt$8`(ExpandedPlaybarPresenterApplyRxProcessor18Pair(processorFunc)))
}
