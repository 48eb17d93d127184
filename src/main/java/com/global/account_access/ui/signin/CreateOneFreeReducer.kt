/*
 * Handles the create-one-free action by logging a sign-up-started analytics event with the
 * action's origin screen and the gate manager's current visit count, then returns a single-reducer
 * observable.
 */
package com.global.account_access.ui.signin

import com.global.account_access.RegistrationAnalytics
import com.global.guacamole.mvi3.identityComposeReducer
import com.global.user.utils.SignInGateManager
import io.reactivex.rxjava3.core.Observable

internal class CreateOneFreeReducer(
    private val analytics: RegistrationAnalytics,
    private val signInGateManager: SignInGateManager,
) : (SignInAction.OnCreateOneFreeAction, SignInState) -> Observable<(SignInState) -> SignInState> {
    override fun invoke(
        action: SignInAction.OnCreateOneFreeAction,
        state: SignInState,
    ): Observable<(SignInState) -> SignInState> {
        // The event is logged as soon as invoke runs, before anything subscribes to the returned
        // observable, and the visit count is read at that moment.
        analytics.logSignUpStarted(
            action.originScreen,
            signInGateManager.totalVisits.get()
        )
        // Exactly one reducer is emitted per action; the incoming state is not read here.
        return Observable.just(identityComposeReducer())
    }
}
