/*
 * Declares the analytics events for registration form fields, sign-in, sign-up and dismissing the
 * account gate.
 */
package com.global.account_access

import com.global.account_access.ui.registration.RegistrationFieldName

interface RegistrationAnalytics {
    fun formFieldInteraction(fieldName: RegistrationFieldName)
    fun logSignInStarted(origin: String?, visit: Int)
    fun logSignUpStarted(origin: String?, visit: Int)
    fun logAccountGateDismissed(origin: String?, visit: Int)
    fun logSignInCompleted(origin: String?, visit: Int)
}
