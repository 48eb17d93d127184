/*
 * Builds the registration flow's navigation graph by returning a NavGraphBuilder lambda that
 * registers a composable destination for each of eleven RegistrationRoute values. All destinations
 * share the same argument list, one view model and one registration State. Screens send user
 * actions back through the view model and read the latest registration data from the shared State.
 * Back-button visibility lives in a MutableState owned by the caller, and five destinations
 * receive it. Slide transitions are set per destination, mostly through shared transition values,
 * with some written inline.
 */
package com.global.account_access.ui.registration

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.global.account_access.ui.account_gate.AccountGateState

/**
 * Run the returned lambda inside a NavHost builder, where each composable call adds one
 * destination under the path from toRoutePath. Transitions differ per destination. EMAIL sets no
 * enter or pop-exit animation. CONFIRMATION, ADDITIONAL_DATA and INVALID_EMAIL set only enter and
 * pop-exit, so leaving them forward or returning to them falls back to the NavHost defaults.
 * PASSWORD renders its screen directly, and it reads state.value.password inside the content so it
 * recomposes when the state changes. ADDITIONAL_DATA gets only showBack and originScreen, and only
 * FINISHING_UP receives accountGateState.
 */
internal fun registrationNavGraph(
    navigationArguments: List<NamedNavArgument>,
    showBack: MutableState<Boolean>,
    viewModel: RegistrationViewModel,
    state: State<RegistrationState>,
    accountGateState: State<AccountGateState>,
    originScreen: String
): NavGraphBuilder.() -> Unit = {
    composable(
        route = RegistrationRoute.EMAIL.toRoutePath(),
        arguments = navigationArguments,
        exitTransition = ExitLeft,
        popEnterTransition = EnterRight,
        content = emailContent(
            showBack = showBack,
            viewModel = viewModel,
            state = state
        )
    )
    composable(
        route = RegistrationRoute.PASSWORD.toRoutePath(),
        arguments = navigationArguments,
        enterTransition = EnterLeft,
        exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left) },
        popEnterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right) },
        popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right) },
        content = {
            PasswordScreen(
                state = state.value.password,
                onIntent = viewModel::sendIntent
            )
        }
    )
    composable(
        route = RegistrationRoute.NAME.toRoutePath(),
        arguments = navigationArguments,
        enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left) },
        exitTransition = ExitLeft,
        popEnterTransition = EnterRight,
        popExitTransition = ExitRight,
        content = nameContent(
            viewModel = viewModel,
            state = state
        )
    )
    composable(
        route = RegistrationRoute.DATE_OF_BIRTH.toRoutePath(),
        arguments = navigationArguments,
        enterTransition = EnterLeft,
        exitTransition = ExitLeft,
        popEnterTransition = EnterRight,
        popExitTransition = ExitRight,
        content = dateOfBirthContent(
            viewModel = viewModel,
            state = state
        )
    )
    composable(
        route = RegistrationRoute.GENDER.toRoutePath(),
        arguments = navigationArguments,
        enterTransition = EnterLeft,
        exitTransition = ExitLeft,
        popEnterTransition = EnterRight,
        popExitTransition = ExitRight,
        content = genderContent(
            viewModel = viewModel,
            state = state
        )
    )
    composable(
        route = RegistrationRoute.COUNTRY.toRoutePath(),
        arguments = navigationArguments,
        enterTransition = EnterLeft,
        exitTransition = ExitLeft,
        popEnterTransition = EnterRight,
        popExitTransition = ExitRight,
        content = countryContent(
            viewModel = viewModel,
            state = state
        )
    )
    composable(
        route = RegistrationRoute.POSTCODE.toRoutePath(),
        arguments = navigationArguments,
        enterTransition = EnterLeft,
        exitTransition = ExitLeft,
        popEnterTransition = EnterRight,
        popExitTransition = ExitRight,
        content = postcodeContent(
            viewModel = viewModel,
            state = state
        )
    )
    composable(
        route = RegistrationRoute.FINISHING_UP.toRoutePath(),
        arguments = navigationArguments,
        enterTransition = EnterLeft,
        exitTransition = ExitLeft,
        popEnterTransition = EnterRight,
        popExitTransition = ExitRight,
        content = finishingUpContent(
            showBack = showBack,
            viewModel = viewModel,
            accountGateState = accountGateState,
            state = state
        )
    )
    composable(
        route = RegistrationRoute.CONFIRMATION.toRoutePath(),
        arguments = navigationArguments,
        enterTransition = EnterLeft,
        popExitTransition = ExitRight,
        content = confirmationContent(
            showBack = showBack,
            viewModel = viewModel,
            state = state
        )
    )
    composable(
        route = RegistrationRoute.ADDITIONAL_DATA.toRoutePath(),
        arguments = navigationArguments,
        enterTransition = EnterLeft,
        popExitTransition = ExitRight,
        content = additionalDataContent(
            showBack = showBack,
            originScreen = originScreen
        )
    )
    composable(
        route = RegistrationRoute.INVALID_EMAIL.toRoutePath(),
        arguments = navigationArguments,
        enterTransition = EnterLeft,
        popExitTransition = ExitRight,
        content = invalidEmailContent(
            showBack = showBack,
            viewModel = viewModel,
            state = state
        )
    )
}
