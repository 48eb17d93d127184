/*
 * Turns each registration analytics call into one analyticsLogger.logEvent call with a fixed event
 * name and string properties. The four flow events share origin_screen and visit properties. Visit
 * comes from visitTypeMapping applied to the visit value and origin, and sign-in completion also
 * adds a fixed provider.
 */
package com.global.account_access

import com.global.account_access.ui.registration.RegistrationFieldName
import com.global.core.analytics.AnalyticsLogger
import com.global.user.utils.visitTypeMapping

class RegistrationAnalyticsImpl(private val analyticsLogger: AnalyticsLogger) :
    RegistrationAnalytics {
    /**
     * Event and property names sent through the logger. Changing a value renames that event or
     * property in the reported data.
     */
    companion object {
        const val FORM_FIELD_INTERACTION_EVENT = "form_field_interaction"
        const val FORM_NAME_PROPERTY = "form_name"
        const val FIELD_NAME_PROPERTY = "field_name"
        const val SIGN_UP_FORM_PROPERTY = "Sign Up"
        const val SIGN_IN_STARTED_EVENT = "sign_in_started"
        const val SIGN_UP_STARTED_EVENT = "sign_up_started"
        const val ACCOUNT_GATE_DISMISSED = "account_gate_dismissed"
        const val ACCOUNT_SIGN_IN_EVENT = "account_sign_in"
        const val ORIGIN_SCREEN_PROPERTY = "origin_screen"
        const val VISIT_PROPERTY = "visit"
        const val PROVIDER_PROPERTY = "provider"
    }

    /**
     * The form name is always "Sign Up", so this event is reported only against the registration
     * form.
     */
    override fun formFieldInteraction(fieldName: RegistrationFieldName) {
        analyticsLogger.logEvent(
            FORM_FIELD_INTERACTION_EVENT,
            FORM_NAME_PROPERTY to SIGN_UP_FORM_PROPERTY,
            FIELD_NAME_PROPERTY to fieldName.fieldName
        )
    }

    /**
     * A null origin is logged as the text "null", because toString on a null String? returns that.
     */
    override fun logSignInStarted(origin: String?, visit: Int) {
        analyticsLogger.logEvent(
            SIGN_IN_STARTED_EVENT,
            ORIGIN_SCREEN_PROPERTY to origin.toString(),
            VISIT_PROPERTY to visitTypeMapping(visit, origin).value
        )
    }

    override fun logSignUpStarted(origin: String?, visit: Int) {
        analyticsLogger.logEvent(
            SIGN_UP_STARTED_EVENT,
            ORIGIN_SCREEN_PROPERTY to origin.toString(),
            VISIT_PROPERTY to visitTypeMapping(visit, origin).value
        )
    }

    override fun logAccountGateDismissed(origin: String?, visit: Int) {
        analyticsLogger.logEvent(
            ACCOUNT_GATE_DISMISSED,
            ORIGIN_SCREEN_PROPERTY to origin.toString(),
            VISIT_PROPERTY to visitTypeMapping(visit, origin).value
        )
    }

    /**
     * Provider is always logged as "email", whatever the caller passes.
     */
    override fun logSignInCompleted(origin: String?, visit: Int) {
        analyticsLogger.logEvent(
            ACCOUNT_SIGN_IN_EVENT,
            ORIGIN_SCREEN_PROPERTY to origin.toString(),
            VISIT_PROPERTY to visitTypeMapping(visit, origin).value,
            PROVIDER_PROPERTY to "email"
        )
    }
}
