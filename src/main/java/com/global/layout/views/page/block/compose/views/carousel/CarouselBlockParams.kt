/*
 * Holds carousel items and a click callback that defaults to a no-op.
 */
package com.global.layout.views.page.block.compose.views.carousel

import com.global.layout.views.page.item.BlockItem

class CarouselBlockParams internal constructor(
    val items : List<BlockItem>,
    val itemClicks : (BlockItem) -> Unit = {}
)
