/*
 * Handles a tap on the Apple button by running the shared social sign-in flow with
 * SocialProvider.APPLE. It uses the origin screen, coroutine scope, side-effect channel and
 * navigator given at construction. The current state is not read, and the result is a stream that
 * emits one reducer after sign-in ends.
 */
package com.global.account_access.ui.registration

import com.global.guacamole.navigation.INavigator
import com.global.user.gigya.SocialProvider
import com.global.user.social.SocialSignInUseCase
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

internal class AppleSignInReducer(
    private val socialSignInUseCase: SocialSignInUseCase,
    private val originScreen: String,
    private val viewModelScope: CoroutineScope,
    private val sideEffectChannel: Channel<RegistrationSideEffects>,
    private val navigator: INavigator
) : (RegistrationAction.OnAppleClicked, RegistrationState) -> Observable<(RegistrationState) -> RegistrationState> {
    override fun invoke(
        clicked: RegistrationAction.OnAppleClicked,
        state: RegistrationState
    ): Observable<(RegistrationState) -> RegistrationState> {
        // andThen subscribes to the emptyReducer stream only after socialSignIn completes. If
        // sign-in fails, the error reaches the subscriber and no reducer is emitted.
        return RegistrationViewModelHelpers
            .socialSignIn(
                socialSignInUseCase = socialSignInUseCase,
                originScreen = originScreen,
                viewModelScope = viewModelScope,
                sideEffectChannel = sideEffectChannel,
                navigator = navigator,
                socialProvider = SocialProvider.APPLE
            ).andThen(Observable.just(Reducers.emptyReducer()))
    }
}
