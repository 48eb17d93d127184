/*
 * Maps the name-step Next intent to its action, carrying over only the intent's firstname value.
 */
package com.global.account_access.ui.registration

internal object NameNextClickedToAction : (RegistrationIntent.NameNextClicked) -> RegistrationAction.NameNextClicked {
    override fun invoke(intent: RegistrationIntent.NameNextClicked) = RegistrationAction.NameNextClicked(firstname = intent.firstname)
}
