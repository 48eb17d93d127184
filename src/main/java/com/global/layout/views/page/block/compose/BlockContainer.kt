/*
 * Draws a content block as a full-width, rounded, bordered card themed for the block's brand, and
 * places the caller's composable inside it through BlockContainerContent. BlockContainerParams
 * carries the title, brand and optional links and logo. shouldShowFooter decides from the links
 * whether a footer is wanted. The previews render each combination of brand and links.
 */
package com.global.layout.views.page.block.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview

import com.global.configuration.ui.compose.BrandTheme
import com.global.core.utils.extensions.isNotNullOrEmpty
import com.global.guacamole.data.bff.navigation.Link
import com.global.layout.R
import com.global.layout.views.page.block.AdditionalLink
import com.global.layout.views.page.block.SettingsLink
import com.global.layout.views.page.block.compose.model.BlockContainerParams

@Composable
fun BlockContainer(
    block: BlockContainerParams,
    content: @Composable () -> Unit
) {
    // BrandTheme wraps the Card so that MaterialTheme.colors.primary, read for the border below,
    // comes from the theme set up for block.brand.
    BrandTheme(block.brand) {
        // Margins, corner radius, border width and elevation all come from dimension resources, so
        // the card's spacing is changed in resources rather than here.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    horizontal = dimensionResource(id = R.dimen.block_container_horizontal_margin),
                    vertical = dimensionResource(id = R.dimen.block_container_vertical_margin)
                ),
            shape = RoundedCornerShape(dimensionResource(id = R.dimen.block_container_corner_radius)),
            border = BorderStroke(
                dimensionResource(id = R.dimen.block_container_border),
                MaterialTheme.colors.primary
            ),
            elevation = dimensionResource(id = R.dimen.block_container_shadow),
            content = {
                BlockContainerContent(block, content)
            }
        )
    }
}

/**
 * A footer is needed when there is an additional link with a non-empty title, or any settings
 * link. An additional link whose title is null or empty does not count on its own. For example,
 * the settings preview passes additionalLink = null with a settingsLink, which gives true.
 */
internal fun BlockContainerParams.shouldShowFooter(): Boolean {
    return (additionalLink != null && additionalLink.linkTitle.isNotNullOrEmpty()) || settingsLink != null
}

@Preview
@Composable
fun BlockContainerPreviewWithoutFooter() {
    BlockContainer(BlockContainerParams("Title", "global"), content = {})
}

@Preview
@Composable
fun BlockContainerPreviewWithSettings() {
    BlockContainer(
        BlockContainerParams(
            "Title",
            "global",
            subtitle = "",
            additionalLink = null,
            settingsLink = SettingsLink(Link(), 0),
            topRightLogo = R.drawable.placeholder_album_smooth
        )
    ) {

    }
}

@Preview
@Composable
fun BlockContainerPreviewWithAdditionalLinkSmooth() {
    BlockContainer(
        BlockContainerParams(
            "Title",
            "smooth",
            subtitle = "Sub header",
            additionalLink = AdditionalLink(Link(), "Title", "More")
        )
    ) {

    }
}

@Preview
@Composable
fun BlockContainerPreviewWithSettingsAndAdditionalLinkHeart() {
    BlockContainer(
        BlockContainerParams(
            "Title",
            "heart",
            subtitle = "",
            additionalLink = AdditionalLink(Link(), "Title", "More"),
            settingsLink = SettingsLink(Link(), 0)
        )
    ) {

    }
}
