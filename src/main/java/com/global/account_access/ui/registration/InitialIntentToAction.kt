/*
 * Maps the initial intent to the InitialAction object, ignoring anything the intent carries.
 */
package com.global.account_access.ui.registration

internal object InitialIntentToAction : (RegistrationIntent.InitialIntent) -> RegistrationAction.InitialAction {
    override fun invoke(intent: RegistrationIntent.InitialIntent) = RegistrationAction.InitialAction
}
