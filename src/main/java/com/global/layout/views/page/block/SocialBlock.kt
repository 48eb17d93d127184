package com.global.layout.views.page.block

import com.global.layout.views.page.item.BlockItem

/**
 * The social networks of a brand: a button for each, which opens its link.
 */
data class SocialBlock(
    val items: List<BlockItem>,
    override val theme: String,
    override val title: String,
    override val subtitle: String?,
    override val identifier: String,
    override var fetchBeforePresentation: ShouldFetch,
    override val timestamp: Long,
    override val dependsOn: List<String>,
    override var index: Int
) : ThemedBlock {

    override val totalItems: Int
        get() = items.size
}
