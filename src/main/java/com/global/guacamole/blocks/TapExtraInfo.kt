package com.global.guacamole.blocks

/**
 * Where a tapped item sat on a page of blocks, for analytics: the block, its index among the
 * blocks and the item's index within it (0-based), the counts, and the screen the tap was on.
 */
data class TapExtraInfo(
    val blockId: String? = null,
    val blockIndex: Int? = null,
    val totalBlocks: Int? = null,
    val itemIndexInBlock: Int? = null,
    val totalItemsInBlock: Int? = null,
    val primaryReferrer: String? = null,
    val favouriteBrandCuration: String? = null
) {
    /**
     * False for the empty info sent when a play did not come from a block.
     */
    var isSet: Boolean = blockId != null
}
