/*
 * Maps the country-step Next intent to its action, copying the chosen country across unchanged.
 */
package com.global.account_access.ui.registration

internal object CountryNextClickedToAction : (RegistrationIntent.CountryNextClicked) -> RegistrationAction.CountryNextClicked {
    override fun invoke(intent: RegistrationIntent.CountryNextClicked) = RegistrationAction.CountryNextClicked(country = intent.country)
}
