/*
 * Shows the registration screen for an email address that is already registered, displaying the
 * entered address, a tappable customer-support address and three action buttons. User actions go
 * to the caller through the onIntent callback as RegistrationIntent values and are not handled
 * here. Tapping the support address tries to open an email app addressed to it. If that fails, the
 * failure becomes an OnCustomerSupportEmailError intent. Tapping the text button sends
 * TryAnotherEmailClicked.
 */
package com.global.account_access.ui.registration.error

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.global.account_access.ui.registration.RegistrationIntent
import com.global.design_system.button.Level
import com.global.design_system.button.PrimaryButton
import com.global.design_system.button.SecondaryButton
import com.global.design_system.button.TextButton
import com.global.design_system.theme.DesignSystem
import com.global.design_system.theme.DesignSystemScreenPreview
import com.global.design_system.theme.DesignSystemTheme
import com.global.design_system.theme.widthFill
import com.global.design_sytem.text.utils.parseHtmlToAnnotatedString
import com.global.core.R as CoreR
import com.global.account_access.R

@Composable
fun EmailAlreadyExistsScreen(
    email: String,
    onIntent: (RegistrationIntent) -> Unit
) {
    // The context is captured during composition because the click lambda below runs outside
    // composition and cannot read LocalContext itself.
    val context = LocalContext.current
    // One value serves both as the visible link text and as the recipient put into the send
    // intent, so the two always match.
    val customerSupportEmail = stringResource(CoreR.string.customer_support_email)

    // Resolved here because stringResource is composable and cannot be called from inside the
    // non-composable onClick lambda that needs it.
    val emailAppNotFoundMessage = stringResource(R.string.email_app_not_found_message)

    // Vertical scrolling keeps the buttons reachable when the text is too tall for the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = DesignSystem.spacing.x4)
            .padding(bottom = DesignSystem.spacing.x6),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.padding(top = DesignSystem.spacing.x6),
            text = stringResource(R.string.email_already_exists),
            textAlign = TextAlign.Center,
            style = DesignSystem.font.systemTitleMBold
        )
        Text(
            modifier = Modifier.padding(top = DesignSystem.spacing.x6),
            text = stringResource(R.string.your_email_address),
            textAlign = TextAlign.Center,
            style = DesignSystem.font.systemTextLRegular
        )
        Text(
            modifier = Modifier.padding(vertical = DesignSystem.spacing.x1),
            text = email,
            textAlign = TextAlign.Center,
            style = DesignSystem.font.systemTextLBold
        )
        Text(
            text = stringResource(R.string.email_exists_description),
            textAlign = TextAlign.Center,
            style = DesignSystem.font.systemTextLRegular
        )

        // ClickableText passes the tapped character offset to onClick, but the lambda ignores it,
        // so a tap anywhere on the text starts the email action.
        ClickableText(
            text = parseHtmlToAnnotatedString(
                annotatedText = customerSupportEmail,
                color = DesignSystem.color.interactivePrimaryDefault,
                textAlign = TextAlign.Center
            ),
            style = DesignSystem.font.systemTextLRegular.copy(
                color = DesignSystem.color.interactivePrimaryDefault
            ),
            onClick = {
                try {
                    // ACTION_SEND with this email item MIME type asks the system for an app that
                    // can compose a message.
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "vnd.android.cursor.item/email"
                        // EXTRA_EMAIL must be a String array, even for a single recipient.
                        putExtra(Intent.EXTRA_EMAIL, arrayOf(customerSupportEmail))
                    }
                    // Throws ActivityNotFoundException when no installed app matches the intent,
                    // which the first catch turns into the localized message.
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    onIntent(RegistrationIntent.OnCustomerSupportEmailError(emailAppNotFoundMessage))
                } catch (th: Throwable) {
                    // Other failures forward the exception's own message. Throwable.message can be
                    // null, so the error intent may carry null.
                    onIntent(RegistrationIntent.OnCustomerSupportEmailError(th.message))
                }
            }
        )

        Spacer(modifier = Modifier.weight(1f))

        PrimaryButton(
            text = stringResource(R.string.sign_in),
            level = Level.SURFACE,
            onClick = {},
            modifier = Modifier
                .widthFill()
                .padding(bottom = DesignSystem.spacing.x8)
        )
        SecondaryButton(
            text = stringResource(R.string.forgot_password),
            level = Level.SURFACE,
            onClick = {},
            modifier = Modifier
                .widthFill()
                .padding(bottom = DesignSystem.spacing.x8)
        )
        // Tapping this button sends TryAnotherEmailClicked through onIntent.
        TextButton(
            text = stringResource(R.string.try_another_email_button),
            level = Level.SURFACE,
            onClick = {
                onIntent(RegistrationIntent.TryAnotherEmailClicked)
            },
            modifier = Modifier
                .widthFill()
        )
    }
}

@DesignSystemScreenPreview
@Composable
fun EmailAlreadyExistsScreenPreview() {
    DesignSystemTheme {
        // The preview renders a sample address with a no-op onIntent, so taps in the preview have
        // no effect.
        EmailAlreadyExistsScreen(
            email = "test@test.example",
            onIntent = {}
        )
    }
}
