package com.global.account_access.ui.registration

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.global.account_access.ui.account_gate.AccountGateState

/**
 * Returns a builder lambda that registers one destination per RegistrationRoute; nothing is added
 * until a NavGraphBuilder runs it. Every destination takes the same navigationArguments, and all
 * screens that read state and viewModel share one RegistrationState, so a value entered on one
 * step stays visible after back-navigation. Only FINISHING_UP receives accountGateState, and
 * ADDITIONAL_DATA gets neither viewModel nor state, only originScreen and dirty. Any transition
 * left out falls back to the enclosing NavHost default: EMAIL sets no enter or popExit transition,
 * while CONFIRMATION, ADDITIONAL_DATA and INVALID_EMAIL set no exit or popEnter transition.
 * PASSWORD and NAME are the only steps with inline slides: leaving forward slides left and going
 * back slides right. Keep a step's enter matched with its neighbour's exit, and its popExit with
 * the neighbour's popEnter, or the two screens will animate in different directions.
 */
private fun registrationNavGraph(
    navigationArguments: List<NamedNavArgument>,
    showBack: MutableState<Boolean>,
    viewModel: RegistrationViewModel,
    state: State<RegistrationState>,
    accountGateState: State<AccountGateState>,
    originScreen: String,
    dirty: Int
): NavGraphBuilder.() -> Unit = {
    composable(
        route = RegistrationRoute.EMAIL.toRoutePath(),
        arguments = navigationArguments,
        exitTransition = emailExitTransition,
        popEnterTransition = emailPopEnterTransition,
        content = emailContent(
            showBack = showBack,
            viewModel = viewModel,
            state = state
        )
    )
    composable(
        route = RegistrationRoute.PASSWORD.toRoutePath(),
        arguments = navigationArguments,
        enterTransition = passwordEnterTransition,
        exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left) },
        popEnterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right) },
        popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right) },
        content = {
            PasswordScreen(
                value = state.value.password,
                sendIntent = viewModel::sendIntent
            )
        }
    )
    composable(
        route = RegistrationRoute.NAME.toRoutePath(),
        arguments = navigationArguments,
        enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left) },
        exitTransition = nameExitTransition,
        popEnterTransition = namePopEnterTransition,
        popExitTransition = namePopExitTransition,
        content = nameContent(
            viewModel = viewModel,
            state = state
        )
    )
    composable(
        route = RegistrationRoute.DATE_OF_BIRTH.toRoutePath(),
        arguments = navigationArguments,
        enterTransition = dateOfBirthEnterTransition,
        exitTransition = dateOfBirthExitTransition,
        popEnterTransition = dateOfBirthPopEnterTransition,
        popExitTransition = dateOfBirthPopExitTransition,
        content = dateOfBirthContent(
            viewModel = viewModel,
            state = state
        )
    )
    composable(
        route = RegistrationRoute.GENDER.toRoutePath(),
        arguments = navigationArguments,
        enterTransition = genderEnterTransition,
        exitTransition = genderExitTransition,
        popEnterTransition = genderPopEnterTransition,
        popExitTransition = genderPopExitTransition,
        content = genderContent(
            viewModel = viewModel,
            state = state
        )
    )
    composable(
        route = RegistrationRoute.COUNTRY.toRoutePath(),
        arguments = navigationArguments,
        enterTransition = countryEnterTransition,
        exitTransition = countryExitTransition,
        popEnterTransition = countryPopEnterTransition,
        popExitTransition = countryPopExitTransition,
        content = countryContent(
            viewModel = viewModel,
            state = state
        )
    )
    composable(
        route = RegistrationRoute.POSTCODE.toRoutePath(),
        arguments = navigationArguments,
        enterTransition = postcodeEnterTransition,
        exitTransition = postcodeExitTransition,
        popEnterTransition = postcodePopEnterTransition,
        popExitTransition = postcodePopExitTransition,
        content = postcodeContent(
            viewModel = viewModel,
            state = state
        )
    )
    composable(
        route = RegistrationRoute.FINISHING_UP.toRoutePath(),
        arguments = navigationArguments,
        enterTransition = finishingUpEnterTransition,
        exitTransition = finishingUpExitTransition,
        popEnterTransition = finishingUpPopEnterTransition,
        popExitTransition = finishingUpPopExitTransition,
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
        enterTransition = confirmationEnterTransition,
        popExitTransition = confirmationPopExitTransition,
        content = confirmationContent(
            showBack = showBack,
            viewModel = viewModel,
            state = state
        )
    )
    composable(
        route = RegistrationRoute.ADDITIONAL_DATA.toRoutePath(),
        arguments = navigationArguments,
        enterTransition = additionalDataEnterTransition,
        popExitTransition = additionalDataPopExitTransition,
        content = additionalDataContent(
            showBack = showBack,
            originScreen = originScreen,
            dirty = dirty
        )
    )
    composable(
        route = RegistrationRoute.INVALID_EMAIL.toRoutePath(),
        arguments = navigationArguments,
        enterTransition = invalidEmailEnterTransition,
        popExitTransition = invalidEmailPopExitTransition,
        content = invalidEmailContent(
            showBack = showBack,
            viewModel = viewModel,
            state = state
        )
    )
}
