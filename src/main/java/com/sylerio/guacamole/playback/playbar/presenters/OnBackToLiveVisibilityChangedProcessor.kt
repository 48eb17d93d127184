/*
 * Routes OnBackToLiveVisibilityChanged actions to processorFunc: filter by type, pair each action
 * with the latest state from core.stateRelay, then switch to the source that processorFunc
 * returns.
 */
package com.sylerio.guacamole.playback.playbar.presenters

import com.global.guacamole.mvi3.MviAction
import com.global.guacamole.mvi3.MviCore
import com.global.guacamole.mvi3.MviState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.kotlin.ofType
import io.reactivex.rxjava3.kotlin.withLatestFrom

class OnBackToLiveVisibilityChangedProcessor(
    private val core: MviCore,
    private val processorFunc: (MviAction, MviState) -> ObservableSource<*>
) : (Observable<PlaybarAction>) -> Observable<*> {
    override fun invoke(actions: Observable<PlaybarAction>): Observable<*> {
        // withLatestFrom drops any action that arrives before stateRelay first emits, and
        // switchMap disposes the previous inner source when a newer action comes.
        return actions.ofType<PlaybarAction.OnBackToLiveVisibilityChanged>()
            .withLatestFrom(core.stateRelay)
            .switchMap(OnBackToLiveVisibilityChangedPairFunction(processorFunc))
    }
}
