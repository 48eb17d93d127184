/*
 * Handles the email sign-in click. If validation fails, the handler returns a single error
 * reducer. Otherwise the sign-in result is shared between a success navigation effect and a
 * mapping step, which turns GigyaMessage failures into a snackbar and an error reducer.
 */
package com.global.account_access.ui.signin

import com.global.account_access.domain.EmailSignInUseCase
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.mvi3.Effects
import com.global.guacamole.mvi3.MviCore
import com.global.guacamole.mvi3.identityComposeReducer
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

internal class SignInClickHandler(
    private val core: MviCore<SignInState, SignInIntent, SignInAction>,
    private val schedulerProvider: SchedulerProvider,
    private val emailSignInUseCase: EmailSignInUseCase,
    private val viewModelScope: CoroutineScope,
    private val signInSideEffects: Channel<SignInSideEffects>,
) : Function2<SignInAction.OnSignInClickAction, SignInState, Observable<(SignInState) -> SignInState>> {
    override fun invoke(
        action: SignInAction.OnSignInClickAction,
        state: SignInState,
    ): Observable<(SignInState) -> SignInState> {
        // A non-null value here is a reducer describing the validation failure, so invalid input
        // never reaches the use case.
        val error = isEmailAndPasswordValid(action.email, action.password)
        if (error != null) return Observable.just(error)

        // The emitted stream starts with the userSubmits reducer and then the mapped result, all
        // delivered on the main scheduler. publish lets SignInSuccessNavigator and the mapping
        // step both see the same single result.
        return SignInViewModelSupport.invokeSignIn(emailSignInUseCase, action.email, action.password)
            .toObservable()
            .publish { upstream ->
                Observable.merge(
                    Effects(upstream, Result::class).navigation(SignInSuccessNavigator).toObservable(),
                    upstream,
                )
            }
            .map {
                // Only GigyaMessage failures change state. Successes and other failures both map
                // to the identity reducer, and a null message becomes an empty string.
                if (it.exceptionOrNull() is GigyaMessage) {
                    viewModelScope.launch {
                        signInSideEffects.send(SignInSideEffects.ShowSnackBar(description = it.exceptionOrNull()?.message ?: ""))
                    }
                    SignInReducers.setUpstreamError(errorMessage = it.exceptionOrNull()?.message ?: "")
                } else {
                    identityComposeReducer()
                }
            }
            .startWithItem(SignInReducers.userSubmits())
            .observeOn(schedulerProvider.main)
    }
}
