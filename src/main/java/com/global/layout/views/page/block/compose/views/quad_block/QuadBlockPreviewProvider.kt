package com.global.layout.views.page.block.compose.views.quad_block

/**
 * The four items that the quad block previews show.
 */
internal object QuadBlockPreviewProvider {
    val quadBlockItems = List(4) { item }
}
