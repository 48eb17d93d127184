/*
 * Produces a HiddenBlock from a hidden block DTO. Only the identity, title, timestamp and
 * dependency fields are copied; no items and no theme are read.
 */
package com.global.layout.platform.block

import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.data.bff.layout.BlockDTO
import com.global.layout.views.page.block.Block
import com.global.layout.views.page.block.HiddenBlock
import io.reactivex.rxjava3.core.Single
import java8.util.Optional

/**
 * A hidden block keeps its place and its dependencies on the page but draws nothing.
 */
class HiddenBlockTransformer(
    @Suppress("unused") private val featureFlagProvider: FeatureFlagProvider
) : BlockTransformer<HiddenBlock> {

    /**
     * This transformer never returns Optional.empty. A hidden block therefore survives
     * TransformBlocksToDomain even when it has no items, and it keeps the page index it was given.
     */
    override fun transform(dto: BlockDTO, pageIndex: Int): Single<Optional<Block>> =
        Single.just(
            Optional.of(
                HiddenBlock(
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
