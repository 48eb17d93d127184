/*
 * Maps a field text change intent to a FieldChanged action that keeps only the intent's screen
 * value.
 */
package com.global.account_access.ui.registration

internal object OnFieldTextChangedToAction : (RegistrationIntent.OnFieldTextChanged) -> RegistrationAction.FieldChanged {
    override fun invoke(intent: RegistrationIntent.OnFieldTextChanged) = RegistrationAction.FieldChanged(screen = intent.screen)
}
