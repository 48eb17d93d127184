/*
 * Renders the last registration step: a centered greeting that includes the created user's first
 * name when there is one, a description, and a bottom button that sends StartListeningClicked
 * through onIntent. While composed, the screen swallows system back presses and sets the
 * caller-owned showBack flag to false. The preview feeds it a parsed first name, a flag that
 * starts true and an intent handler that does nothing.
 */
package com.global.account_access.ui.registration

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material.Text

import com.global.account_access.ui.utils.addNavigationBarsPadding
import com.global.design_system.button.PrimaryButton
import com.global.design_system.theme.DesignSystem
import com.global.design_system.theme.DesignSystemScreenPreview
import com.global.design_system.theme.DesignSystemTheme
import com.global.design_system.theme.widthFill
import com.global.user.domain.CreatedUser
import com.global.user.domain.FirstName

@Composable
fun ConfirmationScreen(
    user: CreatedUser?,
    showBack: MutableState<Boolean>,
    onIntent: (RegistrationIntent) -> Unit,
) {
    // The handler is enabled and empty, so a system back press is consumed and does nothing while
    // this screen is composed.
    BackHandler(enabled = true) {
        // disabling back navigation on confirmation screen
    }

    // The flag is set to false on each composition, so any earlier true value set by the caller is
    // replaced once this screen draws.
    showBack.value = false

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                WindowInsets
                    .addNavigationBarsPadding(
                        left = DesignSystem.spacing.x4,
                        top = DesignSystem.spacing.x6,
                        right = DesignSystem.spacing.x4,
                        bottom = DesignSystem.spacing.x6,
                    )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        // If the user's firstName renders as Ann, this gives " Ann" and the title reads
        // "Congratulations Ann!". A null user gives an empty part and "Congratulations!".
        val firstNamePart = user?.let { " ${user.firstName}" } ?: ""
        Text(
            text = "Congratulations$firstNamePart!",
            modifier = Modifier
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = DesignSystem.font.systemTitleMBold,
        )

        Spacer(modifier = Modifier.height(DesignSystem.spacing.x6))


        Text(
            text = "Your brand new account gives you access to all of Harbourline’s radio brands, award-winning podcasts, expertly-curated playlists, and more wherever you go.",
            modifier = Modifier
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = DesignSystem.font.systemTextLRegular,
        )


        // The weighted spacer takes all the height the column has left, which pushes the button to
        // the bottom edge.
        Spacer(modifier = Modifier.weight(1f))

        PrimaryButton(
            text = "Start listening",
            modifier = Modifier.widthFill(),
            onClick = {
                onIntent(RegistrationIntent.StartListeningClicked)
            }
        )
    }
}

@DesignSystemScreenPreview
@Composable
fun ConfirmationScreenPreview() {
    // The flag starts true, so the preview shows the screen switching it to false.
    val showBack = remember { mutableStateOf(true) }
    DesignSystemTheme {
        ConfirmationScreen(
            user = CreatedUser(FirstName.parse("FirstName").value()!!),
            showBack = showBack,
            onIntent = {},
        )
    }
}
