/*
 * Renders a tablet row of four content cards from a list of block items, plus a preview of the
 * block container. The row gives each of the first four items its own equally weighted cell and
 * puts fixed spacers between the cells. Each card takes its image, title, metadata and click
 * handler straight from one item. The preview shows only the container, with empty content.
 */
package com.global.layout.views.page.block.compose.views.quad_block

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.global.design_system.theme.DesignSystem
import com.global.layout.views.page.block.compose.model.BlockContainerParams
import com.global.layout.views.page.block.compose.model.BlockContentParams
import com.global.layout.views.page.block.compose.model.PrimaryContentItem
import com.global.layout.views.page.block.compose.views.block_container.RedesignedBlockContainer

// Lays out the first four items side by side in equally weighted cells.
@Composable
fun QuadBlockContentTablet(items: List<BlockContentParams>) {
    // The list must hold at least four items: each index from 0 to 3 is read directly, so a
    // shorter list throws IndexOutOfBoundsException and items past the fourth are ignored.
    Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.Start) {
        // weight(1f) on all four boxes splits what is left of the row after the three spacers. For
        // a row of width W, each cell gets (W − 3 × x4) / 4.
        Box(
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // The safe cast passes a null image when the item's primary content is not
            // ImageItemParams, so other content types do not crash.
            Card(
                image = (items[0].primaryContentItem as? PrimaryContentItem.ImageItemParams)?.image,
                title = items[0].title,
                metadata = items[0].metadata,
                onClick = items[0].onClick
            )
        }
        // Spacers sit only between cells, never at the row's outer edges.
        Spacer(modifier = Modifier.width(DesignSystem.spacing.x4))
        Box(
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            Card(
                image = (items[1].primaryContentItem as? PrimaryContentItem.ImageItemParams)?.image,
                title = items[1].title,
                metadata = items[1].metadata,
                onClick = items[1].onClick
            )
        }
        Spacer(modifier = Modifier.width(DesignSystem.spacing.x4))
        Box(
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            Card(
                image = (items[2].primaryContentItem as? PrimaryContentItem.ImageItemParams)?.image,
                title = items[2].title,
                metadata = items[2].metadata,
                onClick = items[2].onClick
            )
        }
        Spacer(modifier = Modifier.width(DesignSystem.spacing.x4))
        Box(
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            Card(
                image = (items[3].primaryContentItem as? PrimaryContentItem.ImageItemParams)?.image,
                title = items[3].title,
                metadata = items[3].metadata,
                onClick = items[3].onClick
            )
        }
    }
}

/**
 * The content lambda is empty, so this preview draws the container without any quad cards.
 */
@Composable
fun RedesignQuadTablet1000Preview() {
    RedesignedBlockContainer(
        BlockContainerParams("Catch Up With Radio X", "radio x")
    ) {
    }
}
