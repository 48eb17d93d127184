/*
 * Renders the postcode step of registration: a title, a text field labelled with either a
 * validation error or a helper reason, and a Next button pushed to the bottom. User actions leave
 * the screen only as RegistrationIntent values passed to onIntent. The typed text lives in a local
 * TextFieldState, and the Next click hands that text upward for validation.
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
import com.global.user.domain.Postcode
import com.global.user.domain.PostcodeValidationError

@Composable
fun PostcodeScreen(
    state: RegistrationState.FieldState<Postcode, PostcodeValidationError>,
    onIntent: (RegistrationIntent) -> Unit,
) {
    // Created from state.value only on first composition, since remember has no key, so a later
    // change to state.value does not reset what the user has typed.
    val postcodeState = remember { TextFieldState(state.value) }
    // Null when there is no validation result or it carries no error; the helper text then falls
    // back to the collection-reason string.
    val errorMessage = state.validationResult?.error()?.toDisplayString()
    val helperText = errorMessage ?: stringResource(R.string.postcode_collection_reason)
    val focusRequester = remember { FocusRequester() }
    Column(
        modifier = Modifier.fillMaxSize().padding(
            paddingValues = WindowInsets.addNavigationBarsPadding(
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
            text = "What's your postcode?",
            style = DesignSystem.font.systemTitleMBold,
        )

        Spacer(modifier = Modifier.height(DesignSystem.spacing.x6))

        // onValueChanged discards the new string and only reports that the POSTCODE field changed,
        // because the text itself is read from postcodeState when Next is clicked. Both lambdas
        // are remembered with onIntent as the key, so they stay the same instances while onIntent
        // is unchanged. onFocus sends a tracking intent only when focus is gained, not when it is
        // lost.
        TextField(modifier = Modifier.focusRequester(focusRequester),
            state = (state.validationResult).toFieldState(),
            textFieldState = postcodeState,
            onValueChanged = remember(onIntent) { { _: String -> onIntent(RegistrationIntent.OnFieldTextChanged(RegistrationRoute.POSTCODE)) } },
            label = helperText,
            onFocus = remember(onIntent) { { focus: FocusState -> if(focus.hasFocus) onIntent(RegistrationIntent.OnFormFieldTrackingIntent(RegistrationFieldName.POSTCODE)) } })

        // Spacer to push the button to the bottom
        Spacer(modifier = Modifier.weight(1f))

        // Sends whatever postcodeState holds at the moment of the click.
        PrimaryButton(
            text = "Next",
            modifier = Modifier.widthFill(),
            onClick = { onIntent(RegistrationIntent.PostcodeNextClicked(postcodeState.text)) }
        )
        focusRequester.RequestWithLaunch()
    }
}

@DesignSystemScreenPreview
@Composable
fun PostcodeScreenPreview() {
    DesignSystemTheme {
    }
}

@Composable
private fun PostcodeValidationError.toDisplayString(): String = when (this) {
    PostcodeValidationError.Empty -> stringResource(R.string.postcode_empty_error)
    PostcodeValidationError.Invalid -> stringResource(R.string.postcode_invalid_error)
}
