package com.global.layout.views.page.block

/**
 * A block whose content the backend sends later, through the blocks route; shown empty until
 * then.
 */
data class PlaceholderBlock(
    override val identifier: String,
    override var fetchBeforePresentation: ShouldFetch,
    override val timestamp: Long,
    override val dependsOn: List<String>,
    override var index: Int,
    override val title: String = "",
    override val subtitle: String? = null
) : Block {
    override val totalItems: Int
        get() = 0
}
