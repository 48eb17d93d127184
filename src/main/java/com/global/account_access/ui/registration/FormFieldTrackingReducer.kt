/*
 * Reports a form field interaction to registration analytics and returns identityComposeReducer as
 * the state reducer.
 */
package com.global.account_access.ui.registration

import com.global.account_access.RegistrationAnalytics
import com.global.guacamole.mvi3.identityComposeReducer

internal class FormFieldTrackingReducer(
    private val analytics: RegistrationAnalytics,
) : (RegistrationAction.OnFormFieldTrackingIntent) -> (RegistrationState) -> RegistrationState {
    override fun invoke(
        action: RegistrationAction.OnFormFieldTrackingIntent
    ): (RegistrationState) -> RegistrationState {
        // The analytics call runs when the action is mapped, not when the returned reducer is
        // applied to state.
        analytics.formFieldInteraction(action.fieldName)
        return identityComposeReducer()
    }
}
