/*
 * Turns the create-account intent into its action, passing only the intent's email opt-in choice
 * through.
 */
package com.global.account_access.ui.registration

internal object CreateAccountClickedToAction : (RegistrationIntent.CreateAccountClicked) -> RegistrationAction.CreateAccountClicked {
    override fun invoke(intent: RegistrationIntent.CreateAccountClicked) = RegistrationAction.CreateAccountClicked(emailOptIn = intent.emailOptIn)
}
