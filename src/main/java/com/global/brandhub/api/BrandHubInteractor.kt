package com.global.brandhub.api

import com.global.brandhub.hubitem.BrandDataToBrandHubItemMapper
import com.global.brandhub.hubitem.BrandHubItem
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.data.bff.brandhub.BrandDTO
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.StreamIdentifier
import com.global.guacamole.utils.rx3.toRx2Observable
import com.global.guacamole.utils.rx3.toRx2Scheduler
import com.global.guacamole.utils.rx3.toRx2Single
import com.global.navigation.NotificationLinkPushStack
import com.global.navigation.links.LiveLink
import com.global.stations.LandingBrandProvider
import com.global.stations.StationsModel
import com.global.brandhub.api.ApiFactory

import io.reactivex.Single

import kotlin.random.Random

/**
 * API to retrieve brand data for a given station id.
 *
 * BrandHubInteractor is also responsible for providing access to the BrandHub carousel for a
 * given set of Stations and starting position in the carousel.
 *
 * @property cache is used to store brand data fetched from the backend
 * @property apiFactory is used to fetch brand data from the backend
 * @property schedulersProvider is used for getting the subscribeOn scheduler
 * @property landingBrandProvider provides access to the landing brand id
 * @property deepLinks provides pending live links that select the initial brand
 * @property random used to position the carousel when there is no landing brand
 * @property streamMultiplexer is responsible for playback
 * @property streamObservable is responsible for notifying us about stream status changes
 */
class BrandHubInteractor(
    private val cache: BrandHubCache,
    private val apiFactory: ApiFactory,
    private val landingBrandProvider: LandingBrandProvider,
    private val schedulersProvider: SchedulerProvider,
    private val deepLinks: NotificationLinkPushStack,
    private val streamMultiplexer: IStreamMultiplexer,
    private val streamObservable: IStreamObservable,
    private val random: Random
) {
    fun getBrandConfigForStation(stationId: Int): Single<BrandConfig> {
        cache.getBrandConfigForStation(stationId)?.let { return Single.just(it) }

        // With no brand in the response, a config holding only the station id is returned and
        // cached, so it is not fetched again.
        return apiFactory.brandHubApi.stations(listOf(stationId))
            .map { it.brands.firstOrNull()?.let { brand -> mapBrandConfig(brand) } ?: BrandConfig(stationId = stationId) }
            .subscribeOn(schedulersProvider.background.toRx2Scheduler())
            .doOnSuccess { cache.putBrandConfigForStation(stationId, it) }
    }

    /**
     * A new stations emission discards any position lookup still pending.
     */
    fun getBrandHubPlayData(stationsModel: StationsModel) =
        stationsModel
            .stationsObservable
            .toRx2Observable()
            .map(BrandDataToBrandHubItemMapper()::map)
            .switchMapSingle {
                // Autoplay is requested only when a deep link chose the start brand; the link is
                // taken by the hub that gets the stations first. A link to a station that the hub
                // doesn't show (a regional one) is taken and not followed.
                val navLiveLink = (deepLinks.peek() as? LiveLink)?.let { deepLinks.pop() as? LiveLink }
                    ?.takeIf { link -> getBrandPosition(it, link.liveHref.removePrefix("/live/").toIntOrNull()) != null }
                initialBrandPosition(it, navLiveLink).map { position ->
                    BrandHubPlayData(
                            items = it,
                            startPosition = position,
                            shouldAutoplay = navLiveLink != null
                    )
                }
            }

    /**
     * While a live link is pending, MyRadio is paused and PLAYING statuses are ignored.
     */
    fun getMyRadioStream() =
        (deepLinks.peek() as? LiveLink)?.takeIf {
            // Playback is paused only when a live link is pending and MyRadio is the current
            // stream.
            streamMultiplexer.streamInfo.streamIdentifier.streamType == StreamType.MYRADIO
        }?.also { streamMultiplexer.pause() }
            .let {
                // The seed LIVE pair is dropped by the final filter. A MYRADIO status passes only
                // when the previous one was LIVE. A MYRADIO after MYRADIO or NONE becomes NONE, so
                // LIVE, MYRADIO, MYRADIO emits once.
                streamObservable
                    .onStreamStatusChanged()
                    .toRx2Observable()
                    .distinctUntilChanged()
                    .filter { streamStatus ->
                        streamStatus.state == StreamStatus.State.PLAYING && deepLinks.peek() !is LiveLink
                    }
                    .map { streamStatus -> streamStatus.streamIdentifier.streamType to streamStatus.streamIdentifier }
                    .scan<Pair<StreamType, StreamIdentifier<*>>>(StreamType.LIVE to StreamIdentifier.NONE) { lastItem, newItem ->
                        if (newItem.first == StreamType.MYRADIO && lastItem.first != StreamType.LIVE) StreamType.NONE to newItem.second
                        else newItem
                    }
                    .filter { it.first == StreamType.MYRADIO }
            }

    /**
     * A href of "/live/42" selects brand 42, which items hold. With no link and no landing brand, a
     * random index is used, which throws on an empty list.
     */
    private fun initialBrandPosition(
        items: List<BrandHubItem>,
        liveLink: LiveLink?
    ) =
        liveLink?.let { link ->
            link.liveHref.removePrefix("/live/").toInt()
                .let { brandId ->
                    Single.just(items.indexOfFirst { it.brandData.id == brandId })
                }
        } ?: landingBrandProvider.get()
            .toRx2Single()
            .map { optionalBrandId ->
                optionalBrandId.map { brandId ->
                    getBrandPosition(items, brandId)
                }.orElse(random.nextInt(items.size))
            }

    /**
     * Retrieves the index within the provided list of BrandHubItems
     * corresponding to the provided brandId.
     * @param brandId the brandId to find in brandHubItems
     * @param brandHubItems the list of BrandHubItems to search.
     * @return the position of the brand represented by brandId
     * or null if not found.
     */
    private fun getBrandPosition(
        brandHubItems: List<BrandHubItem>,
        brandId: Int?
    ): Int? {
        // Maps the -1 of indexOfFirst to null.
        return brandHubItems?.indexOfFirst { it.brandData.id == brandId }?.takeIf { it > -1 }
    }

    private fun mapBrandConfig(dto: BrandDTO) = with(dto) {
        BrandConfig(
                brandId = brandId,
                brandName = brandName,
                logoUrl = logoUrl,
                showBackgroundUrl = showBackgroundUrl,
                defaultTrackUrl = defaultTrackUrl,
                theme = theme,
                stationId = stationId
        )
    }
}
