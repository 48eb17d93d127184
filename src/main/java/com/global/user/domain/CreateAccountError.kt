package com.global.user.domain

/**
 * Why the account service did not create an account.
 */
sealed interface CreateAccountError {
    object NoNetwork : CreateAccountError
    object Server : CreateAccountError
    object InvalidEmail : CreateAccountError
    object UserExists : CreateAccountError
}
