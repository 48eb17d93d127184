/*
 * Turns the repository's feature list into browsable root media items for the car browser. invoke
 * maps each emitted list through toMediaMetadata, so errors and timing come straight from the
 * repository's Single.
 */
package com.global.car.data.root

import com.global.car.R
import com.global.car.api.util.DrawableUriBuilder
import com.global.car.domain.common.FeaturesRepository
import com.global.car.domain.root.GetRootsUseCase
import com.global.media.ContentStyle
import com.global.media.GlobalMediaMetadata
import com.global.media.MetadataFlag
import io.reactivex.rxjava3.core.Single

class GetRootsUseCaseImpl(
    private val featuresRepository: FeaturesRepository,
    private val drawableUriBuilder: DrawableUriBuilder,
) : GetRootsUseCase {

    override fun invoke(): Single<List<GlobalMediaMetadata>> {
        return featuresRepository.getFeatures().map(::toMediaMetadata)
    }

    /**
     * Only the slugs home-hub and live-radio get an icon and a content style; any other slug gets
     * null for both. Example: slug live-radio with name Radio gives id features/live-radio and
     * list styling.
     */
    private fun toMediaMetadata(features: List<Feature>): List<GlobalMediaMetadata> {
        return features.map {
            GlobalMediaMetadata(
                id = "features/${it.slug}",
                title = it.name,
                flag = MetadataFlag.BROWSABLE,
                displayIconUri = when (it.slug) {
                    "home-hub" -> drawableUriBuilder.getDrawableUri(R.drawable.home_hub_icon)
                    "live-radio" -> drawableUriBuilder.getDrawableUri(R.drawable.live_radio_icon)
                    else -> null
                },
                contentStyle = when (it.slug) {
                    "home-hub" -> ContentStyle.GRID_ITEM
                    "live-radio" -> ContentStyle.LIST_ITEM
                    else -> null
                },
            )
        }
    }

}
