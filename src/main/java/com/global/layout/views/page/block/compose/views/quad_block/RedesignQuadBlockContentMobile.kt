/*
 * Arranges the first four content items as a two-by-two grid of cards inside one ConstraintLayout.
 * Two spacers act as gutters: one sets the gap between the rows and the other the gap between the
 * columns. Each card is constrained against these gutters and the parent edges, so the two columns
 * share the width left after the column gap. A preview places the grid inside a block container
 * with sample items.
 */
package com.global.layout.views.page.block.compose.views.quad_block

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.global.design_system.theme.DesignSystem
import com.global.layout.views.page.block.compose.model.BlockContainerParams
import com.global.layout.views.page.block.compose.model.BlockContentParams
import com.global.layout.views.page.block.compose.model.PrimaryContentItem
import com.global.layout.views.page.block.compose.views.block_container.RedesignedBlockContainer

@Composable
public fun QuadBlockContentMobile(items: List<BlockContentParams>) {
  ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
    // The list must hold at least four items, or indexing throws; any items after the fourth are
    // ignored.
    val (card0, card1, card2, card3, horizontalSpace, verticalSpace) = createRefs()
    Card(
        modifier = Modifier.constrainAs(card0) {
          top.linkTo(parent.top)
          // Left-column cards run from the parent start to the column gutter, and
          // fillToConstraints makes their width match that span.
          linkTo(parent.start, verticalSpace.start)
          bottom.linkTo(horizontalSpace.top)
          width = Dimension.fillToConstraints
        },
        image = (items[0].primaryContentItem as? PrimaryContentItem.ImageItemParams)?.image,
        title = items[0].title,
        metadata = items[0].metadata,
        onClick = items[0].onClick
    )
    Card(
        modifier = Modifier.constrainAs(card1) {
          top.linkTo(parent.top)
          // Right-column cards span from the column gutter to the parent end, so both columns end
          // up the same width.
          linkTo(verticalSpace.end, parent.end)
          bottom.linkTo(horizontalSpace.top)
          width = Dimension.fillToConstraints
        },
        image = (items[1].primaryContentItem as? PrimaryContentItem.ImageItemParams)?.image,
        title = items[1].title,
        metadata = items[1].metadata,
        onClick = items[1].onClick
    )
    // The row gutter fixes the vertical gap between the top and bottom rows at the design spacing
    // step.
    Spacer(
        modifier = Modifier
            .height(DesignSystem.spacing.x4)
            .constrainAs(horizontalSpace) {
              linkTo(parent.start, parent.end)
              linkTo(card0.bottom, card2.top)
            }
    )
    // The column gutter is centred vertically, and its width sets the gap between the left and
    // right cards.
    Spacer(
        modifier = Modifier
            .width(DesignSystem.spacing.x4)
            .constrainAs(verticalSpace) {
              linkTo(parent.top, parent.bottom)
              linkTo(card0.end, card1.start)
            }
    )
    Card(
        modifier = Modifier.constrainAs(card2) {
          // Bottom-row cards start below the row gutter and reach the parent bottom.
          top.linkTo(horizontalSpace.bottom)
          linkTo(parent.start, verticalSpace.start)
          bottom.linkTo(parent.bottom)
          width = Dimension.fillToConstraints
        },
        image = (items[2].primaryContentItem as? PrimaryContentItem.ImageItemParams)?.image,
        title = items[2].title,
        metadata = items[2].metadata,
        onClick = items[2].onClick
    )
    Card(
        modifier = Modifier.constrainAs(card3) {
          top.linkTo(horizontalSpace.bottom)
          linkTo(verticalSpace.end, parent.end)
          bottom.linkTo(parent.bottom)
          width = Dimension.fillToConstraints
        },
        image = (items[3].primaryContentItem as? PrimaryContentItem.ImageItemParams)?.image,
        title = items[3].title,
        metadata = items[3].metadata,
        onClick = items[3].onClick
    )
  }
}

@Preview
@Composable
public fun RedesignQuadMobilePreview() {
  // Sample items from the preview provider supply the four entries the grid indexes.
  RedesignedBlockContainer(
      block = BlockContainerParams("Catch Up With Radio X", "radio x"),
      content = { QuadBlockContentMobile(QuadBlockPreviewProvider.quadBlockItems) }
  )
}
