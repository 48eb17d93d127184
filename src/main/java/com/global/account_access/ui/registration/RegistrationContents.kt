/*
 * Each factory binds the view model, the state holders and, where needed, the back-arrow flag into
 * a Content lambda that the nav graph registers for one route. Each lambda builds a fresh content
 * object every time it composes, then forwards its animated scope and back stack entry to that
 * object.
 */
package com.global.account_access.ui.registration

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.global.account_access.ui.account_gate.AccountGateState

/**
 * The content of each registration destination of the nav graph, drawn by its content class.
 */
private typealias Content = @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit

/**
 * The receiver and the entry are passed explicitly to the content object's invoke.
 */
internal fun emailContent(showBack: MutableState<Boolean>, viewModel: RegistrationViewModel, state: State<RegistrationState>): Content =
    { EmailContent(showBack, viewModel, state)(this, it) }

/**
 * NameContent's invoke is a member extension on AnimatedContentScope, so with brings the instance
 * into scope and the lambda's receiver supplies the scope.
 */
internal fun nameContent(viewModel: RegistrationViewModel, state: State<RegistrationState>): Content =
    { with(NameContent(viewModel, state)) { invoke(it) } }

/**
 * Same with pattern as nameContent.
 */
internal fun dateOfBirthContent(viewModel: RegistrationViewModel, state: State<RegistrationState>): Content =
    { with(DateOfBirthContent(viewModel, state)) { invoke(it) } }

/**
 * Same with pattern as nameContent.
 */
internal fun genderContent(viewModel: RegistrationViewModel, state: State<RegistrationState>): Content =
    { with(GenderContent(viewModel, state)) { invoke(it) } }

internal fun countryContent(viewModel: RegistrationViewModel, state: State<RegistrationState>): Content =
    { CountryContent(viewModel, state)(this, it) }

internal fun postcodeContent(viewModel: RegistrationViewModel, state: State<RegistrationState>): Content =
    { PostcodeContent(viewModel, state)(this, it) }

/**
 * The only factory that also receives the account gate state.
 */
internal fun finishingUpContent(
    showBack: MutableState<Boolean>,
    viewModel: RegistrationViewModel,
    accountGateState: State<AccountGateState>,
    state: State<RegistrationState>
): Content = { RegistrationScreenFinishingUp(showBack, viewModel, accountGateState, state)(this, it) }

internal fun confirmationContent(showBack: MutableState<Boolean>, viewModel: RegistrationViewModel, state: State<RegistrationState>): Content =
    { RegistrationScreenConfirmation(showBack, viewModel, state)(this, it) }

/**
 * Gets no view model or registration state, only the back-arrow flag and the origin screen.
 */
internal fun additionalDataContent(showBack: MutableState<Boolean>, originScreen: String): Content =
    { RegistrationScreenAdditionalData(showBack, originScreen)(this, it) }

internal fun invalidEmailContent(showBack: MutableState<Boolean>, viewModel: RegistrationViewModel, state: State<RegistrationState>): Content =
    { RegistrationScreenInvalidEmail(showBack, viewModel, state)(this, it) }
