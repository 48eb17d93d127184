/*
 * Implements the legacy entry point by handing its arguments straight to the account access
 * activity's intent builder.
 */
package com.global.account_access.navigation

import android.content.Context
import android.content.Intent
import com.global.account_access.AccountAccessActivity
import com.global.account_access.api.AccountAccessRoute
import com.global.account_access.api.NavigateOldRegistration

/**
 * Opens the account access flow from the legacy sign-in screens.
 */
class NavigateOldRegistrationImpl : NavigateOldRegistration {
    /**
     * Only builds the Intent; the caller must start it.
     */
    override fun navigateToAccountGate(context: Context, originScreen: String, destinationScreen: AccountAccessRoute): Intent =
        AccountAccessActivity.newIntent(context, originScreen, destinationScreen)
}
