/*
 * Shows a sign-in form inside a Container, drawing its state from both the account-gate and
 * sign-in view models. User actions on the form go back to the sign-in view model as intents. Its
 * side effects are collected and turned into navigation or snackbar messages. Back presses pop the
 * navigation stack, or finish the hosting activity when nothing is left to pop.
 */
package com.global.account_access.ui.signin

import android.app.Activity
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.global.account_access.R
import com.global.account_access.ui.account_gate.AccountGateViewModel
import com.global.account_access.ui.container.Container
import com.global.account_access.ui.ext.collectWithLifecycle
import com.global.account_access.ui.utils.LocalNavController
import com.global.design_system.theme.DesignSystemScreenPreview
import com.global.design_system.theme.DesignSystemTheme
import org.koin.androidx.compose.koinViewModel

@Composable
fun SignInScreen(
    origin: String,
    showBack: Boolean,
    accountGateViewModel: AccountGateViewModel = koinViewModel(),
    signInViewModel: SignInViewModel = koinViewModel(),
) {
    // Both states are collected only while the lifecycle is at least started, and the form
    // recomposes whenever either one changes.
    val signInState = signInViewModel.uiState.collectAsStateWithLifecycle()
    val accountGateState = accountGateViewModel.uiState.collectAsStateWithLifecycle()

    // remember keeps one host across recompositions, so messages shown by the side-effect handler
    // appear in the host the Container displays.
    val snackbarHostState = remember { SnackbarHostState() }

    val navController = LocalNavController.current
    val context = LocalContext.current
    Container(
        title = stringResource(R.string.sign_in),
        showBack = showBack,
        snackbarHostState = snackbarHostState,
        onBackClicked = {
            // Nothing left to pop: close the hosting activity instead.
            if (!navController.popBackStack()) {
                (context as Activity).finish()
            }
        },
    ) {
        // Arguments are positional: gate state, sign-in state, origin, then the intent callback.
        SignInFormContent(
            accountGateState.value,
            signInState.value,
            origin,
            signInViewModel::sendIntent,
        )
    }

    // For Navigate, the route's name is passed as the destination string.
    signInViewModel.sideEffects.collectWithLifecycle {
        when (it) {
            is SignInSideEffects.Navigate -> navController.navigate(it.route.name)
            is SignInSideEffects.ShowSnackBar -> snackbarHostState.showSnackbar(it.description)
        }
    }
}

@DesignSystemScreenPreview
@Composable
fun SignInContentPreview() {
    DesignSystemTheme {
        // No view models are passed here, so both come from the koinViewModel defaults.
        SignInScreen(origin = "Preview", showBack = true)
    }
}
