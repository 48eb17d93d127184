/*
 * Opens the main activity and closes the current one when a sign-in result is successful.
 */
package com.global.account_access.ui.signin

import com.global.guacamole.navigation.INavigator
import com.global.navigation.links.MainActivityLink

internal object SignInSuccessNavigator : Function2<INavigator, Result<*>, Unit> {
    override fun invoke(
        navigator: INavigator,
        result: Result<*>,
    ) {
        // Failed results are ignored here.
        if (result.isSuccess) {
            navigator.navigate(MainActivityLink)
            navigator.closeActivity()
        }
    }
}
