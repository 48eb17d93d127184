/*
 * Maps the postcode-step Next intent to its action, copying the intent's postcode value across
 * unchanged.
 */
package com.global.account_access.ui.registration

internal object PostcodeNextClickedToAction : (RegistrationIntent.PostcodeNextClicked) -> RegistrationAction.PostcodeNextClicked {
    override fun invoke(intent: RegistrationIntent.PostcodeNextClicked) = RegistrationAction.PostcodeNextClicked(postcode = intent.postcode)
}
