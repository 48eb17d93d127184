/*
 * Runs a Compose navigation flow across four account screens, starting at the route named by the
 * launching intent. Callers build that intent with newIntent. onCreate reads the origin and route
 * back out of its extras, and AccountAccess hosts a NavHost whose start destination is that route.
 * The NavHostController is provided through LocalNavController, so the screens can navigate
 * without taking it as a parameter. Every screen receives the same origin string.
 */
package com.global.account_access

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.global.account_access.api.AccountAccessRoute
import com.global.account_access.ui.account_gate.AccountGateScreen
import com.global.account_access.ui.registration.RegistrationScreen
import com.global.account_access.ui.signin.AdditionalDataFragmentContent
import com.global.account_access.ui.signin.SignInScreen
import com.global.account_access.ui.utils.LocalNavController
import com.global.core.behavioral.activity.BehaviorActivity
import com.global.navigation.domain.INavigatorBehavior
import org.koin.android.ext.android.inject
import com.global.design_system.theme.DesignSystemTheme

/**
 * Routes are registered by enum name, so startDestination, each composable route and the intent
 * extra must all use AccountAccessRoute.name to match.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun AccountAccess(
    originScreen: String,
    destinationScreen: AccountAccessRoute,
    navController: NavHostController,
) {
    DesignSystemTheme {

        // Starts true and is saved across recreation; only the sign-in screen receives it.
        val showBack = rememberSaveable { mutableStateOf(true) }

        CompositionLocalProvider(LocalNavController provides (navController)) {
            NavHost(
                navController = navController,
                startDestination = destinationScreen.name,
                modifier = Modifier.semantics {
                    // Exposes Compose test tags as resource IDs, so UI automation that finds views
                    // by resource ID can reach these screens.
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

/**
 * The account access flow (gate, sign-in, registration, additional data), opened at the route the
 * legacy sign-in screens ask for.
 */
class AccountAccessActivity : BehaviorActivity() {

    /**
     * Resolved lazily from Koin on first access, which is the addBehavior call in the init block,
     * before onCreate runs.
     */
    private val navigator: INavigatorBehavior by inject()

    init {
        addBehavior(navigator)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing origin becomes an empty string instead of null.
        val originScreen = intent.getStringExtra(ORIGIN_SCREEN_KEY).orEmpty()
        // With no destination extra, the flow opens at the account gate. An extra that names no
        // AccountAccessRoute makes valueOf throw IllegalArgumentException.
        val destinationScreen = AccountAccessRoute.valueOf(
            intent.getStringExtra(DESTINATION_SCREEN_KEY) ?: AccountAccessRoute.ACCOUNT_GATE.name
        )
        setContent {
            AccountAccess(originScreen, destinationScreen, rememberNavController())
        }
    }

    companion object {
        private const val ORIGIN_SCREEN_KEY = "ORIGIN_SCREEN_KEY"
        private const val DESTINATION_SCREEN_KEY = "DESTINATION_SCREEN_KEY"

        /**
         * Outside this class, this is the only way to fill the private extra keys. The route is
         * stored by name so that onCreate can parse it back with valueOf.
         */
        fun newIntent(context: Context, originScreen: String, destinationScreen: AccountAccessRoute): Intent =
            Intent(context, AccountAccessActivity::class.java)
                .putExtra(ORIGIN_SCREEN_KEY, originScreen)
                .putExtra(DESTINATION_SCREEN_KEY, destinationScreen.name)
    }
}
