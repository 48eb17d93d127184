/*
 * Holds the sign-in form's credentials, loading flag and error values as one immutable MVI state.
 */
package com.global.account_access.ui.signin

import com.global.guacamole.mvi3.MviState

/**
 * Defaults give an empty, idle form; a null error field means no error.
 */
data class SignInState(
    val email: String = "",
    val password: String = "",
    val isLoading: Boolean = false,
    val emailValidation: EmailValidationError? = null,
    val passwordValidation: PasswordValidationError? = null,
    val emailOrPasswordError: String? = null,
) : MviState
