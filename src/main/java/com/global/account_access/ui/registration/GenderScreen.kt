/*
 * Renders the registration step that asks for gender: a title, a dropdown of Gender.options and a
 * Next button at the bottom. The dropdown text is kept in a local TextFieldState seeded from the
 * incoming field state, while validation results come in through state. Every user action leaves
 * through onIntent: first display and gaining focus send a tracking intent for the gender field,
 * each text change reports the gender route, and Next submits the current dropdown text.
 */
package com.global.account_access.ui.registration

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import com.global.account_access.R
import com.global.account_access.ui.utils.addNavigationBarsPadding
import com.global.design_system.button.PrimaryButton
import com.global.design_system.text_field.DropdownTextField
import com.global.design_system.text_field.TextFieldState
import com.global.design_system.theme.DesignSystem
import com.global.design_system.theme.DesignSystemScreenPreview
import com.global.design_system.theme.DesignSystemTheme
import com.global.design_system.theme.widthFill
import com.global.ui_components.utils.RequestWithLaunch
import com.global.user.domain.Gender
import com.global.user.domain.OptionValidationError

@Composable
fun GenderScreen(
    state: RegistrationState.FieldState<Gender, OptionValidationError>,
    onIntent: (RegistrationIntent) -> Unit,
) {
    // Keyed on nothing, so state.value is read only on first composition; later changes to
    // state.value do not overwrite what the field shows.
    val genderState = remember { TextFieldState(state.value) }

    val errorMessage = state.validationResult?.error()?.toDisplayString()
    // A validation error replaces the explanatory text; with a null validationResult or no error,
    // the reason string is shown.
    val genderReason = errorMessage ?: stringResource(R.string.gender_collection_reason)

    // Remembered so the same Debounce instance survives recompositions and can act across repeated
    // clicks.
    val singleClickEvent = remember { Debounce() }

    val requester = remember { FocusRequester() }

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier
        .fillMaxSize()
        .padding(
            WindowInsets.addNavigationBarsPadding(
                DesignSystem.spacing.x4,
                DesignSystem.spacing.x6,
                DesignSystem.spacing.x4,
                DesignSystem.spacing.x6,
            )
        )) {
        //TextComponent
        Text(
            text = "What's your gender?",
            style = DesignSystem.font.systemTitleMBold,
        )
        Spacer(modifier = Modifier.height(DesignSystem.spacing.x6))

        DropdownTextField(
            modifier = Modifier.focusRequester(requester).focusable(true),
            state = state.validationResult.toFieldState(),
            options = Gender.options,
            textFieldState = genderState,
            description = genderReason,
            onFocus = {
                if (it.hasFocus) {
                    // Sent only when focus is gained, not when it is lost.
                    onIntent(RegistrationIntent.OnFormFieldTrackingIntent(RegistrationFieldName.GENDER))
                }
            },
            onTextChanged = {
                onIntent(RegistrationIntent.OnFieldTextChanged(RegistrationRoute.GENDER))
            }
        )
        // Weighted spacer takes the leftover height, pushing the button to the bottom of the
        // column.
        Spacer(modifier = Modifier.weight(1f))
        PrimaryButton(
            text = "Next",
            modifier = Modifier.widthFill(),
        ) {
            singleClickEvent {
                // Submits the local field text, not state.value, so the user's latest edit is what
                // gets sent.
                onIntent(RegistrationIntent.GenderNextClicked(genderState.text))
            }
        }

        requester.RequestWithLaunch()
    }

    // The Unit key runs this once each time the screen enters composition, not on recomposition.
    LaunchedEffect(Unit) {
        onIntent(RegistrationIntent.OnFormFieldTrackingIntent(RegistrationFieldName.GENDER))
    }
}

@Composable
@DesignSystemScreenPreview
fun GenderScreenPreview() {
    DesignSystemTheme {
        GenderScreen(
            state = RegistrationState.FieldState(
                value = Gender.Undefined.option,
            ),
            onIntent = {}
        )
    }
}

@Composable
private fun OptionValidationError.toDisplayString() =
    when (this) {
        // Both error cases show the same empty-gender message.
        OptionValidationError.Empty -> stringResource(R.string.gender_empty_error)
        OptionValidationError.NotAnOption -> stringResource(R.string.gender_empty_error)
    }
