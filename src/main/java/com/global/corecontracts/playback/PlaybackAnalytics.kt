/*
 * Declares five start and stop pairs, one each for live, catch-up, podcast, playlist and MyRadio
 * playback. Each stop call takes fewer arguments than its start, so what it reports comes from
 * what the caller passes again at stop time.
 */
package com.global.corecontracts.playback

import com.global.core.analytics.data.Subplatform
import com.global.guacamole.blocks.TapExtraInfo
import com.global.guacamole.brand.BrandData
import com.global.guacamole.brand.IBrand
import com.global.guacamole.playback.streams.CatchUpStreamModel
import com.global.guacamole.playback.streams.PlaybackTrigger
import com.global.guacamole.playback.streams.PlaylistStreamModel
import com.global.guacamole.playback.streams.PodcastStreamModel

/**
 * Reports the start and stop of each kind of playback.
 */
interface PlaybackAnalytics {

    /**
     * Only the live start carries the numeric station id, tap extra info and subplatform.
     * liveTrackStopped takes just the brand, the universal id and the hdEnabled flag.
     */
    fun liveTrackStarted(
        brand: BrandData,
        stationUniversalId: String,
        hdEnabled: Boolean,
        stationId: Int,
        extraInfo: TapExtraInfo?,
        subplatform: Subplatform
    )

    fun liveTrackStopped(brand: BrandData, stationUniversalId: String, hdEnabled: Boolean)

    /**
     * Catch-up start takes an origin and a screen identifier, while catchUpStopped takes a primary
     * referrer instead.
     */
    fun catchUpStarted(
        model: CatchUpStreamModel,
        origin: String?,
        customScreenIdentifier: String?,
        extraInfo: TapExtraInfo?
    )

    fun catchUpStopped(model: CatchUpStreamModel, primaryReferrer: String?)

    /**
     * Podcast start and stop both take the playback trigger and the recommendation id. playNext
     * and previousPlaylistId are given only at start.
     */
    fun podcastStarted(
        model: PodcastStreamModel,
        playbackTrigger: PlaybackTrigger,
        customScreenIdentifier: String?,
        extraInfo: TapExtraInfo?,
        recommendationId: String?,
        playNext: Boolean,
        previousPlaylistId: String?
    )

    fun podcastStopped(
        model: PodcastStreamModel,
        playbackTrigger: PlaybackTrigger,
        referrer: String?,
        recommendationId: String?
    )

    /**
     * The playlist start and stop both take a primary referrer, and only the start takes a
     * recommendation id.
     */
    fun playlistStarted(model: PlaylistStreamModel, primaryReferrer: String?, recommendationId: String?)

    fun playlistStopped(model: PlaylistStreamModel, primaryReferrer: String?)

    /**
     * MyRadio start takes BrandData, but myRadioStopped takes an IBrand.
     */
    fun myRadioStarted(brandData: BrandData, stationId: Int)

    fun myRadioStopped(brand: IBrand, stationId: Int)
}
