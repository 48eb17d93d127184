/*
 * Starts the shared social sign-in flow for Apple when its button is clicked, passing along this
 * handler's use case, navigator, coroutine scope and side-effect channel.
 */
package com.global.account_access.ui.signin

import com.global.guacamole.navigation.INavigator
import com.global.user.gigya.SocialProvider
import com.global.user.social.SocialSignInUseCase
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/**
 * A handler that takes the click action and the current state and returns a stream of state
 * reducers; its collaborators are only forwarded, never used directly.
 */
internal class AppleClickHandler(
    private val socialSignInUseCase: SocialSignInUseCase,
    private val navigator: INavigator,
    private val viewModelScope: CoroutineScope,
    private val signInSideEffects: Channel<SignInSideEffects>,
) : Function2<SignInAction.OnAppleClickAction, SignInState, Observable<(SignInState) -> SignInState>> {
    /**
     * The state argument is ignored. Each subscription to the returned stream starts its own
     * sign-in call, using the action's origin screen and a fixed APPLE provider.
     */
    override fun invoke(
        action: SignInAction.OnAppleClickAction,
        state: SignInState,
    ): Observable<(SignInState) -> SignInState> {
        // Sign-in starts on subscription; the stream itself emits nothing.
        return Observable.create { _ ->
            SignInViewModelSupport.invokeSocialSignIn(
                socialSignInUseCase = socialSignInUseCase,
                navigator = navigator,
                viewModelScope = viewModelScope,
                signInSideEffects = signInSideEffects,
                originScreen = action.originScreen,
                provider = SocialProvider.APPLE,
            )
        }
    }
}
