/*
 * Renders the registration step that collects a date of birth as up to eight typed characters,
 * displayed through DateVisualTransformation. The text lives in a remembered TextFieldState. Edits
 * and focus gain each send an intent through onIntent, and the Next button sends the field's text
 * from inside a Debounce call. The field label shows the error message when the validation result
 * carries an error, and a collection reason string otherwise. An extension maps each validation
 * error to a string resource, and a preview renders the screen with sample state.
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType

import com.global.account_access.R
import com.global.account_access.ui.utils.addNavigationBarsPadding
import com.global.design_system.button.PrimaryButton
import com.global.design_system.text_field.TextField
import com.global.design_system.text_field.TextFieldState
import com.global.design_system.text_field.toTextFieldValue
import com.global.design_system.theme.DesignSystem
import com.global.design_system.theme.DesignSystemScreenPreview
import com.global.design_system.theme.DesignSystemTheme
import com.global.design_system.theme.widthFill
import com.global.ui_components.utils.RequestWithLaunch
import com.global.user.domain.DateOfBirth
import com.global.user.domain.DateOfBirthValidationError

@Composable
fun DateOfBirthScreen(
    state: RegistrationState.FieldState<DateOfBirth, DateOfBirthValidationError>,
    onIntent: (RegistrationIntent) -> Unit,
) {
    // remember has no keys, so the field is seeded from state.value only on first composition, and
    // later changes to state.value do not overwrite what the user typed.
    val textFieldState = remember {
        TextFieldState(initialText = state.value)
    }

    // A null validationResult or a null error both fall back to the collection reason, so the
    // label always has text.
    val collectionReason = state.validationResult?.error()?.toDisplayString()
        ?: stringResource(R.string.date_of_birth_collection_reason)

    val debounce = remember { Debounce() }
    val focusRequester = remember { FocusRequester() }

    // Keep at most 8 digits of input
    LaunchedEffect(textFieldState.textFieldValue.text) {
        // This runs after the longer text is already in state, so a ninth character typed after
        // "31121995" shows for a moment before the text is cut back to its first eight characters.
        if (textFieldState.textFieldValue.text.length > 8) {
            textFieldState.textFieldValue = textFieldState.textFieldValue.text.take(8).toTextFieldValue()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(WindowInsets.addNavigationBarsPadding(
                DesignSystem.spacing.x4,
                DesignSystem.spacing.x6,
                DesignSystem.spacing.x4,
                DesignSystem.spacing.x6,
            )),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "What's your date of birth?",
            style = DesignSystem.font.systemTitleMBold,
        )

        Spacer(modifier = Modifier.height(DesignSystem.spacing.x6))

        TextField(
            modifier = Modifier.focusRequester(focusRequester),
            state = state.validationResult.toFieldState(),
            textFieldState = textFieldState,
            onValueChanged = { onIntent(RegistrationIntent.OnFieldTextChanged(RegistrationRoute.DATE_OF_BIRTH)) },
            label = collectionReason,
            keyboardType = KeyboardType.Decimal,
            visualTransformation = DateVisualTransformation(),
            onFocus = { focusState ->
                if (focusState.hasFocus) {
                    // The tracking intent fires only when focus is gained. Losing focus sends
                    // nothing.
                    onIntent(RegistrationIntent.OnFormFieldTrackingIntent(RegistrationFieldName.DATE_OF_BIRTH))
                }
            }
        )

        // The weighted spacer takes the leftover height in the Column, which pushes the button to
        // the bottom edge.
        Spacer(
            modifier = Modifier.weight(1f)
        )

        PrimaryButton(
            text = "Next",
            modifier = Modifier.widthFill(),
            onClick = {
                debounce {
                    // The text is read when the debounced block runs, not when the button is
                    // composed, so it holds the latest input.
                    onIntent(RegistrationIntent.DateOfBirthNextClicked(textFieldState.text))
                }
            },
        )

        focusRequester.RequestWithLaunch()
    }
}

@Composable
fun DateOfBirthValidationError.toDisplayString(): String = when (this) {
    DateOfBirthValidationError.Empty -> stringResource(id = R.string.date_of_birth_empty_error)
    DateOfBirthValidationError.Invalid -> stringResource(id = R.string.date_of_birth_invalid_error)
    // The number 13 is passed as the format argument for this string resource.
    DateOfBirthValidationError.NotOldEnough -> stringResource(
        id = R.string.date_of_birth_not_old_enough_error,
        13L
    )

    DateOfBirthValidationError.Unexpected -> stringResource(id = R.string.date_of_birth_unexpected_age_error)
}

@DesignSystemScreenPreview
@Composable
fun DateOfBirthScreenPreview() {
    DesignSystemTheme {
        // Because validationResult is null, the preview shows the collection reason label and no
        // error.
        DateOfBirthScreen(
            state = RegistrationState.FieldState(
                value = "31/12/1995",
                validationResult = null,
            ),
            onIntent = {},
        )
    }
}
