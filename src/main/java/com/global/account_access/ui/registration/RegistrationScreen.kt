/*
 * Hosts the multi-step registration flow inside a Container with a title, back button, snackbar
 * and progress bar. A nested NavHost starts at the email route, and the graph builder gets shared
 * mutable state, so each step can read view-model state and toggle the back button. A destination
 * listener copies each route's progress argument into the bar. Back presses unwind the inner stack
 * first, then the root stack, then close the Activity. View-model side effects are handed to
 * handleRegistrationSideEffects with the inner controller, snackbar host and a composition-scoped
 * coroutine scope.
 */
package com.global.account_access.ui.registration

import android.app.Activity
import android.content.Context
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.global.account_access.R
import com.global.account_access.ui.account_gate.AccountGateViewModel
import com.global.account_access.ui.container.Container
import com.global.account_access.ui.ext.collectWithLifecycle
import com.global.account_access.ui.utils.LocalNavController
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The registration view model is created with originScreen as its Koin parameter.
 */
@Composable
fun RegistrationScreen(
    originScreen: String,
    accountGateViewModel: AccountGateViewModel = koinViewModel(),
    viewModel: RegistrationViewModel = koinViewModel(parameters = { parametersOf(originScreen) }),
) {
    // Both states are passed to the nav graph as State objects, not values, so destinations read
    // the latest emission on recomposition.
    val accountGateState = accountGateViewModel.uiState.collectAsStateWithLifecycle()
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()

    // The ambient controller is the outer one; the remembered controller below drives only the
    // registration steps.
    val rootNavController = LocalNavController.current
    val navHostController = rememberNavController()
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()

    // Handed to the nav graph so individual steps can hide or show the back button.
    val showBack = remember { mutableStateOf(true) }

    // Becomes null when a destination arrives with no arguments bundle.
    val progress = remember { mutableStateOf<Float?>(0f) }

    // Mirrors the destination's "progress" argument into the progress bar.
    val progressListener = remember(progress) {
        NavController.OnDestinationChangedListener { _, _, arguments ->
            progress.value = arguments?.getFloat("progress")
        }
    }
    // The listener is remembered, so this registers the same instance on every recomposition.
    navHostController.addOnDestinationChangedListener(progressListener)

    // Defines the argument that fills the "{progress}" placeholder produced by toRoutePath.
    val navArguments = listOf(
        navArgument("progress", registrationScreenNavigationArguments),
    )

    // popBackStack returns false when nothing can be popped, so the Activity finishes only when
    // both stacks are exhausted; the cast requires the local context to be an Activity.
    Container(
        title = "Create account",
        showBack = showBack.value,
        snackbarHostState = snackbarHostState,
        progress = progress.value,
        onBackClicked = {
            if (!navHostController.popBackStack() && !rootNavController.popBackStack()) {
                (context as Activity).finish()
            }
        },
        content = {
            NavHost(
                navController = navHostController,
                startDestination = RegistrationRoute.EMAIL.screen,
                builder = registrationNavGraph(
                    navigationArguments = navArguments,
                    showBack = showBack,
                    viewModel = viewModel,
                    state = uiState,
                    accountGateState = accountGateState,
                    originScreen = originScreen,
                )
            )

            viewModel.sideEffects.collectWithLifecycle(
                collector = { effects ->
                    handleRegistrationSideEffects(
                        effects = effects,
                        navController = navHostController,
                        scope = coroutineScope,
                        viewModel = viewModel,
                        snackbarHostState = snackbarHostState,
                        context = context,
                    )
                }
            )
        },
    )
}

/**
 * Builds a route pattern with an optional progress query; for example, a screen value of "email"
 * gives "email?progress={progress}".
 */
internal fun RegistrationRoute.toRoutePath() = "${this.screen}?progress={progress}"

/**
 * Errors that carry text show it directly, except that CustomerSupportEmail falls back to a
 * generic string when its message is null.
 */
internal fun RegistrationError.toDisplayString(context: Context) =
    when (this) {
        is RegistrationError.CustomerSupportEmail -> message
            ?: context.getString(R.string.something_went_wrong)

        is RegistrationError.DebugMessage -> message
        is RegistrationError.Social -> message
        // NoNetwork and Server carry no text, so they map to fixed string resources.
        RegistrationError.NoNetwork -> context.getString(R.string.create_account_no_network_error)
        RegistrationError.Server -> context.getString(R.string.create_account_error)
    }
