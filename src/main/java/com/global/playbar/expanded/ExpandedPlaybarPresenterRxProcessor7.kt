/*
 * Filters the action stream down to GetMetadataAction and pairs each one with the latest core
 * state. The Inner class passes both to processorFunc, and this stream emits whatever that source
 * emits.
 */
package com.global.playbar.expanded

import com.global.guacamole.mvi.MviCore
import com.global.guacamole.mvi.MviAction
import com.global.guacamole.mvi.MviState

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.rxkotlin.withLatestFrom

/**
 * Application processor for actions of type [ExpandedPlaybarAction.GetMetadataAction]
 */
class ExpandedPlaybarPresenterRxProcessor7(
        private val core: MviCore,
        private val processorFunc: (MviAction, MviState) -> ObservableSource<*>
) : Function1<Observable<MviAction>, Observable<*>> {
    override fun invoke(it: Observable<MviAction>): Observable<*> {
        // Actions that arrive while stateRelay has no value yet are lost. switchMap keeps only the
        // source for the latest action.
        return it.ofType(ExpandedPlaybarAction.GetMetadataAction::class.java)
                .withLatestFrom(core.stateRelay)
                .switchMap(ExpandedPlaybarPresenterRxProcessor7Inner(processorFunc))
    }
}
