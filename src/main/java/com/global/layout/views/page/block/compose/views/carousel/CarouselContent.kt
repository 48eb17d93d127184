/*
 * Draws a horizontally scrolling row of cards, one for each item of a block, and sends each card's
 * click back through params.itemClicks. Each card is narrow or wide based on the item's view type.
 * A card stacks an image, an optional play icon, and up to three text lines, and which lines
 * appear depends on whether the item has the ORDERED style. The card's Surface and the play icon
 * share one interaction source, so pressing the card swaps the icon's drawable. The accessibility
 * text for the image is built from the item's link type, its known flags, its title and its
 * subtitle.
 */
package com.global.layout.views.page.block.compose.views.carousel

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.global.design_system.theme.DesignSystem
import com.global.design_system.theme.DesignSystemComponentPreview
import com.global.design_system.theme.DesignSystemTheme
import com.global.guacamole.data.bff.layout.Action
import com.global.guacamole.data.bff.layout.ItemStyleType
import com.global.guacamole.data.bff.layout.OverlayIcon
import com.global.guacamole.data.bff.navigation.Link
import com.global.layout.R
import com.global.layout.views.itemlist.Overlay
import com.global.layout.views.page.block.ItemViewType
import com.global.layout.views.page.block.article.item.WideCarouselItem
import com.global.layout.views.page.block.article.item.isVideo
import com.global.layout.views.page.item.BlockItem
import com.global.layout.views.page.item.FlagType
import com.global.ui_components.compose.RemoteImage

@ExperimentalFoundationApi
@Composable
fun CarouselBlockContent(params: CarouselBlockParams) {
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(DesignSystem.spacing.x4),
    ) {
        // No key is passed, so cards are tracked by their position in params.items.
        items(params.items) { item ->
            CarouselCard(
                item = item,
                isWide = when (item.viewType) {
                    // Only these two view types get the wide layout, and every other type,
                    // CAROUSEL included, gets the 132dp card.
                    ItemViewType.WIDE_CAROUSEL_ITEM,
                    ItemViewType.LIVE_ARTICLES_CAROUSEL -> true

                    else -> false
                },
                onClick = { params.itemClicks(item) }
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
private fun CarouselCard(
    item: BlockItem,
    isWide: Boolean = false,
    onClick: () -> Unit,

    ) {
    // The source is remembered so it lives across recompositions. The Surface sends press events
    // into it, and collectIsPressedAsState turns them into the isPressed flag that the play icon
    // reads.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    Surface(
        onClick = onClick,
        interactionSource = interactionSource
    ) {
        Column(
            modifier = Modifier
                .width((if (isWide) 231 else 132).dp)
                .clip(RoundedCornerShape(DesignSystem.radius.small))
                .background(DesignSystem.color.backgroundSecondaryDefault),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon is drawn after the image and aligned BottomEnd, so it sits over the image's
            // bottom-right corner.
            Box(
                modifier = Modifier.padding(bottom = DesignSystem.spacing.x2),
                contentAlignment = Alignment.BottomEnd
            ) {

                LoadImage(item, isWide)
                VideoPlayButtonIfNeeded(item, isPressed)
            }

            // For a chart item the order is bold title, regular subtitle, then a spacer. For any
            // other item it is regular title, then the subtitle in the disabled colour.
            ChartTextIfNeeded(item)

            TitleText(item, isWide)

            SubtitleText(item)
        }
    }

}

@Composable
private fun LoadImage(item: BlockItem, isWide: Boolean) {
    // The width comes from the fixed height times the ratio. A wide card gives 130 × 16/9 ≈ 231dp,
    // which matches its card width, and a square card gives 130dp inside the 132dp card.
    RemoteImage(
        url = item.imageUrl,
        modifier = Modifier
            .height(130.dp)
            .aspectRatio(if (isWide) 16f / 9f else 1f)
            .padding(
                start = 2.dp,
                top = 2.dp,
                end = 2.dp,
                bottom = DesignSystem.spacing.x0,
            )
            .clip(
                RoundedCornerShape(
                    topStart = DesignSystem.radius.small,
                    topEnd = DesignSystem.radius.small,
                )
            ),
        contentDescription = item.getContentDescription()
    )
}

@Composable
private fun VideoPlayButtonIfNeeded(item: BlockItem, isPressed: Boolean) {
    // The icon appears only when the item passes the video check. Because that check casts to
    // WideCarouselItem, a plain BlockItem never shows it.
    if (item.isVideo()) {
        Image(
            painter = painterResource(
                if (isPressed) R.drawable.action_button_play_selected
                else R.drawable.action_button_play_default
            ),
            contentDescription = item.title,
            modifier = Modifier
                .padding(DesignSystem.spacing.x1 / 2)
                .size(44.dp),
        )
    }
}

@Composable
private fun ChartTextIfNeeded(item: BlockItem) {
    // In chart mode the title moves here as a bold single line, and TitleText shows the subtitle
    // instead.
    if (item.isChart()) {
        Text(
            text = item.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = DesignSystem.spacing.x1)
                .padding(horizontal = DesignSystem.spacing.x2),
            color = DesignSystem.color.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = DesignSystem.font.systemTextSBold
        )
    }
}

@Composable
private fun TitleText(item: BlockItem, isWide: Boolean) {
    // For wide cards minLines equals maxLines, so the card always reserves two lines. This keeps
    // wide cards the same height whether the title is short or gets ellipsized.
    Text(
        text = if (item.isChart()) item.subtitle else item.title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = DesignSystem.spacing.x1)
            .padding(horizontal = DesignSystem.spacing.x2),
        color = DesignSystem.color.textPrimary,
        overflow = TextOverflow.Ellipsis,
        maxLines = if (isWide) 2 else 1,
        minLines = if (isWide) 2 else 1,
        style = DesignSystem.font.systemTextSRegular
    )
}

@Composable
private fun SubtitleText(item: BlockItem) {
    // A chart item has already used its subtitle in TitleText. The spacer stands in for the bottom
    // padding that the subtitle line would otherwise give.
    if (item.isChart()) {
        Spacer(Modifier.height(DesignSystem.spacing.x2))
    } else {
        Text(
            text = item.subtitle,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = DesignSystem.spacing.x2)
                .padding(bottom = DesignSystem.spacing.x2),
            color = DesignSystem.color.textDisabled,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = DesignSystem.font.systemTextXSRegular,
        )
    }
}

@Composable
private fun BlockItem.getContentDescription(): String {
    // UNKNOWN flags are dropped before choosing the string. If nothing is left, the shorter
    // unflagged string is used.
    val accessibleFlags = flags.filter { it != FlagType.UNKNOWN }

    return if (accessibleFlags.isEmpty()) {
        // The arguments go in the order link type, title, subtitle, and a null link type becomes
        // an empty string.
        stringResource(
            id = R.string.accessibility_block_item,
            link.type ?: "",
            title,
            subtitle,
        )
    } else {
        // The remaining flag values are joined with joinToString's default ", " separator and
        // placed between the link type and the title.
        stringResource(
            id = R.string.accessibility_block_flagged_item,
            link.type ?: "",
            accessibleFlags.joinToString { it.value },
            title,
            subtitle,
        )
    }
}

// Ordered items are shown as chart entries
private fun BlockItem.isChart() = styles.contains(ItemStyleType.ORDERED)
/**
 * Any item that is not a WideCarouselItem counts as non-video.
 */
private fun BlockItem.isVideo() = (this as? WideCarouselItem)?.isVideo() ?: false

/**
 * Three identical entries for the row preview.
 */
private val items = listOf(
    previewBlockItem(),
    previewBlockItem(),
    previewBlockItem(),
)

@DesignSystemComponentPreview
@Composable
fun CarouselItemPreview() {
    DesignSystemTheme {
        // Uses the default isWide of false, so the card is 132dp with a square image and
        // single-line title.
        CarouselCard(
            item = previewBlockItem(),
            onClick = {},
        )
    }
}

@DesignSystemComponentPreview
@Composable
fun WideCarouselItemPreview() {
    DesignSystemTheme {
        // isWide is set here because the item's viewType is CAROUSEL, which CarouselBlockContent
        // would render narrow. The long title exercises the two-line ellipsis.
        CarouselCard(
            item = previewWideCarouselItem(),
            isWide = true,
            onClick = {},
        )
    }
}

@DesignSystemComponentPreview
@Composable
fun ChartCarouselItemPreview() {
    DesignSystemTheme {
        // The ORDERED style switches the card into chart mode.
        CarouselCard(
            item = previewBlockItem(listOf(ItemStyleType.ORDERED)),
            onClick = {},
        )
    }
}

@ExperimentalFoundationApi
@DesignSystemComponentPreview
@Composable
fun CarouselBlockPreview() {
    DesignSystemTheme {
        // Every preview item has viewType CAROUSEL, so the whole row renders narrow cards.
        CarouselBlockContent(
            params = CarouselBlockParams(
                items = items,
                itemClicks = {},
            )
        )
    }
}

/**
 * Empty styles by default give a regular card with no chart text.
 */
private fun previewBlockItem(styles: List<ItemStyleType> = emptyList()) = BlockItem(
    id = "1",
    title = "Title",
    subtitle = "Subtitle",
    imageUrl = "https://via.placeholder.com/150",
    link = Link(),
    viewType = ItemViewType.CAROUSEL,
    styles = styles,
)

/**
 * Gives the wide preview a play-icon overlay with a PlayVideo action.
 */
private fun previewWideCarouselItem() = WideCarouselItem(
    id = "1",
    title = "Title Title Title Title Title Title Title Title Title Title ",
    subtitle = "Subtitle",
    imageUrl = "https://via.placeholder.com/150",
    link = Link(),
    isGated = false,
    viewType = ItemViewType.CAROUSEL,
    overlay = Overlay(
        type = OverlayIcon.PLAY_ICON,
        actions = listOf(
            Action.PlayVideo(Link())
        )
    )
)
