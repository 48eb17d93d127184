/*
 * Builds a SingleBlock from the first raw item of the DTO. Unlike the other item transformers it
 * bypasses toBlockItems: it builds the SingleBlockItem itself, with no itemIndex or view type, and
 * adds optional inline-video parameters. The feature flags are read each time transform runs, so a
 * flag change only shows the next time the page's blocks are transformed.
 */
package com.global.layout.platform.block

import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.data.bff.layout.BlockDTO
import com.global.guacamole.data.bff.layout.Item
import com.global.layout.views.page.block.Block
import com.global.layout.views.page.block.SingleBlock
import com.global.layout.views.page.block.compose.model.SingleBlockItem
import com.global.layout.views.page.block.compose.model.VideoItemParams
import com.global.layout.views.page.item.FlagType
import com.global.navigation.links.VideoType
import io.reactivex.rxjava3.core.Single
import java8.util.Optional

/**
 * A single block shows its first item, whose video previews inline when the home hub shows that
 * kind of video (live: VGL_FEATURE_FLAG, on demand: VOD_FEATURE_FLAG); a block without items is
 * left out.
 */
class SingleBlockTransformer(private val featureFlagProvider: FeatureFlagProvider) : BlockTransformer<SingleBlock> {

    override fun transform(dto: BlockDTO, pageIndex: Int): Single<Optional<Block>> {
        // Reads dto.items directly. An empty list drops the block, and any items after the first
        // are ignored.
        val item = dto.items.firstOrNull() ?: return Single.just(Optional.empty())
        return Single.just(
            Optional.of(
                SingleBlock(
                    item = SingleBlockItem(
                        id = item.id,
                        title = item.title,
                        subtitle = item.description,
                        imageUrl = item.imageUrl,
                        parentIndex = pageIndex,
                        link = item.link,
                        styles = item.styles,
                        flags = item.flags.map(FlagType.Companion::fromString),
                        recommendationId = item.recommendationId,
                        videoItemParams = item.videoItemParams()
                    ),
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

    /**
     * Returns null when the item has no video URL, has no video type, or the flag for its type is
     * off. For example, a LIVE item with a URL gives VideoItemParams(url, LIVE) when
     * VGL_FEATURE_FLAG is on, and null when it is off, so the item is shown without an inline
     * preview.
     */
    private fun Item.videoItemParams(): VideoItemParams? {
        val url = videoUrl ?: return null
        val type = videoType ?: return null
        // This when is used as an expression without an else branch, so LIVE and ON_DEMAND must
        // cover every VideoType. Adding a new entry to VideoType stops this from compiling until a
        // branch is added here.
        val shown = when (type) {
            VideoType.LIVE -> featureFlagProvider.isEnabled(Feature.VGL_FEATURE_FLAG)
            VideoType.ON_DEMAND -> featureFlagProvider.isEnabled(Feature.VOD_FEATURE_FLAG)
        }
        return if (shown) VideoItemParams(url, type) else null
    }
}
