/*
 * Resolves the live stream URL of the brand's current localisation. It takes the localisation's
 * universal id, fetches play data for it, reads the station's stream URL and lets the ads
 * coordinator decorate it.
 */
package com.sylerio.guacamole.playback.live.models

import com.global.core.device.InstallationIdProvider
import com.global.corecontracts.ads.InAudioStreamAdsCoordinator
import com.global.corecontracts.brand.IBrandPreferences
import com.global.corecontracts.error.rx3.IRetryHandler
import com.global.corecontracts.playback.ILiveStreamUrlModel
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.brand.BrandData
import com.global.guacamole.injection.scopes.BrandBackgroundScope
import com.global.play_data.api.Playable
import com.global.play_data.domain.PlayDataRepository
import com.global.user.models.ISignInUserModel
import io.reactivex.rxjava3.core.Single
import org.koin.java.KoinJavaComponent
import javax.inject.Inject

/**
 * The live stream URL of the brand's chosen localisation (regional station), from the play data
 * service, with the in-audio ads parameters added.
 */
@BrandBackgroundScope
class LiveStreamUrlModel @Inject constructor(
    private val localizationModel: ILocalizationModel,
    private val retryHandler: IRetryHandler,
    private val inAudioStreamAdsCoordinator: InAudioStreamAdsCoordinator,
    private val installationIdProvider: InstallationIdProvider,
    private val brandPreferences: IBrandPreferences,
    private val signInUserModel: ISignInUserModel,
    private val brandData: BrandData
) : ILiveStreamUrlModel {

    /**
     * retryWhen sits after take(1) and the lookup, so a failure resubscribes the whole chain and
     * reads the localisation again. PlayDataRepository is fetched from Koin on each lookup. A
     * Playable that is not a Station fails the cast, and firstOrError errors if the chain
     * completes without a value.
     */
    override fun getStreamUrl(): Single<String> =
        localizationModel.getCurrentLocalizationUniversalIdObservable(brandData)
            .take(1)
            .flatMapSingle { universalId ->
                KoinJavaComponent.get<PlayDataRepository>(PlayDataRepository::class.java).getPlayData(universalId)
            }
            .retryWhen(retryHandler.handleWithConnectivityAndBackoff())
            .firstOrError()
            .map { playable -> (playable as Playable.Station).streamUrl }
            .flatMap(inAudioStreamAdsCoordinator::decorateUrl)
}
