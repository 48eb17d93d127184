package com.global.layout.domain.use_cases

import com.global.layout.views.page.block.Block

/**
 * Puts fetched blocks in place of their placeholders and renumbers the whole list in order: for
 * [A, B, C] where B's group returns two blocks, the indexes become A=0, B1=1, B2=2, C=3.
 */
class ReplaceBlocksHelper {

    fun replaceBlocksWithFetchedBlocks(blocks: List<Block>, fetched: Map<String, List<Block>>): List<Block> {
        var index = 0
        return blocks.flatMap { block -> fetched[block.identifier] ?: listOf(block) }
            .onEach { it.index = index++ }
    }
}
