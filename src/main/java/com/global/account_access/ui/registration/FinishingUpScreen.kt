/*
 * Renders the last registration step: an email opt-in checkbox, a consent sentence with two
 * tappable links, and a button that asks for the account to be created. FinishingUpScreen keeps
 * the opt-in choice in local state and passes it to the caller only through CreateAccountClicked.
 * While state.submitting is true, back presses do nothing, showBack is set to false and the button
 * is disabled and shows loading. buildTermsText builds the consent sentence, and the click handler
 * opens each link's URL from AccountGateState in a ChromeTab.
 */
package com.global.account_access.ui.registration

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.global.account_access.ui.account_gate.AccountGateState
import com.global.account_access.ui.utils.addNavigationBarsPadding
import com.global.design_system.button.PrimaryButton
import com.global.design_system.theme.DesignSystem
import com.global.design_system.theme.DesignSystemScreenPreview
import com.global.design_system.theme.DesignSystemTheme
import com.global.design_system.theme.LocalCustomChromeTabDarkColorScheme
import com.global.design_system.theme.LocalCustomChromeTabDefaultColorScheme
import com.global.design_system.theme.widthFill
import com.global.webviews.ChromeTab

/**
 * Each constant is used both as the visible link text and as the tag of its annotation.
 */
private const val TERMS = "terms of use"
private const val PRIVACY = "privacy statement"

@Composable
internal fun FinishingUpScreen(
    accountGateState: AccountGateState,
    state: RegistrationState.FinishingUp,
    showBack: MutableState<Boolean>,
    onIntent: (RegistrationIntent) -> Unit,
) {
    val defaultColorScheme = LocalCustomChromeTabDefaultColorScheme.current
    val darkColorScheme = LocalCustomChromeTabDarkColorScheme.current
    // The value is seeded from state.emailOptIn only on first composition, because remember has no
    // key; later changes to that field are ignored while this screen stays composed.
    val emailOptIn = remember { mutableStateOf(state.emailOptIn) }
    // The same instance is kept across recompositions, so every button click goes through it.
    val debounce = remember { Debounce() }

    // Swallow back presses while the account is being created.
    BackHandler(enabled = state.submitting) {}
    // This write happens during composition, so showBack follows submitting on every
    // recomposition.
    showBack.value = !state.submitting

    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(
                    WindowInsets.addNavigationBarsPadding(
                        DesignSystem.spacing.x4,
                        DesignSystem.spacing.x6,
                        DesignSystem.spacing.x4,
                        DesignSystem.spacing.x6,
                    ),
                ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(text = "Finishing up", style = DesignSystem.font.systemTitleMBold)

        Spacer(modifier = Modifier.height(DesignSystem.spacing.x6))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(DesignSystem.spacing.x4),
            verticalAlignment = Alignment.Top,
        ) {
            Checkbox(
                checked = emailOptIn.value,
                onCheckedChange = { emailOptIn.value = !emailOptIn.value },
                modifier = Modifier.padding(0.dp),
            )
            Text(
                text = "I want to hear about news, special promotions and offers from Example Media by email.",
                style = DesignSystem.font.systemTextSRegular,
            )
        }

        Divider(
            modifier = Modifier.padding(horizontal = 0.dp, vertical = DesignSystem.spacing.x6),
            color = DesignSystem.color.borderDefault,
            thickness = 1.dp,
            startIndent = 0.dp,
        )

        // The sentence is rebuilt on each recomposition, and the click handler reads annotations
        // from this same instance, so tap offsets always match the displayed text.
        val termsText = buildTermsText(accountGateState)
        val context = LocalContext.current
        // A zero-width query at the tapped offset returns only annotations covering that
        // character. For example, offset 60 falls inside 56..67 ("terms of use") and opens
        // termsUse, while a tap on offset 10 finds no annotation and opens nothing.
        ClickableText(
            text = termsText,
            style =
                DesignSystem.font.systemTextSRegular.copy(
                    color = DesignSystem.color.textPrimary,
                ),
            onClick = { offset ->
                termsText
                    .getStringAnnotations(start = offset, end = offset)
                    .firstOrNull()
                    ?.let { range ->
                        ChromeTab.open(context, range.item, defaultColorScheme, darkColorScheme)
                    }
            },
        )

        // The weighted spacer takes the leftover height, which pushes the button to the bottom of
        // the column.
        Spacer(modifier = Modifier.weight(1f))

        PrimaryButton(
            text = "Create my account",
            modifier = Modifier.widthFill(),
            isEnabled = !state.submitting,
            isLoading = state.submitting,
            onClick = {
                debounce {
                    // The tracking intent is sent before the create intent. The opt-in value is
                    // read when the click happens, not when the screen is composed.
                    onIntent(RegistrationIntent.OnFormFieldTrackingIntent(RegistrationFieldName.SUBMIT))
                    onIntent(RegistrationIntent.CreateAccountClicked(emailOptIn.value))
                }
            },
        )
    }
}

@Composable
private fun buildTermsText(state: AccountGateState): AnnotatedString {
    return buildAnnotatedString {
        append("I understand that by creating an account I agree to the ")

        withStyle(style = SpanStyle(color = DesignSystem.color.primary)) {
            // Leaving withStyle pops everything pushed after its style, including this annotation,
            // so the URL covers only the 12 characters of the link, at offsets 56 to 67 after the
            // 56-character prefix.
            pushStringAnnotation(tag = TERMS, annotation = state.termsUse)
            append(TERMS)
        }

        append(" and ")

        withStyle(style = SpanStyle(color = DesignSystem.color.primary)) {
            // This annotation closes the same way, so it covers offsets 73 to 89, after the five
            // characters of " and ".
            pushStringAnnotation(tag = PRIVACY, annotation = state.privacyPolicy)
            append(PRIVACY)
        }

        append(".")
    }
}

/**
 * This preview uses a default AccountGateState, submitting false and a no-op intent handler, so
 * the button is shown enabled.
 */
@DesignSystemScreenPreview
@Composable
fun FinishingUpPreview() {
    DesignSystemTheme {
        Surface {
            FinishingUpScreen(
                accountGateState =
                    AccountGateState(),
                state =
                    RegistrationState.FinishingUp(
                        submitting = false,
                    ),
                showBack = remember { mutableStateOf(false) },
                onIntent = {},
            )
        }
    }
}
