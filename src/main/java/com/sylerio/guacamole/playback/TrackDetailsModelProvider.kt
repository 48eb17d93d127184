/*
 * Keeps one TrackDetailsModel per brand id, built on first use from the brand data, the shared
 * localization model and a lambda that makes a track API through ApiFactory. Later calls with the
 * same id return that same instance.
 */
package com.sylerio.guacamole.playback

import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.api.ApiFactory
import com.global.guacamole.brand.BrandData
import com.global.guacamole.playback.tracks.models.ITrackDetailsModelProvider
import com.global.guacamole.playback.tracks.models.TrackDetailsModel
import com.global.guacamole.utils.data.putIfAbsent

class TrackDetailsModelProvider(
        private val localizationModel: ILocalizationModel,
        private val apiFactory: ApiFactory
) : ITrackDetailsModelProvider {
  /**
   * Keyed only by brand id, so a later BrandData with the same id gets the model built from the
   * first one's data.
   */
  private val radioTrackDetailsModelStore: MutableMap<Int, TrackDetailsModel> = mutableMapOf()

  // One model per brand id, created on first request
  override fun getRadioTrackDetailsModel(brandData: BrandData): TrackDetailsModel {
    return radioTrackDetailsModelStore.putIfAbsent(brandData.id) {
      // The model hands in localization details, and the lambda builds the API from their radio
      // track API URL.
      TrackDetailsModel(brandData, localizationModel) { localizationDetails ->
        apiFactory.createTrackApi(localizationDetails.features.radio.trackApiUrl)
      }
    }
  }
}
