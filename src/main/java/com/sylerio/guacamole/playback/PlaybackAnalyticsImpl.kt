/*
 * Translates playback start and stop callbacks for live radio, catch-up, podcasts, playlists and
 * my-radio into analytics events sent through the injected AnalyticsLogger. Each method assembles
 * key-value pairs from the stream model and optional context, dropping absent values with
 * listOfNotNull, and spreads them into logEvent. The live, catch-up, podcast and my-radio starts,
 * and the my-radio stop, also send a Bundle through logLegacyEvent under the same event name, with
 * their own keys and stream type values. Tap context from TapExtraInfo is appended either inline
 * or via toEventProperties. The class keeps no state besides the logger, so calls need no
 * particular order.
 */
package com.sylerio.guacamole.playback

import android.os.Bundle
import androidx.core.os.bundleOf
import com.global.core.analytics.AnalyticsLogger
import com.global.core.analytics.AnalyticsStreamType
import com.global.core.analytics.data.Subplatform
import com.global.core.analytics.topUpWithBrand
import com.global.corecontracts.playback.PlaybackAnalytics
import com.global.guacamole.blocks.TapExtraInfo
import com.global.guacamole.brand.BrandData
import com.global.guacamole.brand.IBrand
import com.global.guacamole.playback.streams.AudioPlaybackOrigin
import com.global.guacamole.playback.streams.CatchUpStreamModel
import com.global.guacamole.playback.streams.PlaybackTrigger
import com.global.guacamole.playback.streams.PlaylistStreamModel
import com.global.guacamole.playback.streams.PodcastStreamModel
import com.global.guacamole.playback.streams.toAnalyticsString

class PlaybackAnalyticsImpl(private val analyticsLogger: AnalyticsLogger) : PlaybackAnalytics {
    override fun liveTrackStarted(
        brand: BrandData,
        stationUniversalId: String,
        hdEnabled: Boolean,
        stationId: Int,
        homeHubInfo: TapExtraInfo?,
        subplatform: Subplatform
    ) {
        // Mutable so home hub fields can be appended below; the pairs are sent in this order.
        val itemProperties = mutableListOf<Pair<String, Any?>>(
            ITEM_ID_PROPERTY to stationUniversalId,
            PARENT_ID_PROPERTY to brand.universalId,
            STREAM_TYPE_PROPERTY to REMOTE_STREAM_TYPE_PROPERTY,
            QUALITY_PROPERTY to getQualityString(hdEnabled),
            SUBPLATFORM_PROPERTY to subplatform.value
        )

        // Without home hub info only the five base properties above are logged.
        if (homeHubInfo != null) {
            // Zero-based indexes are shifted to one-based, and counts and indexes are sent as
            // strings, e.g. itemIndexInBlock 0 becomes "1" and blockIndex 2 becomes "3"; the
            // curation pair is not wrapped in let, so it is kept whatever favouriteBrandCuration
            // holds.
            itemProperties += listOfNotNull(
                homeHubInfo.blockId?.let { BLOCK_ID_PROPERTY to it },
                homeHubInfo.itemIndexInBlock?.let { ITEM_INDEX_IN_BLOCK_PROPERTY to (it + 1).toString() },
                homeHubInfo.totalItemsInBlock?.let { TOTAL_ITEMS_IN_BLOCK_PROPERTY to it.toString() },
                homeHubInfo.blockIndex?.let { BLOCK_INDEX_PROPERTY to (it + 1).toString() },
                homeHubInfo.totalBlocks?.let { TOTAL_BLOCKS_PROPERTY to it.toString() },
                ITEM_CURATION_PROPERTY to homeHubInfo.favouriteBrandCuration,
                homeHubInfo.primaryReferrer?.let { PRIMARY_REFERRER_PROPERTY to it }
            )
        }

        // The spread turns the list into the vararg pairs logEvent takes.
        analyticsLogger.logEvent(
            LIVE_TRACK_STARTED_EVENT,
            *itemProperties.toTypedArray()
        )

        // The legacy event uses different keys and values from the one above: LIVE_RADIO's
        // streamName instead of "remote", the numeric station id, and the current epoch time in
        // milliseconds as a string, with the bundle then passed through topUpWithBrand.
        analyticsLogger.logLegacyEvent(
            LIVE_TRACK_STARTED_EVENT,
            bundleOf(
                ITEM_ID_PROPERTY to stationUniversalId,
                PARENT_ID_PROPERTY to brand.universalId,
                STATION_ID_PROPERTY to stationId,
                AUDIO_STARTED_PROPERTY to System.currentTimeMillis().toString(),
                STREAM_TYPE_PROPERTY to AnalyticsStreamType.LIVE_RADIO.streamName
            ).topUpWithBrand(brand)
        )
    }

    /**
     * Logs only the new-style event, with the same four base properties as liveTrackStarted but no
     * subplatform or home hub fields.
     */
    override fun liveTrackStopped(brand: BrandData, stationUniversalId: String, hdEnabled: Boolean) {
        analyticsLogger.logEvent(
            LIVE_TRACK_STOPPED_EVENT,
            ITEM_ID_PROPERTY to stationUniversalId,
            PARENT_ID_PROPERTY to brand.universalId,
            STREAM_TYPE_PROPERTY to REMOTE_STREAM_TYPE_PROPERTY,
            QUALITY_PROPERTY to getQualityString(hdEnabled)
        )
    }

    /**
     * origin reaches only the legacy bundle, as "screen", while extraInfo feeds only the new-style
     * event through toEventProperties.
     */
    override fun catchUpStarted(
        model: CatchUpStreamModel,
        origin: String?,
        primaryReferrer: String?,
        extraInfo: TapExtraInfo?
    ) {
        // Item id and stream type are always present; the referrer pair exists only when
        // primaryReferrer is non-null.
        val properties = listOfNotNull(
            ITEM_ID_PROPERTY to model.data.id,
            STREAM_TYPE_PROPERTY to model.audioPlaybackOrigin.toAnalyticsString(),
            primaryReferrer?.let { PRIMARY_REFERRER_PROPERTY to it }
        )

        analyticsLogger.logEvent(
            CATCH_UP_STARTED_EVENT,
            *properties.toEventProperties(extraInfo)
        )

        // The legacy bundle repeats ids under several keys: showId under parent_id and
        // catch_up_show_id, the episode id under item_id and catch_up_episode_id.
        analyticsLogger.logLegacyEvent(
            CATCH_UP_STARTED_EVENT,
            Bundle().apply {
                putInt("brand_id", model.data.brandId)
                putString(ITEM_ID_PROPERTY, model.data.id)
                putString(PARENT_ID_PROPERTY, model.data.showId)
                putString(STREAM_TYPE_PROPERTY, AnalyticsStreamType.CATCH_UP.streamName)
                putString("catch_up_show_id", model.data.showId)
                putString("catch_up_show_tile", model.data.showTitle)
                putString("catch_up_episode_id", model.data.id)
                putString("catch_up_episode_title", model.data.title)
                putInt(STATION_ID_PROPERTY, model.data.stationId)
                // Epoch milliseconds at the moment of logging, stored as a string.
                putString(AUDIO_STARTED_PROPERTY, System.currentTimeMillis().toString())
                putString("screen", origin)
            }
        )
    }

    /**
     * Mirrors the new-style start properties but adds no tap context and sends no legacy event.
     */
    override fun catchUpStopped(model: CatchUpStreamModel, primaryReferrer: String?) {
        val properties = listOfNotNull(
            ITEM_ID_PROPERTY to model.data.id,
            STREAM_TYPE_PROPERTY to model.audioPlaybackOrigin.toAnalyticsString(),
            primaryReferrer?.let { PRIMARY_REFERRER_PROPERTY to it }
        )

        analyticsLogger.logEvent(CATCH_UP_STOPPED_EVENT, *properties.toTypedArray())
    }

    override fun podcastStarted(
        model: PodcastStreamModel,
        playbackTrigger: PlaybackTrigger,
        primaryReferrer: String?,
        extraInfo: TapExtraInfo?,
        recommendationId: String?,
        playNext : Boolean,
        previousId: String?
    ) {
        // Referrer, recommendation and previous id are each dropped when null; autoplay is always
        // sent, as "1" when playNext is true and "0" otherwise.
        val eventProperties = listOfNotNull(
            ITEM_ID_PROPERTY to model.data.id,
            PARENT_ID_PROPERTY to model.data.showId,
            STREAM_TYPE_PROPERTY to model.audioPlaybackOrigin.toAnalyticsString(),
            primaryReferrer?.let { PRIMARY_REFERRER_PROPERTY to it },
            recommendationId?.let { RECOMMENDATION_ID_PROPERTY to it },
            previousId?.let { PREVIOUS_ID_PROPERTY to it },
            AUTO_PLAY_PROPERTY to if (playNext) "1" else "0"
        )

        analyticsLogger.logEvent(
            PODCAST_STARTED_EVENT,
            *eventProperties.toEventProperties(extraInfo)
        )

        // Here audio_started is put as a Long by bundleOf, whereas the live and catch-up legacy
        // events store it as a string.
        analyticsLogger.logLegacyEvent(
            PODCAST_STARTED_EVENT,
            bundleOf(
                ITEM_ID_PROPERTY to model.data.id,
                PARENT_ID_PROPERTY to model.data.showId,
                AUDIO_STARTED_PROPERTY to System.currentTimeMillis(),
                SHOW_ID_PROPERTY to model.data.showId,
                EPISODE_ID_PROPERTY to model.data.id,
                STREAM_TYPE_PROPERTY to when (model.audioPlaybackOrigin) {
                    // The when has no else branch, so it must cover every AudioPlaybackOrigin
                    // value; a new value needs its own mapping here.
                    AudioPlaybackOrigin.LOCAL -> "podcast_local"
                    AudioPlaybackOrigin.REMOTE -> "podcast_remote"
                }
            )
        )
    }

    /**
     * Logs only the new-style event; unlike podcastStarted it sends no previous id, autoplay flag
     * or tap context.
     */
    override fun podcastStopped(model: PodcastStreamModel, playbackTrigger: PlaybackTrigger, primaryReferrer: String?, recommendationId: String?) {
        val properties = listOfNotNull(
            ITEM_ID_PROPERTY to model.data.id,
            PARENT_ID_PROPERTY to model.data.showId,
            STREAM_TYPE_PROPERTY to model.audioPlaybackOrigin.toAnalyticsString(),
            primaryReferrer?.let { PRIMARY_REFERRER_PROPERTY to it },
            recommendationId?.let { RECOMMENDATION_ID_PROPERTY to it }
        )
        analyticsLogger.logEvent(PODCAST_STOPPED_EVENT, *properties.toTypedArray())
    }

    override fun playlistStarted(
        model: PlaylistStreamModel,
        primaryReferrer: String?,
        recommendationId: String?
    ) {
        // Only the recommendation id is optional; item id and stream type are always sent.
        val properties = listOfNotNull(
            ITEM_ID_PROPERTY to model.data.id,
            STREAM_TYPE_PROPERTY to model.audioPlaybackOrigin.toAnalyticsString(),
            recommendationId?.let { RECOMMENDATION_ID_PROPERTY to it }
        )

        analyticsLogger.logEvent(PLAYLIST_TRACK_STARTED_EVENT, *properties.toTypedArray())
    }

    /**
     * Sends only the item id and stream type, both always present.
     */
    override fun playlistStopped(model: PlaylistStreamModel, primaryReferrer: String?) {
        analyticsLogger.logEvent(
            PLAYLIST_TRACK_STOPPED_EVENT,
            ITEM_ID_PROPERTY to model.data.id,
            STREAM_TYPE_PROPERTY to model.audioPlaybackOrigin.toAnalyticsString()
        )
    }

    /**
     * The new-style event identifies the station by the brand's universalId and the "remote"
     * stream type, while the legacy bundle carries "my_radio" and the numeric stationId before
     * topUpWithBrand.
     */
    override fun myRadioStarted(brandData: BrandData, stationId: Int) {
        analyticsLogger.logEvent(
            MY_RADIO_STARTED_EVENT,
            ITEM_ID_PROPERTY to brandData.universalId,
            STREAM_TYPE_PROPERTY to REMOTE_STREAM_TYPE_PROPERTY
        )

        analyticsLogger.logLegacyEvent(
            MY_RADIO_STARTED_EVENT,
            bundleOf(
                STREAM_TYPE_PROPERTY to MY_RADIO_PROPERTY,
                STATION_ID_PROPERTY to stationId
            ).topUpWithBrand(brandData)
        )
    }

    /**
     * Same two events as myRadioStarted, built from an IBrand instead of BrandData.
     */
    override fun myRadioStopped(brand: IBrand, stationId: Int) {
        analyticsLogger.logEvent(
            MY_RADIO_STOPPED_EVENT,
            ITEM_ID_PROPERTY to brand.universalId,
            STREAM_TYPE_PROPERTY to REMOTE_STREAM_TYPE_PROPERTY
        )

        analyticsLogger.logLegacyEvent(
            MY_RADIO_STOPPED_EVENT,
            bundleOf(
                STREAM_TYPE_PROPERTY to MY_RADIO_PROPERTY,
                STATION_ID_PROPERTY to stationId
            ).topUpWithBrand(brand)
        )
    }

    /**
     * Appends tap context after the receiver's pairs and returns an array ready to spread into
     * logEvent; a null tapExtraInfo or null field adds nothing. Indexes become one-based numbers
     * rather than strings, e.g. blockIndex 0 is sent as 1.
     */
    private fun List<Pair<String, Any?>>.toEventProperties(tapExtraInfo: TapExtraInfo?) =
        (this + listOfNotNull(
            tapExtraInfo?.blockId?.let { BLOCK_ID_PROPERTY to it },
            tapExtraInfo?.itemIndexInBlock?.let { ITEM_INDEX_IN_BLOCK_PROPERTY to it + 1 },
            tapExtraInfo?.totalItemsInBlock?.let { TOTAL_ITEMS_IN_BLOCK_PROPERTY to it },
            tapExtraInfo?.blockIndex?.let { BLOCK_INDEX_PROPERTY to it + 1 },
            tapExtraInfo?.totalBlocks?.let { TOTAL_BLOCKS_PROPERTY to it },
            tapExtraInfo?.primaryReferrer?.let { PRIMARY_REFERRER_PROPERTY to it }
        )).toTypedArray()

    /**
     * Maps the HD flag to "hd" or "sd" for the quality property.
     */
    private fun getQualityString(hdEnabled: Boolean) =
        if (hdEnabled) HD_PROPERTY else SD_PROPERTY

    /**
     * Event names are shared by the new-style and legacy loggers, and property keys are shared
     * across the event types.
     */
    companion object {
        // Events
        private const val LIVE_TRACK_STARTED_EVENT = "live_track_started"
        private const val LIVE_TRACK_STOPPED_EVENT = "live_track_stopped"
        private const val CATCH_UP_STARTED_EVENT = "catch_up_started"
        private const val CATCH_UP_STOPPED_EVENT = "catch_up_stopped"
        private const val PODCAST_STARTED_EVENT = "podcast_started"
        private const val PODCAST_STOPPED_EVENT = "podcast_stopped"
        private const val PLAYLIST_TRACK_STARTED_EVENT = "playlist_track_started"
        private const val PLAYLIST_TRACK_STOPPED_EVENT = "playlist_track_stopped"
        private const val MY_RADIO_STARTED_EVENT = "my_radio_started"
        private const val MY_RADIO_STOPPED_EVENT = "my_radio_stopped"

        private const val ITEM_ID_PROPERTY = "item_id"
        private const val PARENT_ID_PROPERTY = "parent_id"
        private const val STREAM_TYPE_PROPERTY = "stream_type"
        private const val AUTO_PLAY_PROPERTY = "autoplay"
        private const val QUALITY_PROPERTY = "quality"
        private const val HD_PROPERTY = "hd"
        private const val SHOW_ID_PROPERTY = "show_id"
        private const val EPISODE_ID_PROPERTY = "episode_id"
        private const val SD_PROPERTY = "sd"
        private const val REMOTE_STREAM_TYPE_PROPERTY = "remote"
        private const val STATION_ID_PROPERTY = "station_id"
        private const val MY_RADIO_PROPERTY = "my_radio"
        private const val AUDIO_STARTED_PROPERTY = "audio_started"
        private const val BLOCK_ID_PROPERTY = "block_id"
        private const val BLOCK_INDEX_PROPERTY = "block_index"
        private const val TOTAL_BLOCKS_PROPERTY = "total_blocks"
        private const val ITEM_INDEX_IN_BLOCK_PROPERTY = "item_index_in_block"
        private const val TOTAL_ITEMS_IN_BLOCK_PROPERTY = "total_items_in_block"
        private const val PRIMARY_REFERRER_PROPERTY = "primary_referrer"
        private const val RECOMMENDATION_ID_PROPERTY = "recommendation_id"
        private const val ITEM_CURATION_PROPERTY = "item_curation"
        private const val PREVIOUS_ID_PROPERTY = "previous_id"
        private const val SUBPLATFORM_PROPERTY = "subplatform"
    }
}
