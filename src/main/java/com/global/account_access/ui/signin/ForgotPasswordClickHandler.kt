/*
 * Handles a forgot-password click by leaving the sign-in state as it is while navigating to the
 * action's reset-password link as a ChromeTabLink.
 */
package com.global.account_access.ui.signin

import com.global.guacamole.mvi3.Effects
import com.global.guacamole.mvi3.MviCore
import com.global.guacamole.mvi3.identityComposeReducer
import com.global.navigation.links.ChromeTabLink
import io.reactivex.rxjava3.core.Observable

internal class ForgotPasswordClickHandler(
    private val core: MviCore<SignInState, SignInIntent, SignInAction>,
) : Function2<SignInAction.OnForgotPasswordClickAction, SignInState, Observable<(SignInState) -> SignInState>> {
    override fun invoke(
        action: SignInAction.OnForgotPasswordClickAction,
        state: SignInState,
    ): Observable<(SignInState) -> SignInState> {
        // Inside run, resetPasswordLink is taken from the action.
        action.run {
            // publish shares the single identity reducer between two branches: the Effects branch,
            // which triggers navigation, and the plain upstream branch, which passes the reducer
            // through. The state stays unchanged while navigation runs as a side effect.
            @Suppress("RxReturnValueIgnored")
            return Observable.just(identityComposeReducer<SignInState>()).publish { upstream ->
                Observable.merge(
                    Effects(upstream, Function1::class).navigation {
                        @Suppress("RxReturnValueIgnored")
                        navigate(ChromeTabLink(resetPasswordLink))
                    }.toObservable(),
                    upstream,
                )
            }
        }
    }
}
