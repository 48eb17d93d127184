/*
 * A no-argument callback: invoke and navigateToMain both ask the navigator to open the main screen
 * and then close the current activity.
 */
package com.global.account_access.ui.registration

import com.global.guacamole.navigation.INavigator
import com.global.navigation.links.MainActivityLink

internal class RegistrationViewModelSocialSignInNavigate(
    private val navigator: INavigator
) : () -> Unit {
    override fun invoke() = navigateToMain()

    fun navigateToMain() {
        navigator.navigate(MainActivityLink)
        navigator.closeActivity()
    }
}
