/*
 * Wraps the callback-based sign-in use cases: email sign-in becomes a Maybe fed through a listener
 * emitter, and each of social sign-in's three outcomes leads either to navigation or to a side
 * effect sent on the channel.
 */
package com.global.account_access.ui.signin

import com.global.account_access.api.AccountAccessRoute
import com.global.account_access.domain.EmailSignInUseCase
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.guacamole.navigation.INavigator
import com.global.navigation.links.MainActivityLink
import com.global.user.gigya.SocialProvider
import com.global.user.social.SocialSignInUseCase
import io.reactivex.rxjava3.core.Maybe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * The sign-in calls that the sign-in handlers share.
 */
internal object SignInViewModelSupport {

    /**
     * Maybe.create runs the use case only on subscription, once per subscriber;
     * SignInListenerEmitter holds the emitter, so what it emits decides the result.
     */
    fun invokeSignIn(emailSignInUseCase: EmailSignInUseCase, email: String, password: String): Maybe<Result<UserAccountDetails>> =
        Maybe.create { emitter -> emailSignInUseCase(email, password, SignInListenerEmitter(emitter)) }

    // Success opens the main screen, an incomplete account asks for additional data, failures show a snackbar
    fun invokeSocialSignIn(
        socialSignInUseCase: SocialSignInUseCase,
        navigator: INavigator,
        viewModelScope: CoroutineScope,
        signInSideEffects: Channel<SignInSideEffects>,
        originScreen: String,
        provider: SocialProvider,
    ) {
        // Channel sends suspend, so the second and third callbacks launch in viewModelScope, while
        // the first calls the navigator directly.
        socialSignInUseCase(provider, originScreen,
            {
                navigator.navigate(MainActivityLink)
                navigator.closeActivity()
            },
            { viewModelScope.launch { signInSideEffects.send(SignInSideEffects.Navigate(AccountAccessRoute.ADDITIONAL_DATA)) } },
            { viewModelScope.launch { signInSideEffects.send(SignInSideEffects.ShowSnackBar(it.message)) } }
        )
    }
}
