/*
 * Maps the start-listening click intent to the StartListeningClicked action object, ignoring the
 * intent's contents.
 */
package com.global.account_access.ui.registration

internal object StartListeningClickedToAction : (RegistrationIntent.StartListeningClicked) -> RegistrationAction.StartListeningClicked {
    override fun invoke(clicked: RegistrationIntent.StartListeningClicked) = RegistrationAction.StartListeningClicked
}
