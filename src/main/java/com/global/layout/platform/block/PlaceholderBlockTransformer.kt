/*
 * Turns a placeholder block DTO into a PlaceholderBlock. Its identifier is the key that
 * ReplaceBlocksHelper uses to swap fetched blocks in for it.
 */
package com.global.layout.platform.block

import com.global.guacamole.data.bff.layout.BlockDTO
import com.global.layout.views.page.block.Block
import com.global.layout.views.page.block.PlaceholderBlock
import io.reactivex.rxjava3.core.Single
import java8.util.Optional

object PlaceholderBlockTransformer : BlockTransformer<PlaceholderBlock> {

    /**
     * A placeholder is always emitted, even with no items, so its slot keeps its page index until
     * fetched content replaces it.
     */
    override fun transform(dto: BlockDTO, pageIndex: Int): Single<Optional<Block>> =
        Single.just(
            Optional.of(
                PlaceholderBlock(
                    identifier = dto.identifier,
                    fetchBeforePresentation = dto.getFetchBeforePresentation(),
                    timestamp = dto.timestamp,
                    dependsOn = dto.dependsOn,
                    index = pageIndex,
                    title = dto.title,
                    subtitle = dto.subtitle
                )
            )
        )
}
