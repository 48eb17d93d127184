/*
 * Builds the sign-in screen's view model on an MVI base. It starts from a default SignInState with
 * LoadPageIntent as the first intent. It hands a SignInProcessor the collaborators plus a
 * side-effect channel, and exposes that same channel to the UI as a Flow. The top-level helpers
 * check email and password and return a failure reducer, or null when both pass.
 */
package com.global.account_access.ui.signin

import com.global.account_access.RegistrationAnalytics
import com.global.account_access.domain.EmailSignInUseCase
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.navigation.INavigator
import com.global.mvi_lifecycle.BaseMviViewModel
import com.global.user.social.SocialSignInUseCase
import com.global.user.utils.SignInGateManager
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The channel defaults to a new Channel(), and the processor and sideEffects share that one
 * instance, so events the processor sends reach whoever collects sideEffects.
 */
class SignInViewModel(
    navigator: INavigator,
    analytics: RegistrationAnalytics,
    emailSignInUseCase: EmailSignInUseCase,
    socialSignInUseCase: SocialSignInUseCase,
    schedulerProvider: SchedulerProvider,
    signInGateManager: SignInGateManager,
    signInSideEffects: Channel<SignInSideEffects> = Channel()
) : BaseMviViewModel<SignInState, SignInIntent, SignInAction>(
    SignInState(),
    SignInIntent.LoadPageIntent,
    SignInProcessor(
        schedulerProvider = schedulerProvider,
        emailSignInUseCase = emailSignInUseCase,
        signInSideEffects = signInSideEffects,
        socialSignInUseCase = socialSignInUseCase,
        navigator = navigator,
        analytics = analytics,
        signInGateManager = signInGateManager
    )
) {
    /**
     * receiveAsFlow gives each event to only one collector. With the default rendezvous Channel(),
     * a send waits until a collector takes the event.
     */
    val sideEffects: Flow<SignInSideEffects> = signInSideEffects.receiveAsFlow()
}

/**
 * Returns a reducer only when at least one field fails, and passes both errors so each field can
 * show its own; null means the caller should go on to sign in. For example, "user" and "abc" give
 * InvalidEmail and InvalidPassword together.
 */
internal fun isEmailAndPasswordValid(email: String, password: String): (SignInState.() -> SignInState)? {
    val emailError = validateEmail(email)
    val passwordError = validatePassword(password)
    return when {
        emailError != null || passwordError != null -> {
            SignInReducers.validationFailed(emailError, passwordError)
        }
        else -> null
    }
}

private fun validateEmail(email: String = ""): EmailValidationError? {
    return when {
        email.isEmpty() -> EmailValidationError.EmptyEmail
        // Only the presence of "@" is checked, so "a@" counts as valid.
        !email.contains("@") -> EmailValidationError.InvalidEmail
        else -> null
    }
}

private fun validatePassword(password: String = ""): PasswordValidationError? {
    return when {
        password.isEmpty() -> PasswordValidationError.EmptyPassword
        // An empty password gets EmptyPassword rather than InvalidPassword; "12345" is invalid and
        // "123456" passes.
        password.length < 6 -> PasswordValidationError.InvalidPassword
        else -> null
    }
}
