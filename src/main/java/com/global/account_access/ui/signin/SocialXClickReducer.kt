/*
 * Handles the X-click action by starting a social sign-in with the TWITTER provider through the
 * shared view-model support helper. It passes that helper the use case, the navigator, the
 * coroutine scope, the side-effect channel and the action's origin screen.
 */
package com.global.account_access.ui.signin

import com.global.guacamole.navigation.INavigator
import com.global.user.gigya.SocialProvider
import com.global.user.social.SocialSignInUseCase
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

internal class SocialXClickReducer(
    private val socialSignInUseCase: SocialSignInUseCase,
    private val navigator: INavigator,
    private val viewModelScope: CoroutineScope,
    private val signInSideEffects: Channel<SignInSideEffects>,
) : (SignInAction.OnXClickAction, SignInState) -> Observable<(SignInState) -> SignInState> {
    /**
     * Because the call sits inside Observable.create, sign-in starts only when the returned
     * observable is subscribed, and once per subscription. This differs from CreateOneFreeReducer,
     * which does its work as soon as invoke is called. The state argument is not used.
     */
    override fun invoke(
        action: SignInAction.OnXClickAction,
        state: SignInState,
    ): Observable<(SignInState) -> SignInState> = Observable.create {
        // Only starts the social sign-in; nothing is emitted to the state stream.
        SignInViewModelSupport.invokeSocialSignIn(
            socialSignInUseCase,
            navigator,
            viewModelScope,
            signInSideEffects,
            action.originScreen,
            SocialProvider.TWITTER
        )
    }
}
