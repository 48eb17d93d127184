/*
 * Holds a screen identifier, its ordered list of blocks and a refresh period.
 */
package com.global.layout.api

import com.global.layout.views.page.block.Block

data class PageBlocks(
    val refreshPeriod: Long,
    val screenIdentifier: String,
    val blocks: List<Block>
)
