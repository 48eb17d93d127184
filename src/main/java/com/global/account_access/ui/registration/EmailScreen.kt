/*
 * Renders the email step of registration and forwards every user action as a RegistrationIntent
 * through onIntent, so no validation or navigation happens here. EmailScreen picks between a
 * loading screen and EmailContent. EmailContent keeps the typed text in its own TextFieldState and
 * only reads it when Next is pressed. Validation arrives back through state.validationResult,
 * which toFieldState and toDisplayString turn into the field's visual state and its description
 * text.
 */
package com.global.account_access.ui.registration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.global.account_access.R
import com.global.account_access.ui.components.ContinueWith
import com.global.account_access.ui.components.SocialBox
import com.global.account_access.ui.utils.addNavigationBarsPadding
import com.global.design_system.button.PrimaryButton
import com.global.design_system.text_field.TextField
import com.global.design_system.text_field.TextFieldState
import com.global.design_system.theme.DesignSystem
import com.global.design_system.theme.DesignSystemScreenPreview
import com.global.design_system.theme.DesignSystemTheme
import com.global.design_system.theme.widthFill
import com.global.guacamole.result.Result
import com.global.ui_components.utils.RequestWithLaunch
import com.global.user.domain.Email
import com.global.user.domain.EmailValidationError

/**
 * The isLoading flag alone decides what is shown; while it is true the form, and any text typed
 * into it, is not composed.
 */
@Composable
fun EmailScreen(
    isLoading: Boolean,
    state: RegistrationState.FieldState<Email, EmailValidationError>,
    onIntent: (RegistrationIntent) -> Unit
) {
    when (isLoading) {
        true -> LoadingScreen()
        else -> EmailContent(state, onIntent)
    }
}

@Composable
fun EmailContent(
    state: RegistrationState.FieldState<Email, EmailValidationError>,
    onIntent: (RegistrationIntent) -> Unit
) {
    // With no key, remember seeds the field from state.value only on first composition, so later
    // changes to state.value do not overwrite what the user has typed.
    val textFieldState = remember { TextFieldState(state.value) }
    // The error is only present when validationResult is non-null and holds an error; otherwise
    // errorText is null and the fallback below is used.
    val errorText = state.validationResult?.error()?.toDisplayString()
    // Example: a failed result with Invalid shows the invalid-email string, while a null result
    // shows the collection-reason string.
    val supportingText = errorText ?: stringResource(R.string.email_collection_reason)
    // Remembered so the same Debounce instance wraps every Next click across recompositions.
    val debounce = remember { Debounce() }
    val requester = remember { FocusRequester() }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(
                WindowInsets.addNavigationBarsPadding(
                    DesignSystem.spacing.x4,
                    DesignSystem.spacing.x6,
                    DesignSystem.spacing.x4
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = "What's your email?", style = DesignSystem.font.systemTitleMBold)
        Spacer(modifier = Modifier.height(DesignSystem.spacing.x6))

        // Keying each callback on onIntent keeps the same lambda instance until a different
        // onIntent is passed in.
        TextField(
            modifier = Modifier.focusRequester(requester),
            state = state.validationResult.toFieldState(),
            textFieldState = textFieldState,
            onValueChanged = remember(onIntent) {
                { _: String -> onIntent(RegistrationIntent.OnFieldTextChanged(RegistrationRoute.EMAIL)) }
            },
            description = supportingText,
            keyboardType = KeyboardType.Email,
            onFocus = remember(onIntent) {
                { focusState: FocusState ->
                    if (focusState.hasFocus) {
                        // Sent only when the field gains focus; losing focus sends nothing.
                        onIntent(RegistrationIntent.OnFormFieldTrackingIntent(RegistrationFieldName.EMAIL))
                    }
                }
            }
        )

        Spacer(modifier = Modifier.height(DesignSystem.spacing.x6))
        // The click goes through debounce, and the intent carries textFieldState.text at the
        // moment it runs.
        PrimaryButton(
            text = "Next",
            modifier = Modifier.widthFill(),
            onClick = { debounce { onIntent(RegistrationIntent.EmailNextClicked(textFieldState.text)) } }
        )
        ContinueWith(modifier = Modifier
            .fillMaxWidth()
            .padding(top = DesignSystem.spacing.x6))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = DesignSystem.spacing.x6),
            horizontalArrangement = Arrangement.spacedBy(
                DesignSystem.spacing.x4,
                alignment = Alignment.CenterHorizontally
            ),
            verticalAlignment = Alignment.Top
        ) {
            // The icon and the two colours are passed by position; the Facebook box below passes
            // only its icon and onClick by name.
            SocialBox(
                R.drawable.ic_apple_colored,
                Color.Black,
                Color.White,
                remember(onIntent) {
                    { onIntent(RegistrationIntent.OnAppleClicked) }
                }
            )
            SocialBox(
                R.drawable.ic_facebook_colored,
                onClick = remember(onIntent) {
                    { onIntent(RegistrationIntent.OnFacebookClicked) }
                }
            )
        }

        // Called on requester, which only the TextField carries through focusRequester, so any
        // focus request it makes targets the email field.
        requester.RequestWithLaunch()
    }
}


/**
 * Helper to map an optional [Result] to a design-system [com.global.design_system.text_field.State].
 */
fun Result<*, *>?.toFieldState(): com.global.design_system.text_field.State = when {
    // Checks run in order: a null result maps to ACTIVE rather than VALID, and the else branch
    // covers a Result that reports neither success nor failure.
    this == null -> com.global.design_system.text_field.State.ACTIVE
    this.isSuccess -> com.global.design_system.text_field.State.VALID
    this.isFailure -> com.global.design_system.text_field.State.ERROR
    else -> com.global.design_system.text_field.State.ACTIVE
}

/**
 * Composable because stringResource must be read inside a composition; the when lists Empty and
 * Invalid, each mapped to its own string resource.
 */
@Composable
fun EmailValidationError.toDisplayString(): String {
    return when (this) {
        is EmailValidationError.Empty -> stringResource(R.string.email_empty_error)
        is EmailValidationError.Invalid -> stringResource(R.string.email_invalid_error)
    }
}

/**
 * Each state from EmailStatePreviewProvider renders the non-loading content with an onIntent that
 * ignores every intent.
 */
@DesignSystemScreenPreview
@Composable
fun EmailScreenPreview(
    @PreviewParameter(EmailStatePreviewProvider::class)
    state: RegistrationState.FieldState<Email, EmailValidationError>
) {
    DesignSystemTheme {
        EmailScreen(
            isLoading = false,
            state = state,
            onIntent = {}
        )
    }
}
