/*
 * Renders the registration step that asks for the user's country and turns user actions into
 * RegistrationIntent values for the caller's onIntent. The screen keeps its own text field state,
 * seeded once from the incoming FieldState. When validation has failed, a message replaces the
 * reason text under the dropdown. Next sends the typed text through a Debounce. A field-tracking
 * intent fires once when the screen enters composition and again whenever the dropdown gains
 * focus.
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
import com.global.guacamole.result.Result
import com.global.user.domain.Country
import com.global.user.domain.OptionValidationError

@Composable
internal fun CountryScreen(
    state: RegistrationState.FieldState<Country, OptionValidationError>,
    onIntent: (RegistrationIntent) -> Unit
) {
    // remember has no key, so state.value is read only on first composition, and later changes to
    // it do not reset what the field shows.
    val countryTextFieldState = remember { TextFieldState(state.value) }
    val error = state.validationResult?.error()?.toDisplayString()
    // With no validation message, the support text falls back to the reason for collecting the
    // country.
    val supportText = error ?: stringResource(R.string.country_collection_reason)
    // Remembered so that every Next click, across recompositions, goes through the same Debounce
    // instance.
    val debounce = remember { Debounce() }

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
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Which country are you in?",
            style = DesignSystem.font.systemTitleMBold
        )

        Spacer(
            modifier = Modifier
                .height(DesignSystem.spacing.x6)
                .focusable(true)
        )

        val options = listOf("UK", "Other")
        DropdownTextField(
            options = options,
            textFieldState = countryTextFieldState,
            description = supportText,
            onFocus = { event ->
                if (event.hasFocus) {
                    // Only gaining focus sends the tracking intent; losing focus sends nothing.
                    onIntent(RegistrationIntent.OnFormFieldTrackingIntent(RegistrationFieldName.COUNTRY))
                }
            },
            onTextChanged = {
                onIntent(RegistrationIntent.OnFieldTextChanged(RegistrationRoute.COUNTRY))
            }
        )
        // Weight 1f takes the column's leftover height, which pushes the Next button to the
        // bottom.
        Spacer(modifier = Modifier.weight(1f))

        PrimaryButton(
            text = "Next",
            modifier = Modifier.widthFill(),
            onClick = {
                debounce {
                    // Sends the field's current text rather than state.value, so it reflects edits
                    // made since the screen opened.
                    onIntent(RegistrationIntent.CountryNextClicked(countryTextFieldState.textFieldValue.text))
                }
            }
        )
    }

    // The constant Unit key makes this run once per entry into composition, so tracking is sent
    // even if the dropdown never gets focus.
    LaunchedEffect(key1 = Unit) {
        onIntent(RegistrationIntent.OnFormFieldTrackingIntent(RegistrationFieldName.COUNTRY))
    }
}

@DesignSystemScreenPreview
@Composable
fun CountryScreenPreview() {
    DesignSystemTheme {
        // An empty value with an Empty failure puts the error message in place of the reason text.
        CountryScreen(state = RegistrationState.FieldState<Country, OptionValidationError>(
            value = "",
            validationResult = Result.Failure(OptionValidationError.Empty)
        ), onIntent = {})
    }
}

@Composable
private fun OptionValidationError.toDisplayString(): String {
    // Both error cases resolve to the same string resource.
    return when (this) {
        OptionValidationError.Empty -> stringResource(id = com.global.account_access.R.string.country_empty_error)
        OptionValidationError.NotAnOption -> stringResource(id = com.global.account_access.R.string.country_empty_error)
    }
}
