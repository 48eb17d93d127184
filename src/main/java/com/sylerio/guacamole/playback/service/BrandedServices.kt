package com.sylerio.guacamole.playback.service

import com.global.corecontracts.playback.ILiveStreamUrlModel
import com.global.corecontracts.playback.ILiveTracklistModel
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.brand.BrandData
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable
import javax.inject.Inject

/**
 * One brand's live services from its background graph (BrandBackgroundComponent), which fills the
 * fields: the live tracklist and stream URL models of the brand, and the on-air episode and
 * localization models they work with.
 */
class BrandedServices(val brandData: BrandData) {

    @Inject
    lateinit var mLiveEpisodeObservable: ILiveEpisodeObservable

    @Inject
    lateinit var mLocalizationModel: ILocalizationModel

    @Inject
    lateinit var mLiveTracklistModel: ILiveTracklistModel

    @Inject
    lateinit var mLiveStreamUrlModel: ILiveStreamUrlModel
}
