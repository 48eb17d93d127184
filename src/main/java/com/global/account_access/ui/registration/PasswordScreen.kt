/*
 * Renders the password step of registration: a title, a secure text field tied to a remembered
 * TextFieldState, and a Next button pinned to the bottom. The field's message comes from the
 * state's validation result, or a password description when there is no error. Text edits and
 * focus gains are reported to the caller as RegistrationIntent values. Next sends the field's
 * current text through a debouncer. A composable extension maps each PasswordValidationError to a
 * localized message, and a preview wraps the screen in the theme with an intent handler that does
 * nothing.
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
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.global.account_access.R
import com.global.account_access.ui.utils.addNavigationBarsPadding
import com.global.design_system.button.PrimaryButton
import com.global.design_system.text_field.SecureTextField
import com.global.design_system.text_field.TextFieldState
import com.global.design_system.theme.DesignSystem
import com.global.design_system.theme.DesignSystemScreenPreview
import com.global.design_system.theme.DesignSystemTheme
import com.global.design_system.theme.widthFill
import com.global.ui_components.utils.RequestWithLaunch
import com.global.user.domain.Password
import com.global.user.domain.PasswordValidationError

@Composable
internal fun PasswordScreen(
    state: RegistrationState.FieldState<Password, PasswordValidationError>,
    onIntent: (RegistrationIntent) -> Unit,
) {
    // Remembered with no keys, so state.value seeds the field only on first composition; later
    // changes to state.value do not overwrite what the user typed.
    val textFieldState = remember { TextFieldState(initialText = state.value) }
    // With no error, either from a null result or a null error(), the field shows the description
    // with 6 as its argument, the same minimum that the TooShort message uses.
    val displayError = state.validationResult?.error()?.toDisplayString()
        ?: stringResource(R.string.password_description, 6)
    val focusDebouncer = remember { Debounce() }
    val focusRequester = remember { FocusRequester() }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                WindowInsets.addNavigationBarsPadding(
                    DesignSystem.spacing.x4,
                    DesignSystem.spacing.x6,
                    DesignSystem.spacing.x4,
                    DesignSystem.spacing.x6
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            "Create a password",
            style = DesignSystem.font.systemTitleMBold
        )
        Spacer(Modifier.height(DesignSystem.spacing.x6))
        // onValueChanged drops the typed string and reports only the route; the text itself is
        // read from textFieldState when Next is clicked. Both callbacks are remembered with
        // onIntent as key, so they are rebuilt only when the handler changes.
        SecureTextField(
            modifier = Modifier.focusRequester(focusRequester),
            state = state.validationResult.toFieldState(),
            description = displayError,
            textFieldState = textFieldState,
            onValueChanged = remember(onIntent) {
                { _: String ->
                    onIntent(RegistrationIntent.OnFieldTextChanged(RegistrationRoute.PASSWORD))
                }
            },
            onFocus = remember(onIntent) {
                { focusState: FocusState ->
                    if (focusState.hasFocus) onIntent(RegistrationIntent.OnFormFieldTrackingIntent(RegistrationFieldName.PASSWORD))
                }
            },
        )
        // A weighted spacer fills the leftover height, which pushes the button to the bottom of
        // the column.
        Spacer(Modifier.weight(1f))
        PrimaryButton(
            text = "Next",
            modifier = Modifier.widthFill(),
            onClick = {
                focusDebouncer {
                    // textFieldState.text is read when the wrapped block runs, so the intent
                    // carries the text as it is at that moment.
                    onIntent(
                        RegistrationIntent.PasswordNextClicked(textFieldState.text)
                    )
                }
            }
        )

        // This uses the same focusRequester that is attached to SecureTextField, so any focus it
        // requests lands on the password field.
        focusRequester.RequestWithLaunch()
    }
}

@Composable
internal fun PasswordValidationError.toDisplayString(): String {
    // The when has no else branch, so adding a PasswordValidationError case will not compile until
    // a message is added here. 6 and 255 are passed as format arguments.
    return when (this) {
        PasswordValidationError.Empty -> stringResource(R.string.password_empty_error)
        PasswordValidationError.TooShort -> stringResource(
            R.string.password_invalid_error,
            6
        )

        PasswordValidationError.TooLong -> stringResource(
            R.string.password_too_long_error,
            255
        )
    }
}

@DesignSystemScreenPreview
@Composable
fun PasswordScreenPreview(
    @PreviewParameter(PasswordStatePreviewProvider::class) state: RegistrationState.FieldState<Password, PasswordValidationError>
) {
    DesignSystemTheme {
        // The empty trailing lambda discards every intent, so the preview only shows layout.
        PasswordScreen(state) { }
    }
}
