/*
 * Answers the start listening tap with a stream of one emptyReducer. The stream is run through
 * MainNavigationSideEffect, which adds navigation to the main screen.
 */
package com.global.account_access.ui.registration

import com.global.guacamole.mvi3.MviCore
import io.reactivex.rxjava3.core.Observable

internal class StartListeningEffect(
    private val core: MviCore<RegistrationState, RegistrationIntent, RegistrationAction>
) : (RegistrationAction.StartListeningClicked, RegistrationState) -> Observable<(RegistrationState) -> RegistrationState> {
    /**
     * publish with a selector lets both merged branches inside MainNavigationSideEffect share one
     * subscription to the just source. The single reducer is therefore emitted once and seen by
     * both branches.
     */
    override fun invoke(
        action: RegistrationAction.StartListeningClicked,
        state: RegistrationState
    ): Observable<(RegistrationState) -> RegistrationState> {
        // The state stays unchanged; the user is sent to the main screen
        return Observable.just(Reducers.emptyReducer())
            .publish(MainNavigationSideEffect<(RegistrationState) -> RegistrationState>())
    }
}
