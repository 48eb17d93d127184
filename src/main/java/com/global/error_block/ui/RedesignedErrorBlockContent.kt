/*
 * Renders an error block as a full-width, horizontally centered column with a header, a
 * description and, only when the params carry a button link, a primary button. A button tap wraps
 * the link's action in TapAction.LinkAction and passes it to the params' onTapAction callback, so
 * this composable does no navigation itself. Spacing, colors and fonts all come from DesignSystem.
 * A preview shows the layout with sample text.
 */
package com.global.error_block.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.global.design_system.button.PrimaryButton
import com.global.design_system.theme.DesignSystem
import com.global.design_system.theme.DesignSystemComponentPreview
import com.global.design_system.theme.DesignSystemTheme
import com.global.design_system.theme.widthHug
import com.global.error_block.domain.ui.ErrorBlockParams
import com.global.layout.views.actions.LinkAction
import com.global.layout.views.actions.TapAction
import com.global.layout.views.page.block.ButtonLink

@Composable
fun RedesignedErrorBlockContent(params: ErrorBlockParams) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        DrawHeader(params.header)
        DrawDescription(params.description)
        // A null buttonLink draws no button and adds none of its padding, so the column ends with
        // the description's x3 bottom spacing.
        params.buttonLink?.let { DrawButton(it, params.onTapAction) }
    }
}

@Composable
private fun DrawHeader(text: String) {
    // The header has x3 above but only x1 below, which keeps it close to the description that
    // follows.
    Text(
        modifier = Modifier
            .padding(
                top = DesignSystem.spacing.x3,
                bottom = DesignSystem.spacing.x1,
            ),
        text = text,
        color = DesignSystem.color.textPrimary,
        style = DesignSystem.font.systemTextMBold,
        textAlign = TextAlign.Center
    )
}

@Composable
private fun DrawDescription(text: String) {
    Text(
        modifier = Modifier
            .padding(
                bottom = DesignSystem.spacing.x3,
            ),
        text = text,
        color = DesignSystem.color.textSecondary,
        style = DesignSystem.font.systemTextMRegular,
        textAlign = TextAlign.Center
    )
}

/**
 * The title is uppercased only for display, so "Visit Full Site" shows as "VISIT FULL SITE". The
 * click callback gets the link's action and not the title.
 */
@Composable
private fun DrawButton(link: ButtonLink, onClick: (TapAction) -> Unit) {
    // The Row sits inside the centered column, so the row is centered as a whole. The button
    // inside it keeps the width set by widthHug instead of stretching.
    Row(
        modifier = Modifier
            .padding(vertical = DesignSystem.spacing.x3),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        PrimaryButton(
            link.title.uppercase(),
            modifier = Modifier.widthHug(),
            onClick = { onClick(TapAction.LinkAction(link.link)) })
    }
}

/**
 * Any ErrorBlockParams arguments not passed here, including the tap callback, take their declared
 * defaults.
 */
@DesignSystemComponentPreview
@Composable
fun RedesignedErrorBlockPreview() {
    DesignSystemTheme {
        Surface(Modifier.fillMaxWidth()) {
            RedesignedErrorBlockContent(
                ErrorBlockParams(
                    header = "This section is currently appears to be unavailable",
                    description = "You can navigate to other sections within the app or navigate to news.example to continue your experience",
                    buttonLink = ButtonLink(
                        title = "Visit Full Site",
                        link = LinkAction.Webview(
                            href = "www.news.example",
                            defaultBrowser = true
                        )
                    ),
                )
            )
        }
    }
}
