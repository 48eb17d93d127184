/*
 * Lays out four content items as a block, as a two-by-two grid on phones or a single row of four
 * on tablets. QuadBlockContent asks isAnySizeTablet which layout to use and passes the same list
 * to one of two private layouts. Both layouts draw every item with SingleBlockContentMobile. Both
 * read items 0 to 3 by index, so the list must hold at least four entries, and any entries past
 * the fourth are not shown. Gaps come from quad_block_spacing, and the tablet row also adds
 * quad_block_margin at both outer edges.
 */
package com.global.layout.views.page.block.compose.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import com.global.layout.R
import com.global.layout.views.page.block.compose.model.BlockContentParams
import com.global.layout.views.page.block.compose.model.PrimaryContentItem
import com.global.ui_components.compose.ImageParams
import com.global.ui_components.compose.ImageShape
import com.global.ui_components.compose.isAnySizeTablet

@Composable
fun QuadBlockContent(
    items: List<BlockContentParams>
) {
    // The layout is picked again on each recomposition from isAnySizeTablet, and the caller passes
    // no flag for it.
    if (isAnySizeTablet()) {
        QuadBlockContentTablet(items)
    } else {
        QuadBlockContentMobile(items)
    }
}

@Composable
private fun QuadBlockContentMobile(
    items: List<BlockContentParams>
) {
    // Two columns: the left one holds items 0 and 2, the right one items 1 and 3.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Both columns have weight(1f), so they split the width left after the middle spacer
        // evenly. Each column is half of the row width minus one spacing.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SingleBlockContentMobile(items[0])
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.quad_block_spacing)))
            // Each column sizes its height from its own two items, so item 2 and item 3 can start
            // at different heights when items 0 and 1 differ in height.
            SingleBlockContentMobile(items[2])
        }
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.quad_block_spacing)))
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SingleBlockContentMobile(items[1])
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.quad_block_spacing)))
            SingleBlockContentMobile(items[3])
        }
    }
}

@Composable
private fun QuadBlockContentTablet(
    items: List<BlockContentParams>
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.quad_block_margin)))
        // The four weighted boxes share the width left after two margins and three spacings. For
        // example, a width of 800 with margins of 16 and spacings of 8 gives each box (800 − 32 −
        // 24) / 4 = 186.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // Each tablet box still uses the single-item composable from the mobile layout.
            SingleBlockContentMobile(items[0])
        }
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.quad_block_spacing)))
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            SingleBlockContentMobile(items[1])
        }
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.quad_block_spacing)))
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            SingleBlockContentMobile(items[2])
        }
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.quad_block_spacing)))
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            SingleBlockContentMobile(items[3])
        }
        Spacer(modifier = Modifier.width(dimensionResource(id = R.dimen.quad_block_margin)))
    }
}

/**
 * This sample item is shared by both previews and uses a square image shape.
 */
private val item = BlockContentParams(
    title = "Playlist",
    description = "Bursting out of Soundcloud, this is Future Fire!",
    metadata = "Playlist · Rap",
    primaryContentItem = PrimaryContentItem.ImageItemParams(
        image = ImageParams("", shape = ImageShape.SQUARE)
    )
)

/**
 * The preview calls the mobile layout directly and skips the tablet check, so it always shows the
 * two-by-two grid.
 */
@Preview(device = "id:Nexus 4")
@Composable
private fun QuadMobilePreview() {
    MaterialTheme {
        QuadBlockContentMobile(
            listOf(item, item, item, item)
        )
    }
}

/**
 * The preview calls the tablet layout directly, so it shows the four-item row no matter what
 * isAnySizeTablet reports.
 */
@Preview(device = "id:Nexus 9")
@Composable
private fun QuadTablet600Preview() {
    MaterialTheme {
        QuadBlockContentTablet(
            listOf(item, item, item, item)
        )
    }
}
