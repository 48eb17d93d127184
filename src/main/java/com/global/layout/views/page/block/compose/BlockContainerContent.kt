/*
 * Composes the classic block card: a bold title, an optional subtitle, the caller's content, then
 * an optional footer row. Everything is read from BlockContainerParams. Taps on the footer's
 * settings icon and link go through the handlers that SettingsTapAction and
 * AdditionalLinkTapAction build from the same params.
 */
package com.global.layout.views.page.block.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import com.global.layout.R
import com.global.layout.views.page.block.compose.model.BlockContainerParams

/**
 * The inside of the classic block card: title and subtitle, the block's content, and a footer with
 * the additional link and the settings icon when the block has them.
 */
@Composable
internal fun BlockContainerContent(block: BlockContainerParams, content: @Composable () -> Unit) {
    // One spacing resource pads the title, subtitle and footer alike, so their edges line up.
    val space = dimensionResource(id = R.dimen.space_2x)
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            modifier = Modifier.padding(start = space, end = space, top = space),
            text = block.title,
            style = MaterialTheme.typography.h6,
            fontWeight = FontWeight.Bold
        )
        // Null and empty subtitles both skip the Text, so no padded blank line appears.
        if (!block.subtitle.isNullOrEmpty()) {
            Text(modifier = Modifier.padding(horizontal = space), text = block.subtitle, style = MaterialTheme.typography.body2)
        }
        // Content sits between header and footer with no padding added here.
        content()
        // shouldShowFooter decides whether the row is drawn at all; inside it, each part is still
        // checked on its own.
        if (block.shouldShowFooter()) {
            // SpaceBetween puts the settings icon at the start and the link at the end when both
            // exist; a lone part sits at the start.
            Row(
                modifier = Modifier.fillMaxWidth().padding(space),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only blocks with a settings link get the icon, and the whole inner row is the
                // tap target.
                block.settingsLink?.let {
                    Row(Modifier.clickable(onClick = SettingsTapAction(block, it))) { SettingsIcon(it) }
                }
                // A link with an empty title is hidden even when it is set.
                block.additionalLink?.takeIf { it.linkTitle.isNotEmpty() }?.let {
                    Text(
                        modifier = Modifier.clickable(onClick = AdditionalLinkTapAction(block, it)),
                        text = it.linkTitle,
                        color = MaterialTheme.colors.primary,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}
