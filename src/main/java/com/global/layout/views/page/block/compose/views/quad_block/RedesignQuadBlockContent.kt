/*
 * Shows a block of content items by picking a tablet or mobile layout at composition time, and
 * provides the card pieces such a layout can use. Card stacks a square remote image over a
 * one-line title and a one-line metadata text on a rounded, tinted background. RemoteImage loads
 * through Coil and falls back to a bundled drawable whenever the URL or placeholder is missing.
 * Two previews wrap the content in RedesignedBlockContainer with four copies of one sample item.
 */
package com.global.layout.views.page.block.compose.views.quad_block

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.global.design_system.theme.DesignSystem
import com.global.layout.R
import com.global.layout.views.page.block.compose.model.BlockContainerParams
import com.global.layout.views.page.block.compose.model.BlockContentParams
import com.global.layout.views.page.block.compose.model.ContentPadding
import com.global.layout.views.page.block.compose.model.PrimaryContentItem
import com.global.layout.views.page.block.compose.views.block_container.RedesignedBlockContainer
import com.global.ui_components.compose.ImageParams
import com.global.ui_components.compose.ImageShape
import com.global.ui_components.compose.isAnySizeTablet

/**
 * Sample data shared by both previews, which repeat it four times to fill the block.
 */
val item = BlockContentParams(
    title = "The Indicator from Planet Money",
    description = "Bursting out of Soundcloud, this is Future Fire!",
    metadata = "Playlist \u2022 Rap and something else to check ",
    primaryContentItem = PrimaryContentItem.ImageItemParams(ImageParams("", ImageShape.SQUARE))
)

@Composable
fun RedesignQuadBlockContent(items: List<BlockContentParams>) {
    // The branch depends only on isAnySizeTablet(), and the list goes through unchanged, so both
    // layouts get the same items in the same order.
    return if (isAnySizeTablet()) {
        QuadBlockContentTablet(items)
    } else {
        QuadBlockContentMobile(items)
    }
}

@Composable
fun Card(
    modifier: Modifier = Modifier,
    image: ImageParams?,
    title: String,
    metadata: String,
    onClick: () -> Unit
) {
    // Because clickable comes before clip, the touch area covers the full rectangular bounds. Clip
    // and then background only round and tint the drawn card surface.
    Column(
        modifier = modifier
            .clickable { onClick() }
            .clip(RoundedCornerShape(DesignSystem.radius.small))
            .background(DesignSystem.color.backgroundSecondaryDefault),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null image sends null for both url and placeholder, so RemoteImage shows its default
        // drawable instead of failing.
        RemoteImage(
            url = image?.url,
            placeholder = image?.placeholder,
            contentDescription = title
        )

        // The title gets x2 top, x1 bottom and x2 side padding and is cut to one line with an
        // ellipsis, so long titles never change the card's height.
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = DesignSystem.spacing.x2,
                    bottom = DesignSystem.spacing.x1,
                )
                .padding(horizontal = DesignSystem.spacing.x2),
            color = DesignSystem.color.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = DesignSystem.font.systemTextSRegular
        )

        // Metadata uses a dimmer colour and a smaller style, and its x2 bottom padding closes the
        // card.
        Text(
            text = metadata,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = DesignSystem.spacing.x2)
                .padding(
                    bottom = DesignSystem.spacing.x2,
                ),
            color = DesignSystem.color.textDisabled,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = DesignSystem.font.systemTextXSRegular
        )
    }
}

@Composable
fun RemoteImage(url: String?, @DrawableRes placeholder: Int?, contentDescription: String) {
    // Example: placeholder = null resolves to R.drawable.ic_image_placeholder, which is then used
    // both as the loading image and as the fallback data.
    val placeholderId = placeholder ?: R.drawable.ic_image_placeholder

    val context = LocalContext.current
    // When url is null, the request loads the placeholder resource itself, so the image slot is
    // never left empty.
    val painter = rememberAsyncImagePainter(
        ImageRequest.Builder(context)
            .data(url ?: placeholderId)
            .placeholder(placeholderId)
            .build()
    )

    // aspectRatio(1f) makes the image a square as wide as the card. The 2.dp top and side inset
    // lets the card background show around it, and only the top corners are rounded to match the
    // card. Crop fills the square whatever the source proportions.
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .padding(top = 2.dp)
            .padding(horizontal = 2.dp)
            .clip(
                RoundedCornerShape(
                    topStart = DesignSystem.radius.small,
                    topEnd = DesignSystem.radius.small
                )
            ),
        contentScale = ContentScale.Crop,
    )
}

/**
 * This preview passes an explicit ContentPadding(), while the tablet preview leaves it out. Which
 * layout actually renders still depends on isAnySizeTablet(), not on the preview's name.
 */
@Preview
@Composable
fun RedesignQuadBlockMobilePreview() {
    RedesignedBlockContainer(
        block = BlockContainerParams(
            title = "Catch Up With Radio X",
            brand = "radio x",
            contentPadding = ContentPadding()
        ),
        content = {
            RedesignQuadBlockContent(items = List(4) { item })
        }
    )
}

/**
 * Same as the mobile preview except that contentPadding uses the BlockContainerParams default.
 */
@Preview
@Composable
fun RedesignQuadBlockTabletPreview() {
    RedesignedBlockContainer(
        block = BlockContainerParams(
            title = "Catch Up With Radio X",
            brand = "radio x",
        ),
        content = {
            RedesignQuadBlockContent(items = List(4) { item })
        }
    )
}
