package com.global.corecontracts.brand

import com.global.corecontracts.playback.ILiveTracklistModel
import com.global.guacamole.brand.BrandData

/**
 * Gives the live stream services of the brands.
 */
interface IBrandedServicesProvider {

    /**
     * The brand's live tracklist, read from its background graph.
     */
    fun getLiveTracklistModel(brandData: BrandData): ILiveTracklistModel
}
