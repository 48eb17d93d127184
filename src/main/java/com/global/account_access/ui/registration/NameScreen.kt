/*
 * Renders the first-name step of registration as a Compose screen with a title, a text field
 * seeded from the incoming field state, and a Next button pinned to the bottom. Edits and focus
 * gains are reported upward through onIntent, but the typed text stays in a locally remembered
 * TextFieldState and is sent only when Next is pressed. Validation errors from the state are
 * mapped to display strings, with a reason string shown when there is no error.
 */
package com.global.account_access.ui.registration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.global.account_access.R
import com.global.account_access.ui.utils.addNavigationBarsPadding
import com.global.design_system.button.PrimaryButton
import com.global.design_system.text_field.TextField
import com.global.design_system.text_field.TextFieldState
import com.global.design_system.theme.DesignSystem
import com.global.design_system.theme.DesignSystemScreenPreview
import com.global.design_system.theme.DesignSystemTheme
import com.global.design_system.theme.widthFill
import com.global.ui_components.utils.RequestWithLaunch
import com.global.user.domain.FirstName
import com.global.user.domain.FirstNameValidationError

@Composable
fun NameScreen(state: RegistrationState.FieldState<FirstName, FirstNameValidationError>, onIntent: (RegistrationIntent) -> Unit) {
    // Remembered without keys, so it is built from state.value only on first composition; a later
    // state.value does not overwrite what the user has typed.
    val firstNameTextFieldState = remember { TextFieldState(state.value) }
    // If validationResult is null or holds no error, the description falls back to the
    // collection-reason text instead of an error message.
    val validationErrorMessage = state.validationResult?.error()?.toDisplayString() ?:
        stringResource(R.string.firstname_collection_reason)
    // Remembered so every Next click goes through the same instance across recompositions.
    val debouncer = remember { Debounce() }

    val textFieldFocusRequester = remember { FocusRequester() }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                WindowInsets.addNavigationBarsPadding(
                    DesignSystem.spacing.x4,
                    DesignSystem.spacing.x6,
                    DesignSystem.spacing.x4,
                    DesignSystem.spacing.x6,
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text("What's your first name?", style = DesignSystem.font.systemTitleMBold)
        Spacer(Modifier.height(DesignSystem.spacing.x6))
        // The visual error state comes from validationResult, while the text comes from the local
        // field state, so the two can differ until a new validation arrives.
        TextField(
            modifier = Modifier.focusRequester(textFieldFocusRequester),
            state = state.validationResult.toFieldState(),
            textFieldState = firstNameTextFieldState,
            onValueChanged = { onIntent(RegistrationIntent.OnFieldTextChanged(RegistrationRoute.NAME)) },
            description = validationErrorMessage,
            onFocus = {
                if (it.hasFocus) onIntent(RegistrationIntent.OnFormFieldTrackingIntent(RegistrationFieldName.NAME))
            },
        )
        // Weight 1 takes all leftover column height, pushing the button to the bottom edge.
        Spacer(Modifier.weight(1f))

        PrimaryButton(
            text = "Next",
            modifier = Modifier.widthFill(),
            onClick = {
                debouncer {
                    // Reads the text at click time from the local field state, not from
                    // state.value.
                    onIntent(RegistrationIntent.NameNextClicked(firstNameTextFieldState.text))
                }
            },
        )
        textFieldFocusRequester.RequestWithLaunch()
    }
}

@Composable
fun FirstNameValidationError.toDisplayString() : String {
    // As a returned when, it must cover every error case, so a new case needs a branch here.
    return when (this) {
        FirstNameValidationError.Empty -> stringResource(R.string.firstname_empty_error)
        // The 30 is passed as the format argument of the too-long message.
        FirstNameValidationError.TooLong -> stringResource(R.string.firstname_too_long_error, 30)
    }
}


@Composable
@DesignSystemScreenPreview
fun NameScreenPreview(
    @PreviewParameter(NameStatePreviewProvider::class) state: RegistrationState.FieldState<FirstName, FirstNameValidationError>,
) {
    DesignSystemTheme {
        // The empty lambda drops every intent, so the preview shows layout only.
        NameScreen(state = state) {

        }
    }
}
