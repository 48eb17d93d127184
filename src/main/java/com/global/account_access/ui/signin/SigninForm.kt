/*
 * Renders the sign-in form as a vertically scrolling column. The email and password fields keep
 * their typed text in local state, and validation results from SignInState switch each field to an
 * error state with a message. Every user action goes up through onIntent as a SignInIntent.
 * Sign-in sends the typed credentials with originScreen, and forgot-password sends the reset link
 * from AccountGateState. The create-account button emits its intent and then navigates directly,
 * and a preview renders the form with default states inside the design system theme.
 */
package com.global.account_access.ui.signin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.global.account_access.R
import com.global.account_access.api.AccountAccessRoute
import com.global.account_access.ui.account_gate.AccountGateState
import com.global.account_access.ui.components.AppleSocialBox
import com.global.account_access.ui.components.ContinueWith
import com.global.account_access.ui.components.FacebookSocialBox
import com.global.account_access.ui.components.TwitterSocialBox
import com.global.account_access.ui.utils.LocalNavController
import com.global.account_access.ui.utils.addNavigationBarsPadding
import com.global.design_system.button.Level
import com.global.design_system.button.PrimaryButton
import com.global.design_system.button.TextButton
import com.global.design_system.text_field.SecureTextField
import com.global.design_system.text_field.State
import com.global.design_system.text_field.TextField
import com.global.design_system.text_field.TextFieldState
import com.global.design_system.theme.DesignSystem
import com.global.design_system.theme.DesignSystemTheme
import com.global.design_system.theme.widthFill
import com.global.design_sytem.text.AnnotatedTextView

/**
 * The caller sees the typed email and password only inside the sign-in intent, because nothing
 * else reads emailText or passwordText outside this function.
 */
@Composable
fun SignInFormContent(
    accountGateState: AccountGateState,
    signInState: SignInState,
    originScreen: String,
    onIntent: (SignInIntent) -> Unit
) {

    // remember keeps both field states across recompositions. They always start empty and are
    // never seeded from signInState.
    val emailText = remember { TextFieldState("") }
    val passwordText = remember { TextFieldState("") }
    // The nav controller is read here in composable scope because the create-account click lambda
    // below is not composable and cannot read a CompositionLocal itself.
    val navController = LocalNavController.current

    // The padding comes from addNavigationBarsPadding with spacing tokens, and the horizontal
    // sides differ: x4 on the left and x6 on the right.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .verticalScroll(
                rememberScrollState()
            )
            .fillMaxSize()
            .padding(
                WindowInsets.addNavigationBarsPadding(
                    top = DesignSystem.spacing.x4,
                    bottom = DesignSystem.spacing.x6,
                    left = DesignSystem.spacing.x4,
                    right = DesignSystem.spacing.x6,
                )
            )
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            textAlign = TextAlign.Center,
            text = stringResource(R.string.already_have_an_account),
            style = DesignSystem.font.systemTextLRegular,
        )
        Spacer(modifier = Modifier.padding(top = 24.dp))
        // Any validation value other than the two listed maps to an empty string. For example,
        // EmptyEmail gives the email_empty_error text, which is non-blank, so the field below gets
        // State.ERROR and shows that text as its description.
        val emailError = when (signInState.emailValidation) {
            EmailValidationError.EmptyEmail -> stringResource(R.string.email_empty_error)
            EmailValidationError.InvalidEmail -> stringResource(R.string.email_invalid)
            else -> ""
        }
        // The test tag gives UI tests a stable handle on this field. The error state depends only
        // on whether emailError is blank.
        TextField(
            modifier = Modifier.testTag("email_field"),
            state = if(emailError.isNotBlank()) State.ERROR else State.ACTIVE,
            label = stringResource(R.string.email),
            textFieldState = emailText,
            description = emailError,
            keyboardType = KeyboardType.Email,
        )
        Spacer(modifier = Modifier.padding(top = 24.dp))
        val passwordError = when (signInState.passwordValidation) {
            PasswordValidationError.EmptyPassword -> stringResource(R.string.password_empty_error)
            // The 6 is only a format argument for the displayed message. This file does no length
            // check on the password.
            PasswordValidationError.InvalidPassword -> stringResource(R.string.password_min_chars_invalid, 6)
            else -> ""
        }
        // The password field follows the same rule: the error state is on exactly when
        // passwordError is non-blank.
        SecureTextField(
            modifier = Modifier.testTag("password_field"),
            state = if(passwordError.isNotBlank()) State.ERROR else State.ACTIVE,
            label = stringResource(R.string.password),
            textFieldState = passwordText,
            description = passwordError,
        )

        Spacer(modifier = Modifier.padding(top = 24.dp))
        // While signInState.isLoading is true, the button shows its loading presentation.
        PrimaryButton(
            text = stringResource(R.string.sign_in),
            modifier = Modifier.widthFill(),
            level = Level.SURFACE,
            isLoading = signInState.isLoading,
        ) {
            // The email and password text is read at click time, so the intent carries whatever is
            // typed when the button is pressed. Validation results come back through signInState
            // and appear as field errors on the next recomposition.
            onIntent(
                SignInIntent.OnSignInClickIntent(
                    email = emailText.text,
                    password = passwordText.text,
                    originScreen = originScreen,
                )
            )
        }
        Spacer(modifier = Modifier.padding(top = 24.dp))
        TextButton(
            text = stringResource(R.string.forgot_your_password),
            modifier = Modifier.widthFill(),
            level = Level.SURFACE,
        ) {
            // The reset link is passed through unchanged from accountGateState.
            onIntent(
                SignInIntent.OnForgotPasswordClickIntent(
                    resetPasswordLink = accountGateState.resetPasswordLink
                )
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
                .padding(top = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ContinueWith(Modifier.fillMaxWidth())
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 24.dp),
                horizontalArrangement = Arrangement.spacedBy(
                    DesignSystem.spacing.x2,
                    alignment = Alignment.CenterHorizontally
                ),
                verticalAlignment = Alignment.Top
            ) {
                // All three social boxes share the same onIntent and originScreen, so each one
                // reports its own intent through the same channel as the form.
                AppleSocialBox(
                    onIntent = onIntent,
                    originScreen = originScreen
                )
                FacebookSocialBox(
                    onIntent = onIntent,
                    originScreen = originScreen
                )
                TwitterSocialBox(
                    onIntent = onIntent,
                    originScreen = originScreen
                )
            }
        }
        Text(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 24.dp),
            text = stringResource(R.string.dont_have_an_account),
        )
        TextButton(
            text = stringResource(R.string.create_one_free),
        ) {
            // The intent is emitted before navigation. The destination is the enum constant's
            // name, so it must match the route name registered for registration.
            onIntent(SignInIntent.OnCreateOneFreeIntent(originScreen))
            navController.navigate(AccountAccessRoute.REGISTRATION.name)
        }
        // terms_html_text is formatted with two arguments in this order: the terms-of-use value,
        // then the privacy-policy value, both taken from accountGateState.
        AnnotatedTextView(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 40.dp, bottom = 16.dp),
            annotatedText = stringResource(
                R.string.terms_html_text,
                accountGateState.termsUse,
                accountGateState.privacyPolicy
            ),
        )
    }
}

/**
 * The preview uses default-constructed states and an empty originScreen. Its onIntent does
 * nothing, so only the create-account button's navigation does anything when clicked.
 */
@Preview
@Composable
fun SignInFormPreview() {
    DesignSystemTheme {
        SignInFormContent(
            accountGateState = AccountGateState(),
            signInState = SignInState(),
            originScreen = "",
            onIntent = {}
        )
    }
}
