package com.global.account_access.ui.signin

object SignInReducers {

    /**
     * Clears any earlier upstream error so a retry shows no stale message.
     */
    fun userSubmits(): (SignInState) -> SignInState =
        { state ->
            state.copy(
                isSubmitting = true,
                errorMessage = null
            )
        }

    fun setUpstreamError(errorMessage: String): (SignInState) -> SignInState =
        { state ->
            state.copy(
                isSubmitting = false,
                errorMessage = errorMessage
            )
        }

    /**
     * Replaces both field errors, so passing null clears an earlier error for that field.
     */
    fun validationFailed(
        emailValidation: EmailValidationError?,
        passwordValidation: PasswordValidationError?
    ): (SignInState) -> SignInState = { state: SignInState ->
        state.copy(
            isSubmitting = false,
            emailValidation = emailValidation,
            passwordValidation = passwordValidation,
            errorMessage = null
        )
    }
}
