/*
 * Maps a carousel block DTO to a Carousel whose items all use the CAROUSEL view type.
 * ArticleBlockTransformer builds the same Carousel class with wide items, so the view type on each
 * item is what tells the two apart when drawn.
 */
package com.global.layout.platform.block

import com.global.guacamole.data.bff.layout.BlockDTO
import com.global.layout.views.page.block.Block
import com.global.layout.views.page.block.Carousel
import com.global.layout.views.page.block.ItemViewType
import io.reactivex.rxjava3.core.Single
import java8.util.Optional

/**
 * A carousel block of square items; a block without items is left out.
 */
object CarouselBlockTransformer : BlockTransformer<Carousel> {

    override fun transform(dto: BlockDTO, pageIndex: Int): Single<Optional<Block>> {
        // Each item gets pageIndex as its parentIndex and its position 0..n-1 in dto.items as its
        // itemIndex.
        val items = dto.toBlockItems(pageIndex, ItemViewType.CAROUSEL)
        // An empty list yields Optional.empty, which TransformBlocksToDomain filters out, so an
        // empty carousel is never shown.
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
