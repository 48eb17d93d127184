/*
 * Gives the float progress argument a default of one step's share, for example 0.25 when there are
 * four steps.
 */
package com.global.account_access.ui.registration

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal val registrationScreenNavigationArguments: NavArgumentBuilder.() -> Unit = {
    defaultValue = 1 / RegistrationSteps.numberOfSteps.toFloat()
    type = NavType.FloatType
}
