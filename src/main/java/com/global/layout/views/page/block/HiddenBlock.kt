package com.global.layout.views.page.block

/**
 * A block that the page keeps in its order but that draws nothing.
 */
data class HiddenBlock(
    override val title: String,
    override val subtitle: String?,
    override val identifier: String,
    override var fetchBeforePresentation: ShouldFetch,
    override val timestamp: Long,
    override val dependsOn: List<String>,
    override var index: Int
) : Block {

    override val totalItems: Int
        get() = 0
}
