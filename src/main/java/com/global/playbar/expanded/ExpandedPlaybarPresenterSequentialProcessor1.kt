/*
 * Passes only ResetSignInGateAction items to processorFunc through the Inner class and emits each
 * result as it is produced.
 */
package com.global.playbar.expanded

import com.global.guacamole.mvi.MviAction

import io.reactivex.Observable

/**
 * Application processor for actions of type [ExpandedPlaybarAction.ResetSignInGateAction]
 */
class ExpandedPlaybarPresenterSequentialProcessor1(
        private val processorFunc: (MviAction) -> Any
) : Function1<Observable<MviAction>, Observable<*>> {
    override fun invoke(it: Observable<MviAction>): Observable<*> {
        // Each inner source emits a single item at once, so switchMap rarely has an earlier source
        // left to cancel.
        return it.ofType(ExpandedPlaybarAction.ResetSignInGateAction::class.java)
                .switchMap(ExpandedPlaybarPresenterSequentialProcessor1Inner(processorFunc))
    }
}
