package com.global.error_block.domain

import com.global.layout.views.page.block.ButtonLink
import com.global.layout.views.page.block.ContainerBlock
import com.global.layout.views.page.block.ContainerRequirements
import com.global.layout.views.page.block.ShouldFetch
import com.global.layout.views.page.block.ThemedBlock
import com.global.layout.views.page.block.compose.model.ContentPadding

/**
 * A block the backend sends in place of content it could not give: a header, a description and
 * an optional button (e.g. "Visit Full Site").
 */
data class ErrorBlock(
    val header: String,
    val description: String,
    val button: ButtonLink?,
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

    @Deprecated("Use Modifier")
    override val contentPadding: ContentPadding? = null

    /**
     * The button is the block's only item.
     */
    override val totalItems: Int
        get() = if (button != null) 1 else 0
}
