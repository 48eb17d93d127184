package com.global.guacamole.playback.tracks.models

import com.global.guacamole.brand.BrandData

/**
 * Gives the track details model of a radio brand, whose track API follows the brand's localisation.
 */
interface ITrackDetailsModelProvider {

    fun getRadioTrackDetailsModel(brandData: BrandData): TrackDetailsModel
}
