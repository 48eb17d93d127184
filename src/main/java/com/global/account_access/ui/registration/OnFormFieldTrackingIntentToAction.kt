/*
 * Maps a form-field tracking intent to the action of the same name, passing the intent's field
 * name through positionally.
 */
package com.global.account_access.ui.registration

internal object OnFormFieldTrackingIntentToAction : (RegistrationIntent.OnFormFieldTrackingIntent) -> RegistrationAction.OnFormFieldTrackingIntent {
    override fun invoke(intent: RegistrationIntent.OnFormFieldTrackingIntent) = RegistrationAction.OnFormFieldTrackingIntent(intent.fieldName)
}
