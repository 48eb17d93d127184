package com.global.layout.views.page.block

import com.global.layout.views.page.block.compose.model.ContentPadding
import com.global.layout.views.page.block.compose.model.NewsBlockItem

/**
 * Class that represents the model from the backend.
 *
 * @param promo The promo item.
 * @param items the list of items.
 * @param theme The theme.
 * @param title The title.
 * @param subtitle The subtitle. Can be null.
 * @param identifier The identifier. Non nullable.
 * @param fetchBeforePresentation Whether the block has to be fetched before it is presented.
 * @param additionalLink The possible additional link to redirect the user.
 * @param timestamp The timestamp of this block.
 * @param dependsOn Identifiers of the blocks this block depends on.
 * @param index the block index.
 * @param contentPadding The padding to be applied to all content of this item.
 * @param mobileContainer The container requirements on mobile.
 * @param tabletContainer The container requirements on tablet.
 */
data class NewsBlock(
    val promo: NewsBlockItem? = null,
    val items: List<NewsBlockItem>,
    override val theme: String,
    override val title: String,
    override val subtitle: String?,
    override val identifier: String,
    override var fetchBeforePresentation: ShouldFetch,
    override val additionalLink: AdditionalLink,
    override val timestamp: Long,
    override val dependsOn: List<String>,
    override var index: Int,
    @Deprecated(message = "Use Modifier", level = DeprecationLevel.WARNING)
    override val contentPadding: ContentPadding? = null,
    override val mobileContainer: ContainerRequirements = ContainerRequirements(),
    override val tabletContainer: ContainerRequirements = ContainerRequirements(),
) : ThemedBlock, ContainerBlock, AdditionalLinkBlock {

    /**
     * Counts the grid items only. The optional promo is left out, so a block with a promo and
     * three items reports 3. A block with a promo and an empty items list reports 0.
     */
    override val totalItems: Int
        get() = items.size
}
