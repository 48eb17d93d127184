package com.sylerio.guacamole.playback.live.models

import com.global.corecontracts.ads.InAudioStreamAdsCoordinator
import com.global.guacamole.brand.BrandData
import com.global.guacamole.data.nowplaying.Show
import com.global.guacamole.injection.scopes.BrandBackgroundScope
import com.sylerio.audioservice.util.IsHdEnabledUseCase
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * The URL that restarts a show from its start: the HD one when the listener has HD on for the
 * brand and the show has one, else the SD one, with the in-audio ads parameters added.
 */
@BrandBackgroundScope
class LiveRestartStreamUrlModel @Inject constructor(
    private val inAudioStreamAdsCoordinator: InAudioStreamAdsCoordinator,
    private val isHdEnabledUseCase: IsHdEnabledUseCase,
    private val brandData: BrandData
) {

    fun getStreamUrl(show: Show): Single<String> {
        val hdUrl = show.liveRestartUrlHd?.takeIf { isHdEnabledUseCase(brandData.id) }
        return inAudioStreamAdsCoordinator.decorateUrl(hdUrl ?: show.liveRestartUrlSd.orEmpty())
    }
}
