/*
 * Closed set of registration failure cases, so a when over RegistrationError can cover every case
 * without an else branch.
 */
package com.global.account_access.ui.registration

/**
 * A marker interface for an error/failure during registration
 */
sealed interface RegistrationError {
    data object Server : RegistrationError

    data object NoNetwork : RegistrationError

    data class Social(
        val message: String
    ) : RegistrationError

    data class DebugMessage(
        val message: String
    ) : RegistrationError

    /**
     * Only case whose message may be null.
     */
    data class CustomerSupportEmail(val message: String?) : RegistrationError
}
