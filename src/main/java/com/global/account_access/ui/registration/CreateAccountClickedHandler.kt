/*
 * Runs the final account-creation request and turns its outcome into state reducers and one-off
 * side effects. invoke builds an AccountRequest from the current state and calls the use case off
 * the main thread. It emits a registering reducer first, then one reducer for the result.
 * Navigation and errors are not kept in state. They are posted to the shared side-effect channel
 * through the view model's coroutine scope, while the reducer stream only records the returned
 * value or null.
 */
package com.global.account_access.ui.registration

import com.global.account_access.domain.CreateAccountUseCase
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.result.Result
import com.global.user.domain.AccountRequest
import com.global.user.domain.CreateAccountError
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

internal class CreateAccountClickedHandler(
    private val createAccountUseCase: CreateAccountUseCase,
    private val originScreen: String,
    private val schedulers: SchedulerProvider,
    private val registrationSteps: RegistrationSteps,
    private val viewModelScope: CoroutineScope,
    private val sideEffectChannel: Channel<RegistrationSideEffects>,
) : (RegistrationAction.CreateAccountClicked, RegistrationState) -> Observable<(RegistrationState) -> RegistrationState> {

    override fun invoke(
        action: RegistrationAction.CreateAccountClicked,
        state: RegistrationState
    ): Observable<(RegistrationState) -> RegistrationState> {
        // Throws synchronously when fromState yields null, before any Observable exists, so the
        // caller gets an exception and not an onError in the stream. The opt-in flag comes from
        // the action, not from the state.
        val registrationData = AccountRequest.fromState(
            state,
            action.emailOptIn
        ) ?: throw IllegalStateException("Not all required fields have been entered before submission, have we changed the form order? State is: $state")
        // The request runs on the background scheduler, while mapping, and so the posting of side
        // effects, runs on the main scheduler.
        return createAccountUseCase.invoke(registrationData, originScreen)
            .toObservable()
            .subscribeOn(schedulers.background)
            .observeOn(schedulers.main)
            .map { result ->
                when (result) {
                    is Result.Success -> {
                        // On success the user is sent to the confirmation route with the progress
                        // of the last registration step.
                        RegistrationViewModelHelpers.postSideEffect(
                            viewModelScope,
                            sideEffectChannel,
                            RegistrationSideEffects.Navigate(
                                RegistrationRoute.CONFIRMATION,
                                registrationSteps.getLastProgress()
                            )
                        )
                        Reducers.registerResultReturned(result.value)
                    }

                    is Result.Failure -> {
                        // Network and server failures raise an error side effect, an invalid email
                        // navigates to its own route with full progress, and an existing user
                        // raises a debug message. Every failure then stores a null result.
                        when (result.error) {
                            CreateAccountError.NoNetwork -> {
                                RegistrationViewModelHelpers.postSideEffect(
                                    viewModelScope,
                                    sideEffectChannel,
                                    RegistrationSideEffects.Error(RegistrationError.NoNetwork)
                                )
                            }
                            CreateAccountError.Server -> {
                                RegistrationViewModelHelpers.postSideEffect(
                                    viewModelScope,
                                    sideEffectChannel,
                                    RegistrationSideEffects.Error(RegistrationError.Server)
                                )
                            }
                            CreateAccountError.InvalidEmail -> {
                                RegistrationViewModelHelpers.postSideEffect(
                                    viewModelScope,
                                    sideEffectChannel,
                                    RegistrationSideEffects.Navigate(RegistrationRoute.INVALID_EMAIL, RegistrationProgress.MAX)
                                )
                            }
                            CreateAccountError.UserExists -> {
                                RegistrationViewModelHelpers.postSideEffect(
                                    viewModelScope,
                                    sideEffectChannel,
                                    RegistrationSideEffects.Error(RegistrationError.DebugMessage("User exists"))
                                )
                            }
                        }
                        Reducers.registerResultReturned(null)
                    }
                }
            }
            .startWithItem(Reducers.registering(action.emailOptIn))
    }
}
