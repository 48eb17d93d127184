/*
 * Passes every intent of the gender screen to the view model's sendIntent.
 */
package com.global.account_access.ui.registration

internal class RegistrationGenderSendIntent(
    private val viewModel: RegistrationViewModel
) : (RegistrationIntent) -> Unit {
    override operator fun invoke(intent: RegistrationIntent) = viewModel.sendIntent(intent)
}
