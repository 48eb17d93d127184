package com.global.corecontracts.brand

import com.global.corecontracts.playback.ILiveTracklistModel
import com.global.guacamole.brand.BrandData

/**
 * Gives the live stream services of the brands.
 */
interface IBrandedServicesProvider {

    /**
     * The tracklist model of the brand's live stream.
     */
    fun getLiveTracklistModel(brandData: BrandData): ILiveTracklistModel
}
