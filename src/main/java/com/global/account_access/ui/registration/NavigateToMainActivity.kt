/*
 * Final registration step that opens the main screen through the navigator and then closes the
 * current activity.
 */
package com.global.account_access.ui.registration

import com.global.guacamole.navigation.INavigator
import com.global.navigation.links.MainActivityLink

/**
 *  The step focuses on the final navigation
 */
internal object NavigateToMainActivity : (INavigator, (RegistrationState) -> RegistrationState) -> Unit {
    override fun invoke(navigator: INavigator, modifyState: (RegistrationState) -> RegistrationState) {
        navigator.navigate(MainActivityLink)
        // Closing comes after navigate, so the main screen is already requested when this activity
        // goes away.
        navigator.closeActivity()
    }
}
