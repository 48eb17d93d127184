/*
 * Maps the customer-support email error intent to its action, forwarding the intent's error text
 * as the only argument.
 */
package com.global.account_access.ui.registration

internal object OnCustomerSupportEmailErrorToAction : (RegistrationIntent.OnCustomerSupportEmailError) -> RegistrationAction.OnCustomerSupportEmailError {
    override fun invoke(intent: RegistrationIntent.OnCustomerSupportEmailError) = RegistrationAction.OnCustomerSupportEmailError(intent.errorText)
}
