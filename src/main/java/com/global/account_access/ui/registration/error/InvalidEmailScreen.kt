/*
 * Shows the registration error screen for a rejected email address, with the address itself, a
 * tappable customer support email and a button to try another address. The screen keeps no state
 * of its own; every user action leaves through the onIntent callback as a RegistrationIntent, and
 * the caller decides what happens next. Tapping the support email starts a send intent for an
 * email app. Any exception from starting it is caught and reported through onIntent as
 * OnCustomerSupportEmailError instead of propagating.
 */
package com.global.account_access.ui.registration.error

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.global.account_access.R
import com.global.account_access.ui.registration.RegistrationIntent
import com.global.design_system.button.Level
import com.global.design_system.button.PrimaryButton
import com.global.design_system.theme.DesignSystem
import com.global.design_system.theme.DesignSystemScreenPreview
import com.global.design_system.theme.DesignSystemTheme
import com.global.design_system.theme.widthFill
import com.global.design_sytem.text.utils.parseHtmlToAnnotatedString

@Composable
internal fun InvalidEmailScreen(
    invalidEmail: String,
    onIntent: (RegistrationIntent) -> Unit,
) {
    val context = LocalContext.current
    // Read here because stringResource is composable and cannot be called inside the onClick
    // lambda; the same resource value feeds both the displayed link text and the recipient address
    // of the send intent.
    val customerSupportEmail = stringResource(com.global.core.R.string.customer_support_email)
    // Resolved up front for the same reason, so the catch block below can hand a localized message
    // to the caller.
    val emailAppNotFoundMessage = stringResource(R.string.email_app_not_found_message)

    // The scroll modifier keeps all of the text and the button reachable when the content is
    // taller than the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = DesignSystem.spacing.x4)
            .padding(bottom = DesignSystem.spacing.x6),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            modifier = Modifier.padding(top = DesignSystem.spacing.x6),
            text = stringResource(R.string.can_not_accept_email),
            style = DesignSystem.font.systemTitleMBold,
            textAlign = TextAlign.Center,
        )

        Text(
            modifier = Modifier.padding(top = DesignSystem.spacing.x6),
            text = stringResource(R.string.try_another_email_button),
            style = DesignSystem.font.systemTextLRegular,
            textAlign = TextAlign.Center,
        )

        // The rejected address is shown verbatim in bold between the two regular-weight sentence
        // halves above and below it.
        Text(
            modifier = Modifier.padding(vertical = DesignSystem.spacing.x1),
            text = invalidEmail,
            style = DesignSystem.font.systemTextLBold,
            textAlign = TextAlign.Center,
        )

        Text(
            text = stringResource(R.string.is_not_valid),
            style = DesignSystem.font.systemTextLRegular,
            textAlign = TextAlign.Center,
        )

        // One colour goes to both the annotated string and the base style, so parsed link spans
        // and plain spans render alike.
        val color = DesignSystem.color.interactivePrimaryDefault
        ClickableText(
            text = parseHtmlToAnnotatedString(
                annotatedText = customerSupportEmail,
                color = color,
                textAlign = TextAlign.Center
            ),
            style = DesignSystem.font.systemTextLRegular.copy(color = color),
            onClick = {
                try {
                    // ACTION_SEND with this item type asks the system for an activity that handles
                    // email, and EXTRA_EMAIL takes an array of recipients, here holding only the
                    // support address.
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "vnd.android.cursor.item/email"
                        putExtra(Intent.EXTRA_EMAIL, arrayOf(customerSupportEmail))
                    }
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No installed activity matched the intent, so the prepared localized message
                    // is reported instead of letting the exception crash the screen.
                    onIntent(
                        RegistrationIntent.OnCustomerSupportEmailError(
                            errorText = emailAppNotFoundMessage
                        )
                    )
                } catch (exception: Throwable) {
                    // Any other exception forwards its own message, which can be null, so
                    // errorText must accept a missing value.
                    onIntent(
                        RegistrationIntent.OnCustomerSupportEmailError(
                            errorText = exception.message
                        )
                    )
                }
            },
        )

        Spacer(modifier = Modifier.weight(1f))

        // Sends TryAnotherEmailClicked so the caller can return the user to address entry; the
        // screen itself does not navigate.
        PrimaryButton(
            text = stringResource(R.string.try_another_email_button),
            modifier = Modifier
                .widthFill()
                .padding(bottom = DesignSystem.spacing.x8),
            level = Level.SURFACE,
            onClick = { onIntent(RegistrationIntent.TryAnotherEmailClicked) }
        )
    }
}

@DesignSystemScreenPreview
@Composable
fun InvalidEmailScreenPreview() {
    DesignSystemTheme {
        // Preview with a sample address and a no-op callback, so taps on the link or the button do
        // nothing here.
        InvalidEmailScreen(
            invalidEmail = "test@mail.example",
            onIntent = {}
        )
    }
}
