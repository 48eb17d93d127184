package com.global.account_access.ui.registration

import com.global.guacamole.navigation.INavigator
import com.global.guacamole.result.Result
import com.global.user.gigya.SocialProvider
import com.global.user.social.SocialSignInUseCase
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * The steps that the registration handlers share: posting side effects, storing a step's value and
 * moving on, and social sign-in.
 */
internal object RegistrationViewModelHelpers {

    /**
     * Sent from a coroutine of [viewModelScope], so callers never wait for a collector.
     */
    fun postSideEffect(
        viewModelScope: CoroutineScope,
        sideEffectChannel: Channel<RegistrationSideEffects>,
        sideEffect: RegistrationSideEffects
    ) {
        viewModelScope.launch { sideEffectChannel.send(sideEffect) }
    }

    /**
     * Stores the step's text and validation; a valid value moves on to the next step, worked out
     * from the updated state (a country other than the UK skips the postcode).
     */
    fun <T, E> reduceForStep(
        registrationSteps: RegistrationSteps,
        viewModelScope: CoroutineScope,
        sideEffectChannel: Channel<RegistrationSideEffects>,
        inputValue: String,
        validationResult: Result<T, E>,
        route: RegistrationRoute,
        reducerBuilder: (String, Result<T, E>) -> (RegistrationState) -> RegistrationState
    ): (RegistrationState) -> RegistrationState = { state ->
        reducerBuilder(inputValue, validationResult)(state).also {
            if (validationResult.isSuccess) {
                val next = registrationSteps.nextRoute(route, it)
                postSideEffect(viewModelScope, sideEffectChannel, RegistrationSideEffects.Navigate(next, registrationSteps.progressOf(next)))
            }
        }
    }

    /**
     * Starts the provider's sign-in and completes at once; its outcome comes as side effects
     * (or, on success, the main screen).
     */
    fun socialSignIn(
        socialSignInUseCase: SocialSignInUseCase,
        originScreen: String,
        viewModelScope: CoroutineScope,
        sideEffectChannel: Channel<RegistrationSideEffects>,
        navigator: INavigator,
        socialProvider: SocialProvider
    ): Completable = Completable.fromAction {
        postSideEffect(viewModelScope, sideEffectChannel, RegistrationSideEffects.Loading(true))
        socialSignInUseCase(
            socialProvider,
            originScreen,
            onSuccess = RegistrationViewModelSocialSignInNavigate(navigator),
            onAccountIncomplete = RegistrationViewModelSocialSignInPostNavigate(viewModelScope, sideEffectChannel),
            onSignInFailed = RegistrationViewModelSocialSignInError(viewModelScope, sideEffectChannel),
            onCancel = RegistrationViewModelSocialSignInLoading(viewModelScope, sideEffectChannel)
        )
    }
}
