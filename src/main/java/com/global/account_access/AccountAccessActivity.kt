package com.global.account_access

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setTestTagsAsResourceId
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

import com.global.account_access.api.AccountAccessRoute
import com.global.account_access.ui.account_gate.AccountGateScreen
import com.global.account_access.ui.registration.RegistrationScreen
import com.global.account_access.ui.signin.AdditionalDataFragmentContent
import com.global.account_access.ui.signin.SignInScreen
import com.global.account_access.ui.utils.LocalNavController
import com.global.design_system.theme.DesignSystemTheme

@Composable
private fun AccountAccess(
    originScreen: String,
    destinationScreen: AccountAccessRoute,
    navController: NavHostController,
) {
    DesignSystemTheme {

        // Saved across recreation; only the sign-in screen reads it.
        val showBack = rememberSaveable { mutableStateOf(true) }

        // Screens take the controller from LocalNavController, so this provider must wrap NavHost
        // for every destination to see it.
        CompositionLocalProvider(LocalNavController provides (navController)) {
            // Each route is an AccountAccessRoute enum name, so startDestination must be one of
            // the four registered below or NavHost cannot start.
            NavHost(
                navController = navController,
                startDestination = destinationScreen.name,
                modifier = Modifier.semantics {
                    // Exposes test tags as resource IDs to UI automation tools.
                    testTagsAsResourceId = true
                },
            ) {
                composable(route = AccountAccessRoute.ACCOUNT_GATE.name) {
                    AccountGateScreen(originScreen)
                }
                composable(route = AccountAccessRoute.SIGN_IN.name) {
                    SignInScreen(originScreen, showBack.value)
                }
                composable(route = AccountAccessRoute.REGISTRATION.name) {
                    RegistrationScreen(originScreen)
                }
                composable(route = AccountAccessRoute.ADDITIONAL_DATA.name) {
                    AdditionalDataFragmentContent(originScreen)
                }
            }
        }
    }
}
