/*
 * Keeps the tap context of one page between loads. The page's screen identifier goes in through
 * setPrimaryReferrer, and its blocks go in through setBlocksMetadata. Then secondaryReferrer
 * describes a tapped item and getReferrerParameters describes a whole block. Until
 * setBlocksMetadata has run, every block lookup gives null and the block count is 0.
 */
package com.global.layout.domain

import com.global.core.analytics.data.PrimaryReferrer
import com.global.core.analytics.data.ReferrerParameters
import com.global.core.analytics.data.SecondaryReferrer
import com.global.layout.views.page.FeaturePagePresenter
import com.global.layout.views.page.PageBlockMetadata
import com.global.layout.views.page.PageBlocksMetadata
import com.global.layout.views.page.block.Block
import com.global.layout.views.page.item.ItemClickAction

/**
 * Where a tap on a page happened, for analytics and the links it opens: the page (by its screen
 * identifier) and, per shown block, its place on the page and how many items it has.
 */
class ReferrerState {

    var primaryReferrer = PrimaryReferrer()
        private set

    private var blocksMetadata = PageBlocksMetadata(0, emptyMap())

    fun setPrimaryReferrer(screenIdentifier: String) {
        primaryReferrer = PrimaryReferrer(screenIdentifier)
    }

    /**
     * Blocks are indexed by identifier with their position. For blocks a, b, c, block b maps to
     * index 1 and the count is 3. Blocks that share an identifier keep only the last one's entry,
     * because toMap keeps the later pair.
     */
    fun setBlocksMetadata(page: FeaturePagePresenter.PageState) {
        blocksMetadata = PageBlocksMetadata(
            page.items.size,
            page.items.mapIndexed { index, block -> block.identifier to PageBlockMetadata(block.totalItems, index) }.toMap()
        )
    }

    /**
     * A null id, or an id not on the stored page, gives null.
     */
    fun getBlockMetadata(blockId: String?): PageBlockMetadata? = blockId?.let { blocksMetadata.blockMetadata[it] }

    /**
     * The item's position comes from the tap. The block's index and item count come from the
     * stored metadata, and both stay null when the block is unknown.
     */
    fun secondaryReferrer(itemClickAction: ItemClickAction): SecondaryReferrer {
        val blockMetadata = getBlockMetadata(itemClickAction.blockId)
        return SecondaryReferrer(
            blockId = itemClickAction.blockId,
            itemPositionInBlock = itemClickAction.index,
            totalItemsInBlock = blockMetadata?.itemCount,
            blockIndex = blockMetadata?.blockIndex,
            totalBlockCount = blocksMetadata.blockCount
        )
    }

    /**
     * There is no item position here, since this describes the block as a whole rather than a tap
     * inside it.
     */
    fun getReferrerParameters(block: Block): ReferrerParameters {
        val blockMetadata = getBlockMetadata(block.identifier)
        return ReferrerParameters(
            primaryReferrer,
            SecondaryReferrer(
                blockId = block.identifier,
                totalItemsInBlock = blockMetadata?.itemCount,
                blockIndex = blockMetadata?.blockIndex,
                totalBlockCount = blocksMetadata.blockCount
            )
        )
    }
}
