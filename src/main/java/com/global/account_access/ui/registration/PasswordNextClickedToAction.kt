/*
 * Maps the password-step Next intent to its action, copying the intent's password value across
 * unchanged.
 */
package com.global.account_access.ui.registration

internal object PasswordNextClickedToAction : (RegistrationIntent.PasswordNextClicked) -> RegistrationAction.PasswordNextClicked {
    override fun invoke(intent: RegistrationIntent.PasswordNextClicked) = RegistrationAction.PasswordNextClicked(password = intent.password)
}
