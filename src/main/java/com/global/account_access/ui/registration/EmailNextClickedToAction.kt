/*
 * Maps the email-step Next intent to its action, handing the intent's email over.
 */
package com.global.account_access.ui.registration

internal object EmailNextClickedToAction : (RegistrationIntent.EmailNextClicked) -> RegistrationAction.EmailNextClicked {
    override fun invoke(intent: RegistrationIntent.EmailNextClicked) = RegistrationAction.EmailNextClicked(intent.email)
}
