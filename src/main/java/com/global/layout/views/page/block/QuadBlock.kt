package com.global.layout.views.page.block

import com.global.layout.views.page.item.BlockItem

/**
 * A block of four items in a grid (two by two on a phone, one row on a tablet).
 */
data class QuadBlock(
    val items: List<BlockItem>,
    override val theme: String,
    override val title: String,
    override val subtitle: String?,
    override val identifier: String,
    override var fetchBeforePresentation: ShouldFetch,
    override val timestamp: Long,
    override val dependsOn: List<String>,
    override var index: Int,
    override val mobileContainer: ContainerRequirements = ContainerRequirements(),
    override val tabletContainer: ContainerRequirements = ContainerRequirements()
) : ThemedBlock, ContainerBlock {

    override val totalItems: Int
        get() = items.size
}
