/*
 * Turns the repository's sections for one parent id into a flat list of media items for browsing.
 * The fetched sections go through toMediaMetadata, which first lets getFinalContents reshape grid
 * blocks. It then builds one GlobalMediaMetadata per item, taking id, flag and media URI from the
 * item's action and style and group title from its block. Any failure is logged and replaced by an
 * empty list.
 */
package com.global.car.data.children

import com.global.car.domain.children.GetChildrenUseCase
import com.global.car.domain.common.FeaturesRepository
import com.global.guacamole.data.bff.layout.Action
import com.global.logger.api.android_logger.Logger
import com.global.media.ContentStyle
import com.global.media.GlobalMediaMetadata
import com.global.media.MetadataFlag

import io.reactivex.rxjava3.core.Single

internal class GetChildrenUseCaseImpl(
    private val featuresRepository: FeaturesRepository,
) : GetChildrenUseCase {

    override fun invoke(parentId: String): Single<List<GlobalMediaMetadata>> {
        return featuresRepository.getChildrenByParentId(parentId)
            .map(::toMediaMetadata)
            .onErrorReturn {
                LOG.e(it.toString())
                emptyList()
            }
    }

    private fun toMediaMetadata(sections: List<Section>): List<GlobalMediaMetadata> {
        val list = mutableListOf<GlobalMediaMetadata>()
        // Only the first section is used, and an empty section list yields no items.
        val section = sections.firstOrNull()
        val contents = section?.content.orEmpty()
        val finalContents = getFinalContents(contents)
        finalContents.forEach { content ->

            val style = if (content.type === BlockType.GRID) {
                ContentStyle.GRID_ITEM
            } else {
                ContentStyle.LIST_ITEM
            }

            list.addAll(
                content.items.map { item ->
                    val itemId = getIdFromAction(item.primaryAction) ?: item.id
                    val itemTitle = item.title
                    val itemDescription = item.subtitle
                    val itemPlayableAction = item.primaryAction as? Action.PlayStream
                    val itemStreamId = itemPlayableAction?.id
                    val itemImageUrl = item.image?.url
                    // Only Navigate actions make an item browsable, and PlayStream or any other
                    // action marks it playable.
                    val itemFlag = if (item.primaryAction is Action.Navigate) {
                        MetadataFlag.BROWSABLE
                    } else {
                        MetadataFlag.PLAYABLE
                    }
                    val itemStyle = item.contentStyle ?: style
                    val itemGroupTitle = getGroupTitleForContent(content = content)

                    GlobalMediaMetadata(
                        id = itemId,
                        title = itemTitle,
                        flag = itemFlag,
                        subtitle = itemDescription,
                        displayIconUri = itemImageUrl,
                        mediaUri = itemStreamId,
                        contentStyle = itemStyle,
                        groupTitle = itemGroupTitle,
                        completionPercentage = item.progressPercentage,
                    )
                },
            )
        }

        return list
    }

    /**
     * A non-empty grid with a primary action gets a leading item that opens it,
     * and keeps at most MAX_GRID_ITEM_COUNT + 1 items.
     */
    private fun getFinalContents(contents: List<Content>): List<Content> {
        return contents.map { content ->
            val items = content.items.toMutableList()
            val primaryAction = content.primaryAction

            if (content.type == BlockType.GRID && primaryAction != null) {
                // The header item has no id of its own, so its id comes from the block's action;
                // LIST_ITEM makes it a row even inside a grid.
                val item = Item(
                    type = BlockType.ITEM,
                    title = content.title ?: "",
                    primaryAction = primaryAction,
                    contentStyle = ContentStyle.LIST_ITEM,
                )

                // An empty grid gets no header and so still yields nothing.
                if (items.isNotEmpty()) {
                    items.add(0, item)
                }

                // Example: a grid of 5 items gains the header for 6, and take(4) keeps the header
                // plus the first 3 items.
                content.copy(
                    items = items.take(MAX_GRID_ITEM_COUNT + 1),
                )
            } else {
                content
            }
        }
    }

    /**
     * Only LIST blocks pass their title down as a group title.
     */
    private fun getGroupTitleForContent(content: Content): String? {
        return if (content.type === BlockType.LIST) {
            content.title
        } else {
            null
        }
    }

    private fun getIdFromAction(primaryAction: Action?) : String? = when (primaryAction) {
        is Action.PlayStream -> primaryAction.id
        is Action.Navigate -> primaryAction.link.href
        else -> null
    }

    companion object {
        private const val MAX_GRID_ITEM_COUNT = 3
        private val LOG = Logger.FACTORY.create(GetChildrenUseCaseImpl::class.java)
    }
}
