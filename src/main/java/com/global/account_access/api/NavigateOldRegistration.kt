package com.global.account_access.api

import android.content.Context
import android.content.Intent

/**
 * Lets the legacy sign-in screens open the account access flow at a given route.
 */
interface NavigateOldRegistration {
    fun navigateToAccountGate(context: Context, originScreen: String, destinationScreen: AccountAccessRoute): Intent
}
