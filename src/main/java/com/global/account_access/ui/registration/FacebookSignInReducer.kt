/*
 * Handles a tap on the Facebook button by running the same shared social sign-in flow as the Apple
 * reducer, with SocialProvider.FACEBOOK. It uses the origin screen, scope, side-effect channel and
 * navigator given at construction. The state argument is ignored.
 */
package com.global.account_access.ui.registration

import com.global.guacamole.navigation.INavigator
import com.global.user.gigya.SocialProvider
import com.global.user.social.SocialSignInUseCase
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

internal class FacebookSignInReducer(
    private val socialSignInUseCase: SocialSignInUseCase,
    private val originScreen: String,
    private val viewModelScope: CoroutineScope,
    private val sideEffectChannel: Channel<RegistrationSideEffects>,
    private val navigator: INavigator
) : (RegistrationAction.OnFacebookClicked, RegistrationState) -> Observable<(RegistrationState) -> RegistrationState> {
    override fun invoke(
        clicked: RegistrationAction.OnFacebookClicked,
        state: RegistrationState
    ): Observable<(RegistrationState) -> RegistrationState> {
        // andThen emits the single emptyReducer only once socialSignIn has completed. A failure in
        // sign-in is passed on as an error with no reducer emitted.
        return RegistrationViewModelHelpers
            .socialSignIn(
                socialSignInUseCase = socialSignInUseCase,
                originScreen = originScreen,
                viewModelScope = viewModelScope,
                sideEffectChannel = sideEffectChannel,
                navigator = navigator,
                socialProvider = SocialProvider.FACEBOOK
            ).andThen(Observable.just(Reducers.emptyReducer()))
    }
}
