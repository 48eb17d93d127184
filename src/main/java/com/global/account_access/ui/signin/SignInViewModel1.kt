/*
 * Wires sign-in intents to actions, and actions to Rx processors on an MviCore, using the view
 * model's coroutine scope for one-off events. Text-change intents merge the new value with the
 * other credential read from the current state, so each UpdateCredentials carries both fields. The
 * login processor validates, then runs email sign-in and emits reducers. The social and
 * screen-view processors only run side effects and emit no reducers. Snackbar and navigation
 * events go through the shared Channel from coroutines launched in that scope.
 */
package com.global.account_access.ui.signin

import com.global.account_access.RegistrationAnalytics
import com.global.account_access.api.AccountAccessRoute
import com.global.account_access.domain.EmailSignInUseCase
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.guacamole.mvi3.MviCore
import com.global.guacamole.navigation.INavigator
import com.global.navigation.links.MainActivityLink
import com.global.user.gigya.SocialProvider
import com.global.user.social.SocialSignInUseCase
import com.global.user.utils.SignInGateManager
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

internal class SignInViewModel1(
    private val schedulerProvider: SchedulerProvider,
    private val emailSignInUseCase: EmailSignInUseCase,
    private val signInSideEffects: Channel<SignInSideEffects>,
    private val socialSignInUseCase: SocialSignInUseCase,
    private val navigator: INavigator,
    private val analytics: RegistrationAnalytics,
    private val signInGateManager: SignInGateManager
) : (MviCore<SignInState, SignInIntent, SignInAction>, CoroutineScope) -> Unit {

    /**
     * Registers one resolver for every intent, then one processor per action type. Each processor
     * receives only actions of its type parameter.
     */
    override fun invoke(core: MviCore<SignInState, SignInIntent, SignInAction>, viewModelScope: CoroutineScope) {
        core.registerIntentResolvers { intent ->
            when (intent) {
                is SignInIntent.ChangeEmailText -> SignInAction.UpdateCredentials(intent.email, core.state.loginPassword)
                is SignInIntent.ChangePasswordText -> SignInAction.UpdateCredentials(core.state.loginEmail, intent.password)
                is SignInIntent.LoginClick -> SignInAction.Login(core.state.loginEmail, core.state.loginPassword)
                is SignInIntent.GoogleClick -> SignInAction.GoogleSignIn(intent.token)
                is SignInIntent.FacebookClick -> SignInAction.FacebookSignIn(intent.token)
                is SignInIntent.AppleClick -> SignInAction.AppleSignIn(intent.token)
                is SignInIntent.ScreenViewed -> SignInAction.ScreenViewed
            }
        }

        // Invalid input is reported straight away; otherwise the email sign-in runs off the main thread
        core.applyRxProcessor<SignInAction.Login> { actions, _ ->
            actions.switchMap { action ->
                isEmailAndPasswordValid(action.email, action.password)
                    ?.let { Observable.just(it) }
                    ?: signIn(emailSignInUseCase, action.email, action.password)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.main())
                        .map { result ->
                            result.exceptionOrNull()?.let { error ->
                                viewModelScope.launch {
                                    // send can suspend, so it runs in a launched coroutine instead
                                    // of blocking inside the Rx map.
                                    signInSideEffects.send(SignInSideEffects.ShowSnackBar(error.message))
                                }
                            }
                            // A failure still produces a reducer, with isSuccess false, in
                            // addition to the snackbar. The inner stream starts with the loading
                            // reducer, and switchMap disposes an earlier in-flight sign-in when a
                            // new Login arrives.
                            SignInReducers.signInFinished(result.isSuccess)
                        }
                        .toObservable()
                        .startWithItem(SignInReducers.loading())
            }
        }

        core.applyRxProcessor<SignInAction.UpdateCredentials> { actions, _ ->
            actions.map { action -> SignInReducers.credentialsChanged(action.email, action.password) }
        }

        // doOnNext starts the sign-in, and ignoreElements makes this stream emit no reducers.
        // Outcomes arrive only through the callbacks in socialSignIn. The Facebook and Apple
        // processors below follow the same pattern.
        core.applyRxProcessor<SignInAction.GoogleSignIn> { actions, _ ->
            actions.doOnNext { action ->
                socialSignIn(socialSignInUseCase, navigator, viewModelScope, signInSideEffects, action.token, SocialProvider.GOOGLE)
            }.ignoreElements().toObservable()
        }

        core.applyRxProcessor<SignInAction.FacebookSignIn> { actions, _ ->
            actions.doOnNext { action ->
                socialSignIn(socialSignInUseCase, navigator, viewModelScope, signInSideEffects, action.token, SocialProvider.FACEBOOK)
            }.ignoreElements().toObservable()
        }

        core.applyRxProcessor<SignInAction.AppleSignIn> { actions, _ ->
            actions.doOnNext { action ->
                socialSignIn(socialSignInUseCase, navigator, viewModelScope, signInSideEffects, action.token, SocialProvider.APPLE)
            }.ignoreElements().toObservable()
        }

        core.applyRxProcessor<SignInAction.ScreenViewed> { actions, _ ->
            actions.doOnNext {
                // Analytics is recorded before the gate manager is told the screen was shown.
                analytics.trackSignInScreen()
                signInGateManager.onSignInScreenShown()
            }.ignoreElements().toObservable()
        }
    }

    companion object {
        // Success opens the main screen, a new account asks for additional data, failures show a snackbar
        private fun socialSignIn(ssiuc: SocialSignInUseCase, navigator: INavigator, scope: CoroutineScope, channel: Channel<SignInSideEffects>, accessToken: String, provider: SocialProvider) {
            // The success callback acts on the navigator directly. The other two callbacks instead
            // post events to the channel for the UI to handle.
            ssiuc(provider, accessToken,
                {
                    navigator.navigate(MainActivityLink)
                    // Closing comes after navigation so the main screen has been requested before
                    // this activity goes away.
                    navigator.closeActivity()
                },
                {
                    scope.launch {
                        channel.send(SignInSideEffects.Navigate(AccountAccessRoute.ADDITIONAL_DATA))
                    }
                },
                {
                    scope.launch {
                        channel.send(SignInSideEffects.ShowSnackBar(it.message))
                    }
                }
            )
        }

        /**
         * Maybe.create turns the listener-based call into a Maybe, with the emitter handed to
         * SignInViewModelSignInListener. Because of subscribeOn(io) in the login processor, invoke
         * runs on the io scheduler.
         */
        private fun signIn(esiuc: EmailSignInUseCase, email: String, password: String): Maybe<Result<UserAccountDetails>> = Maybe.create { emitter ->
            esiuc.invoke(email, password, SignInViewModelSignInListener(emitter))
        }
    }
}
