/*
 * Converts an articles block from the backend into a Carousel of wide article items and emits it
 * through an already-completed Single. The items come from toBlockItems, so each one already
 * carries the block's page index and its own position in the block. The block-level fields are
 * copied from the DTO, and fetchBeforePresentation is parsed by getFetchBeforePresentation.
 */
package com.global.layout.platform.block

import com.global.guacamole.data.bff.layout.BlockDTO
import com.global.layout.views.page.block.Block
import com.global.layout.views.page.block.Carousel
import com.global.layout.views.page.block.ItemViewType
import io.reactivex.rxjava3.core.Single
import java8.util.Optional
import com.global.layout.views.page.block.article.item.WideCarouselItem

/**
 * An articles carousel block: a carousel of wide (16:9) article items; a block without items is left out.
 */
object ArticleBlockTransformer : BlockTransformer<Carousel> {

    override fun transform(dto: BlockDTO, pageIndex: Int): Single<Optional<Block>> {
        // Items are built with the WIDE_CAROUSEL_ITEM view type and then copied field by field
        // into WideCarouselItem. For every item the sixth argument is false and the eighth is
        // null.
        val items = dto.toBlockItems(pageIndex, ItemViewType.WIDE_CAROUSEL_ITEM).map {
            WideCarouselItem(it.id, it.title, it.subtitle, it.imageUrl, it.link, false, it.viewType, null, it.parentIndex, it.itemIndex)
        }
        // The check runs after mapping, so a DTO with no items yields Optional.empty and
        // TransformBlocksToDomain drops the block.
        if (items.isEmpty()) return Single.just(Optional.empty())
        return Single.just(
            Optional.of(
                Carousel(
                    items = items,
                    theme = dto.theme,
                    title = dto.title,
                    subtitle = dto.subtitle,
                    identifier = dto.identifier,
                    fetchBeforePresentation = dto.getFetchBeforePresentation(),
                    timestamp = dto.timestamp,
                    dependsOn = dto.dependsOn,
                    index = pageIndex
                )
            )
        )
    }
}
