/*
 * Turns a banner block DTO into a Banner that holds one item: the first entry of toBlockItems,
 * built with the CAROUSEL view type. The other fields are copied from the DTO, and the result is
 * wrapped in Optional inside an immediate Single, as BlockTransformer requires.
 */
package com.global.layout.platform.block

import com.global.guacamole.data.bff.layout.BlockDTO
import com.global.layout.views.page.block.Banner
import com.global.layout.views.page.block.Block
import com.global.layout.views.page.block.ItemViewType
import io.reactivex.rxjava3.core.Single
import java8.util.Optional

/**
 * A banner block shows its first item; a block without items is left out.
 */
object BannerBlockTransformer : BlockTransformer<Banner> {

    override fun transform(dto: BlockDTO, pageIndex: Int): Single<Optional<Block>> {
        // All items are built but only index 0 is kept, so for three items the banner gets the
        // first and ignores the other two.
        val item = dto.toBlockItems(pageIndex, ItemViewType.CAROUSEL).firstOrNull()
            ?: return Single.just(Optional.empty())
        return Single.just(
            Optional.of(
                Banner(
                    item = item,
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
