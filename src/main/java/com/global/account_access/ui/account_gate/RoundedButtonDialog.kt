/*
 * Draws the account gate panel with rounded top corners, holding buttons to create an account or
 * sign in, an optional "maybe later" button and a terms notice. Each button first reports an
 * AccountGateIntent tagged with originScreen through onIntent. Create account and sign in then
 * navigate by route name on the NavController taken from the composition. The origin string
 * decides whether the gate can be dismissed, and the preview renders the dismissible variant.
 */
package com.global.account_access.ui.account_gate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.zIndex

import com.global.account_access.R
import com.global.account_access.api.AccountAccessRoute
import com.global.account_access.ui.utils.addNavigationBarsPadding
import com.global.account_access.ui.utils.LocalNavController
import com.global.core.SignInGateOrigin
import com.global.design_system.button.Level
import com.global.design_system.button.PrimaryButton
import com.global.design_system.button.SecondaryButton
import com.global.design_system.button.TextButton
import com.global.design_system.theme.DesignSystem
import com.global.design_system.theme.DesignSystemComponentPreview
import com.global.design_system.theme.DesignSystemTheme
import com.global.design_system.theme.widthFill
import com.global.design_sytem.text.AnnotatedTextView

@Composable
fun RoundedButtonDialog(
    state: AccountGateState,
    originScreen: String,
    onIntent: (AccountGateIntent) -> Unit,
) {
    // The controller comes from the surrounding composition, so whichever controller an ancestor
    // provides handles both navigate calls below.
    val navController = LocalNavController.current

    // zIndex(1f) draws this panel above siblings in the same parent that have a lower z-index.
    Box(
        Modifier
            .fillMaxWidth()
            .zIndex(1f)
    ) {
        // The height modifier comes after padding, so 210.dp is the content height and the panel's
        // full height adds both x6 paddings plus the navigation bar inset.
        Column(
            Modifier
                .background(
                    color = DesignSystem.color.backgroundPrimaryDefault,
                    shape = RoundedCornerShape(
                        topStart = 16.dp,
                        topEnd = 16.dp,
                    )
                )
                .padding(
                    // start, top, end, bottom, extended by the navigation bar inset
                    WindowInsets.addNavigationBarsPadding(
                        DesignSystem.spacing.x4,
                        DesignSystem.spacing.x6,
                        DesignSystem.spacing.x4,
                        DesignSystem.spacing.x6,
                        false
                    )
                )
                .fillMaxWidth()
                .height(210.dp)
        ) {
            // On wide screens the buttons stop growing at 343.dp and stay centred, while narrower
            // screens let them shrink to fit.
            Column(
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .widthIn(min = 0.dp, max = 343.dp)
            ) {
                PrimaryButton(
                    stringResource(R.string.create_an_account), modifier = Modifier.widthFill(),
                    level = Level.SURFACE
                ) {
                    // The intent is reported before navigating, so handlers see the click while
                    // this screen is still current.
                    onIntent(
                        AccountGateIntent.OnCreateAccountClickIntent(originScreen)
                    )
                    navController.navigate(AccountAccessRoute.REGISTRATION.name)
                }

                // A Spacer padded only on top is 24.dp tall.
                Spacer(Modifier.padding(top = 24.dp))

                SecondaryButton(
                    stringResource(R.string.sign_in),
                    modifier = Modifier.widthFill(),
                    level = Level.SURFACE
                ) {
                    onIntent(
                        AccountGateIntent.OnSignInClickIntent(originScreen)
                    )
                    navController.navigate(AccountAccessRoute.SIGN_IN.name)
                }

                // The gate kind is found by matching the origin screen string, so any origin other
                // than the hard gate string counts as dismissible.
                val isHardGate = originScreen == SignInGateOrigin.HARD_GATE.screen

                val spacerModifier = if (isHardGate) 24.dp else 8.dp

                // Padding on all sides doubles the gap, giving 48.dp on a hard gate and 16.dp
                // otherwise.
                Spacer(Modifier.padding(spacerModifier))

                // On a hard gate this button is hidden, leaving only create account or sign in.
                if (isHardGate.not()) {
                    val buttonText = stringResource(R.string.maybe_later)
                    TextButton(
                        buttonText,
                        level = Level.SURFACE, modifier = Modifier.widthFill()
                    ) {
                        // Unlike the other buttons this one only reports the intent and does not
                        // navigate.
                        onIntent(
                            AccountGateIntent.OnMaybeLaterClickIntent(originScreen)
                        )
                    }
                }

                // The terms text is filled from the state's termsUse and privacyPolicy values.
                AnnotatedTextView(
                    Modifier.fillMaxWidth(), annotatedText = stringResource(
                        R.string.terms_html_text, state.termsUse, state.privacyPolicy
                    )
                )
            }
        }
    }
}

/**
 * The soft gate origin makes the preview show the "maybe later" button with a default state.
 */
@DesignSystemComponentPreview
@Composable
fun BottomRoundedDialogPreview() {
    DesignSystemTheme {
        RoundedButtonDialog(
            state = AccountGateState(),
            originScreen = SignInGateOrigin.SOFT_GATE.screen,
            onIntent = { }
        )
    }
}
