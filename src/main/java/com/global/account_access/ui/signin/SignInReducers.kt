/*
 * Sign-in state transitions, each returned as a function from old SignInState to new, to be
 * applied later. Each copies the state, so fields it doesn't name carry over.
 */
package com.global.account_access.ui.signin

object SignInReducers {

    fun userSubmits(): (SignInState) -> SignInState =
        { state ->
            state.copy(
                isLoading = true,
                emailOrPasswordError = null
            )
        }

    fun setUpstreamError(errorMessage: String): (SignInState) -> SignInState =
        { state ->
            state.copy(
                isLoading = false,
                emailOrPasswordError = errorMessage
            )
        }

    /**
     * Clears emailOrPasswordError so a stale upstream message doesn't show beside field errors. A
     * null argument clears that field's validation.
     */
    fun validationFailed(
        emailValidation: EmailValidationError?,
        passwordValidation: PasswordValidationError?
    ): (SignInState) -> SignInState = { state: SignInState ->
        state.copy(
            isLoading = false,
            emailValidation = emailValidation,
            passwordValidation = passwordValidation,
            emailOrPasswordError = null
        )
    }
}
