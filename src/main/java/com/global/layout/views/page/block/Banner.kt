/*
 * A block holding exactly one BlockItem along with its theme and the page's bookkeeping fields.
 */
package com.global.layout.views.page.block

import com.global.layout.views.page.item.BlockItem

/**
 * A banner: one picture that opens its item when tapped.
 */
data class Banner(
    val item: BlockItem,
    override val theme: String,
    override val title: String,
    override val subtitle: String?,
    override val identifier: String,
    override var fetchBeforePresentation: ShouldFetch,
    override val timestamp: Long,
    override val dependsOn: List<String>,
    override var index: Int
) : ThemedBlock {

    /**
     * Always 1, matching the single item field.
     */
    override val totalItems: Int
        get() = 1
}
