/*
 * Wires the registration flow into an MVI core by resolving each intent to an action and
 * registering one processor per action type. Each form-step action validates its text, copies it
 * into the state and, when valid, sends the next route as a side effect. A single
 * RegistrationSteps instance works out that next route for every step and after account creation.
 * Side effects go to the shared Channel from coroutines launched in the supplied scope, so they
 * are sent asynchronously and separately from the state reducers. Account creation and social
 * sign-in run as Completables that post Loading side effects around their work.
 */
package com.global.account_access.ui.registration

import com.global.account_access.RegistrationAnalytics
import com.global.account_access.domain.CreateAccountUseCase
import com.global.core.analytics.AnalyticsLogger
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.mvi3.MviCore
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.result.Result
import com.global.user.gigya.SocialProvider
import com.global.user.social.SocialSignInUseCase
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.time.LocalDate

/**
 * The class is itself a function of (core, scope), so the caller applies it to a core to install
 * all resolvers and processors. The now supplier is read only for date-of-birth validation, so the
 * caller controls which date counts as today.
 */
internal class RegistrationMviSetup(
        private val channel: Channel<RegistrationSideEffects>,
        private val analyticsLogger: AnalyticsLogger,
        private val now: () -> LocalDate,
        private val useCase: CreateAccountUseCase,
        private val origin: String,
        private val scheduler: SchedulerProvider,
        private val socialUseCase: SocialSignInUseCase,
        private val navigator: INavigator,
        private val registrationAnalytics: RegistrationAnalytics
) : (MviCore<RegistrationState, RegistrationIntent, RegistrationAction>, CoroutineScope) -> Unit {
    override fun invoke(
            core: MviCore<RegistrationState, RegistrationIntent, RegistrationAction>,
            scope: CoroutineScope
    ) {
        // A new RegistrationSteps is made on each invoke and captured by every step processor and
        // by the CreateAccount completion, so they all share one route sequence.
        val steps = RegistrationSteps()
        with(core) {
            // Intent-to-action mapping is left to each intent's own resolve, which is given the
            // core.
            registerIntentResolvers { intent -> intent.resolve(core) }
            // The identity reducer leaves the state unchanged while the action is still consumed.
            applySequentialProcessor { _: RegistrationAction.NoOp ->
                { state: RegistrationState -> state }
            }
            // Shows the loading indicator but leaves the state unchanged. The side effect is
            // launched before the reducer is returned, so the UI may see it before or after the
            // reduction.
            applySequentialProcessor { _: RegistrationAction.EnterAccountDetailsNext ->
                scope.postSideEffect(channel, RegistrationSideEffects.Loading(true));
                { state: RegistrationState -> state }
            }
            applySequentialProcessor { _: RegistrationAction.Close ->
                scope.postSideEffect(channel, RegistrationSideEffects.Close);
                { state: RegistrationState -> state }
            }
            // The entered email is copied into the state even when validation fails, because the
            // update lambda ignores the result. Only navigation depends on it. For example, an
            // invalid address is stored but no next route is posted.
            applySequentialProcessor { action: RegistrationAction.EnterEmailNext ->
                reduceForStep(
                        steps,
                        scope,
                        channel,
                        action.value,
                        action.validate(),
                        RegistrationRoute.EnterEmail
                ) { value, _ ->
                    { state -> state.copy(emailAddress = value) }
                }
            }
            // Logs a one-entry map that names the enter-email screen and keeps the state as it is.
            applySequentialProcessor { _: RegistrationAction.LogEnteredEmailAddress ->
                analyticsLogger.logEvent(
                        mapOf(
                                AnalyticKey.KEY_CREATE_REGISTRATION_ENTER_EMAIL_SCREEN_NAME to AnalyticsScreen.ENTER_EMAIL
                        )
                );
                { state: RegistrationState -> state }
            }
            applySequentialProcessor { action: RegistrationAction.EnterFirstNameNext ->
                reduceForStep(
                        steps,
                        scope,
                        channel,
                        action.value,
                        action.validate(),
                        RegistrationRoute.EnterFirstName
                ) { value, _ ->
                    { state -> state.copy(firstName = value) }
                }
            }
            applySequentialProcessor { action: RegistrationAction.EnterLastNameNext ->
                reduceForStep(
                        steps,
                        scope,
                        channel,
                        action.value,
                        action.validate(),
                        RegistrationRoute.EnterLastName
                ) { value, _ ->
                    { state -> state.copy(lastName = value) }
                }
            }
            // now() is called each time this action is processed, so the date-of-birth check
            // always measures against the current date from the injected supplier.
            applySequentialProcessor { action: RegistrationAction.EnterDOBNext ->
                reduceForStep(
                        steps,
                        scope,
                        channel,
                        action.value,
                        action.validate(now()),
                        RegistrationRoute.EnterDOB
                ) { value, _ ->
                    { state -> state.copy(dob = value) }
                }
            }
            applySequentialProcessor { action: RegistrationAction.EnterCityNext ->
                reduceForStep(
                        steps,
                        scope,
                        channel,
                        action.value,
                        action.validate(),
                        RegistrationRoute.EnterCity
                ) { city, _ ->
                    { state -> state.copy(city = city) }
                }
            }
            applySequentialProcessor { action: RegistrationAction.EnterPhoneNext ->
                reduceForStep(
                        steps,
                        scope,
                        channel,
                        action.value,
                        action.validate(),
                        RegistrationRoute.EnterPhone
                ) { value, _ ->
                    { state -> state.copy(phoneNumber = value) }
                }
            }
            applySequentialProcessor { action: RegistrationAction.EnterPasswordNext ->
                reduceForStep(
                        steps,
                        scope,
                        channel,
                        action.value,
                        action.validate(),
                        RegistrationRoute.EnterPassword
                ) { value, _ ->
                    { state -> state.copy(password = value) }
                }
            }
            // Loading(true) is posted as soon as the processor builds the Completable, before any
            // subscription. The use case receives the state as it stood when the action arrived.
            applyRxProcessor { _: RegistrationAction.CreateAccount, state: RegistrationState ->
                scope.postSideEffect(channel, RegistrationSideEffects.Loading(true))
                // subscribeOn moves the account-creation work onto the io scheduler. doOnError
                // only clears loading, and the error still flows downstream because doOnError does
                // not swallow it.
                useCase(origin, state)
                        .subscribeOn(scheduler.io())
                        .doOnComplete {
                            // The route after CreateAccount is computed from the state captured
                            // when the action arrived, not from any later state.
                            scope.postSideEffect(
                                    channel,
                                    steps.nextRoute(
                                            RegistrationRoute.CreateAccount,
                                            state
                                    )
                            )
                        }
                        .doOnError {
                            scope.postSideEffect(channel, RegistrationSideEffects.Loading(false))
                        }
            }
            // Submitting does not create the account directly. It dispatches the CreateAccount
            // intent back into the core when subscribed, so the request goes through intent
            // resolution again.
            applyRxProcessor { _: RegistrationAction.SubmitAccountDetails, _: RegistrationState ->
                Completable.fromAction { core.dispatch(RegistrationIntent.CreateAccount) }
            }
            // Facebook and Google registration share socialSignIn and differ only in the
            // SocialProvider passed.
            applyRxProcessor { _: RegistrationAction.RegisterWithSocialLogin, _: RegistrationState ->
                socialSignIn(
                        socialUseCase,
                        origin,
                        scope,
                        channel,
                        navigator,
                        SocialProvider.FACEBOOK
                )
            }
            applyRxProcessor { _: RegistrationAction.RegisterWithGoogle, _: RegistrationState ->
                socialSignIn(
                        socialUseCase,
                        origin,
                        scope,
                        channel,
                        navigator,
                        SocialProvider.GOOGLE
                )
            }
            // A resend request only logs the verification-code failure event and leaves the state
            // unchanged.
            applySequentialProcessor { _: RegistrationAction.VerificationCodeResend ->
                registrationAnalytics.logVerificationCodeFailureEvent();
                { state: RegistrationState -> state }
            }
        }
    }

    companion object {
        /**
         * Each post launches its own coroutine, so the caller never waits for channel.send even if
         * the channel is full.
         */
        fun CoroutineScope.postSideEffect(
                channel: Channel<RegistrationSideEffects>,
                sideEffect: RegistrationSideEffects
        ) { launch { channel.send(sideEffect) } }

        /**
         * The Completable completes right after the use-case invoke returns. Sign-in outcomes are
         * reported through the callbacks below rather than through the Completable. An exception
         * thrown by invoke is routed to onError by Completable.create.
         */
        fun socialSignIn(
                socialSignInUseCase: SocialSignInUseCase,
                origin: String,
                scope: CoroutineScope,
                channel: Channel<RegistrationSideEffects>,
                navigator: INavigator,
                socialProvider: SocialProvider
        ): Completable = Completable.create {
            scope.postSideEffect(channel, RegistrationSideEffects.Loading(true))
            // Cancelling dismisses the navigator without clearing loading. An auth error and an
            // already-registered email both clear loading and post nothing else here.
            socialSignInUseCase.invoke(
                    socialProvider,
                    origin,
                    onAuthCancel = {
                        navigator.dismiss()
                    },
                    onAuthError = {
                        scope.postSideEffect(
                                channel,
                                RegistrationSideEffects.Loading(false)
                        )
                    },
                    onEmailAlreadyExists = {
                        scope.postSideEffect(
                                channel,
                                RegistrationSideEffects.Loading(false)
                        )
                    }
            ) {
                // The trailing lambda is the success callback. It posts SocialRegisterSuccess and
                // does not clear loading itself.
                scope.postSideEffect(channel, RegistrationSideEffects.SocialRegisterSuccess)
            }
            // Completion is signalled unconditionally, whichever callback later fires or even if
            // none does.
            it.onComplete()
        }

        // Applies the state update and, when the value is valid, moves on to the route after the current one.
        fun <T, E> reduceForStep(
                steps: RegistrationSteps,
                scope: CoroutineScope,
                channel: Channel<RegistrationSideEffects>,
                value: String,
                result: Result<T, E>,
                route: RegistrationRoute,
                makeStateUpdate: (String, Result<T, E>) -> (RegistrationState) -> RegistrationState
        ): (RegistrationState) -> RegistrationState = { state ->
            makeStateUpdate(value, result)(state).also {
                // The side effect is posted when the reducer runs, and nextRoute receives the
                // updated state it. For example, a valid EnterFirstNameNext with "Ann" first
                // yields a state whose firstName is "Ann", and that state is what
                // nextRoute(EnterFirstName, …) sees. A failed result still returns the updated
                // state but posts nothing.
                if (result.isSuccess) scope.postSideEffect(
                        channel,
                        steps.nextRoute(
                                route,
                                it
                        )
                )
            }
        }
    }
}
