/*
 * Renders one row of a linear content list: a tappable area holding artwork, title, an optional
 * description, an optional explicit badge, metadata and an optional progress bar, followed by a
 * separate play button. RedesignedLinearListItem unpacks the item's content parameters and passes
 * them to small private composables that each draw one piece. Both tap targets report through the
 * same onClick callback, told apart by ClickType.ITEM_CLICK or ClickType.PLAY_CLICK. The caller's
 * PlayState reaches only the play button, and the previews render the row with and without a
 * description and explicit flag.
 */
package com.global.layout.views.page.block.compose.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import com.global.design_system.theme.DesignSystem
import com.global.design_system.theme.DesignSystemTheme
import com.global.layout.R
import com.global.layout.views.page.block.compose.model.ClickType
import com.global.layout.views.page.block.compose.model.LinearListContentBlockParams
import com.global.layout.views.page.block.compose.model.LinearListItemParams
import com.global.playback.domain.PlayState
import com.global.ui_components.compose.RedesignedContentImage
import com.global.ui_components.compose.RedesignedContentPlayButton
import com.global.ui_components.compose.isMediumTablet

/**
 * The state parameter defaults to PlayState.IDLE, so callers that never pass it show the play
 * button in its idle look.
 */
@Composable
fun RedesignedLinearListItem(
    modifier: Modifier = Modifier,
    item: LinearListItemParams,
    state: PlayState = PlayState.IDLE,
    onClick: (ClickType) -> Unit,
) {
    // run makes the content parameters the receiver for the whole layout, so the child calls can
    // refer back to it.
    item.linearListContentBlockParams.run {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Everything except the play button sits inside ClickArea, so taps on the artwork or
            // text report ITEM_CLICK.
            ClickArea(onClick) {
                // Inside the Row and ClickArea lambdas, a bare this would mean the layout scope,
                // so the this@run label is needed to pass the content parameters.
                ContentImage(this@run)
                Column(
                    modifier = Modifier
                        .padding(start = DesignSystem.spacing.x2),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Title(this@run)
                    Description(this@run)
                    Row(
                        modifier = Modifier.padding(top = DesignSystem.spacing.x1),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ExplicitIcon(this@run)
                        Metadata(this@run)
                        // This call receives the outer item, not the content parameters, because
                        // progress is read from LinearListItemParams.
                        ProgressBar(item)
                    }
                }
            }
            // The play button is a sibling of ClickArea rather than a child, so a tap on it sends
            // only PLAY_CLICK and never also triggers the item click.
            PlayButton(onClick, state)
        }
    }
}

/**
 * weight(1f) gives this area all the row width the play button leaves free, so the button keeps
 * its fixed size at the end. clip comes before clickable so the press ripple stays inside the
 * rounded corners.
 */
@Composable
private fun RowScope.ClickArea(
    onClick: (ClickType) -> Unit,
    content: @Composable () -> Unit
) = Row(
    modifier = Modifier
        .weight(1f)
        .clip(RoundedCornerShape(DesignSystem.radius.small))
        .clickable { onClick(ClickType.ITEM_CLICK) },
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
) {
    content()
}

/**
 * Clipped to the same small radius as the click area so the artwork corners match the ripple.
 */
@Composable
private fun ContentImage(params: LinearListContentBlockParams) {
    // copy keeps any border the image already has and fills in backgroundSecondaryDefault only
    // when border is null.
    RedesignedContentImage(
        modifier = Modifier
            .size(dimensionResource(id = R.dimen.continue_listening_redesigned_image_size))
            .clip(RoundedCornerShape(DesignSystem.radius.small)),
        image = params.image.copy(
            border = params.image.border ?: DesignSystem.color.backgroundSecondaryDefault
        ),
        contentDescription = params.title,
    )
}

/**
 * A long title is cut to one line with an ellipsis, as in the podcast previews.
 */
@Composable
private fun Title(params: LinearListContentBlockParams) = params.run {
    Text(
        text = title,
        color = DesignSystem.color.textPrimary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = DesignSystem.font.systemTextSRegular
    )
}

/**
 * A blank description draws nothing, so it also leaves no top padding gap under the title.
 */
@Composable
private fun Description(params: LinearListContentBlockParams) = params.run {
    if (description.isNotBlank()) Text(
        text = description,
        modifier = Modifier.padding(top = DesignSystem.spacing.x1 / 2),
        color = DesignSystem.color.textSecondary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = DesignSystem.font.systemTextXSRegular
    )
}

/**
 * The end padding spaces the badge from the metadata text that follows it in the same row.
 */
@Composable
private fun ExplicitIcon(params: LinearListContentBlockParams) = params.run {
    if (isExplicit) Image(
        modifier = Modifier.padding(end = DesignSystem.spacing.x1),
        painter = painterResource(R.drawable.ic_explicit_redesign),
        contentDescription = stringResource(id = R.string.explicit),
    )
}

/**
 * The metadata text is always drawn, even when the badge and progress bar are absent.
 */
@Composable
private fun Metadata(params: LinearListContentBlockParams) = params.run {
    Text(
        text = metadata,
        modifier = Modifier,
        color = DesignSystem.color.textDisabled,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = DesignSystem.font.systemTextXSRegular
    )
}

/**
 * A null progress skips run entirely, so nothing is drawn and the metadata keeps the row to
 * itself.
 */
@Composable
private fun ProgressBar(params: LinearListItemParams) =
    params.progress?.run {
        // Calling toFloat on durationMs makes the division fractional; for example, positionMs
        // 30000 over durationMs 120000 gives 0.25, a quarter-filled bar.
        LinearProgressIndicator(
            progress = positionMs / durationMs.toFloat(),
            modifier = Modifier
                .width(dimensionResource(id = R.dimen.continue_listening_progress_bar_width))
                .padding(start = DesignSystem.spacing.x2)
                .clip(RoundedCornerShape(50)),
            color = DesignSystem.color.interactiveSuccessDefault,
            backgroundColor = DesignSystem.color.borderDefault
        )
    }

/**
 * Reports PLAY_CLICK through the shared callback and draws the caller's play state.
 */
@Composable
private fun PlayButton(onClick: (ClickType) -> Unit, state: PlayState) {
    // remember keeps the same interaction source across recompositions, so the pressed state is
    // not lost while the finger is down.
    val interactionSource = remember { MutableInteractionSource() }
    // The padding follows size, so it takes space from inside the fixed click area. That end inset
    // is larger on medium tablets.
    IconButton(
        onClick = { onClick(ClickType.PLAY_CLICK) },
        modifier = Modifier
            .size(dimensionResource(id = R.dimen.continue_listening_play_button_click_area_size))
            .padding(
                end = if (isMediumTablet()) DesignSystem.spacing.x3 else DesignSystem.spacing.x1
            ),
        interactionSource = interactionSource
    ) {
        // The same interaction source is handed to IconButton, so this value turns true while the
        // button is held and lets the inner button draw its pressed look.
        val isPressed by interactionSource.collectIsPressedAsState()
        RedesignedContentPlayButton(
            modifier = Modifier.size(
                dimensionResource(id = R.dimen.continue_listening_play_button_redesigned_size)
            ),
            state = state,
            isClicked = isPressed,
        )
    }
}

/**
 * This preview has a description and metadata but no explicit flag or progress, so the badge and
 * bar are left out.
 */
@Preview(showBackground = true)
@Composable
fun RedesignedMobilePreviewCatchup() = DesignSystemTheme {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RedesignedLinearListItem(
            modifier = Modifier.fillMaxWidth(),
            item = LinearListItemParams(
                linearListContentBlockParams = LinearListContentBlockParams(
                    image = PlainImage(url = ""),
                    title = "A good title",
                    description = "A short description",
                    metadata = "Live on: Noon - 2pm",
                ),
            ),
            onClick = {}
        )
    }
}

/**
 * An empty description and an overlong title show the description being dropped and the title
 * being ellipsized.
 */
@Preview(showBackground = true)
@Composable
fun RedesignedMobilePreviewPodcast() = DesignSystemTheme {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RedesignedLinearListItem(
            modifier = Modifier.fillMaxWidth(),
            item = LinearListItemParams(
                linearListContentBlockParams = LinearListContentBlockParams(
                    image = PlainImage(url = ""),
                    title = "A video podcast title with no description and that goes past the max line length",
                    description = "",
                    metadata = "Sep 5 • 10s",
                ),
            ),
            onClick = {}
        )
    }
}

/**
 * The same content as the first catch-up preview with isExplicit set, adding the badge before the
 * metadata.
 */
@Preview(showBackground = true)
@Composable
fun RedesignedMobilePreviewCatchup2() = DesignSystemTheme {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RedesignedLinearListItem(
            modifier = Modifier.fillMaxWidth(),
            item = LinearListItemParams(
                linearListContentBlockParams = LinearListContentBlockParams(
                    image = PlainImage(url = ""),
                    title = "A good title",
                    description = "A short description",
                    metadata = "Live on: Noon - 2pm",
                    isExplicit = true,
                ),
            ),
            onClick = {}
        )
    }
}

/**
 * The podcast case with isExplicit set, combining the missing description, the truncated title and
 * the badge.
 */
@Preview(showBackground = true)
@Composable
fun RedesignedMobilePreviewPodcast2() = DesignSystemTheme {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RedesignedLinearListItem(
            modifier = Modifier.fillMaxWidth(),
            item = LinearListItemParams(
                linearListContentBlockParams = LinearListContentBlockParams(
                    image = PlainImage(url = ""),
                    title = "A video podcast title with no description and that goes past the max line length",
                    description = "",
                    metadata = "Sep 5 • 10s",
                    isExplicit = true,
                ),
            ),
            onClick = {}
        )
    }
}
