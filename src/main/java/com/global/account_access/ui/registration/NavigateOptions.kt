/*
 * Turns a registration navigate effect into navigation options that can clear the back stack.
 */
package com.global.account_access.ui.registration

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

/**
 * Passing any effect other than Navigate makes the cast throw.
 */
internal fun navigateOptions(
    effects: RegistrationSideEffects,
    navController: NavHostController
): NavOptionsBuilder.() -> Unit = {
    val needClearBackStack = (effects as RegistrationSideEffects.Navigate).needClearBackStack
    if (needClearBackStack) {
        // Pops everything up to and including the graph root
        this.popUpTo(navController.graph.id) { inclusive = true }
    }
}
