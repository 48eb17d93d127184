/*
 * Turns playbar user actions into analytics events, mostly legacy events named
 * "expanded_<type>_playbar_<action>" whose string extras are copied into a Bundle. Impl hands
 * every AnalyticsLogger member to the injected logger and adds only event naming and extras on
 * top. Live-restart events also carry a quality value, which is "hd" only when HD is on for the
 * stream and the HLS migration feature flag is enabled. An HD toggle logs its own event first and
 * then, while audio is playing, records how the session changes between the old and new quality.
 */
package com.global.playbar

import android.os.Bundle

import com.global.core.analytics.AnalyticsLogger
import com.global.corecontracts.brand.IBrandPreferences
import com.global.corecontracts.playback.PlaybackAnalytics
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.playback.streams.AudioPlaybackOrigin
import com.global.guacamole.playback.streams.toAnalyticsString
import com.global.playbar.data.LivePlaybarData
import com.global.playbar.data.LiveRestartPlaybarData
import com.global.playbar.data.PlaybarDataInteractor
import com.sylerio.audioservice.util.IsHdEnabledUseCase

interface PlaybarAnalytics : AnalyticsLogger {
    fun logOpenEvent(type: String, extras: Map<String, String>)
    fun logCloseEvent(type: String, extras: Map<String, String>)
    fun logPlayEvent(type: String, extras: Map<String, String>)
    fun logStopEvent(type: String, extras: Map<String, String>)
    fun logSkipEvent(type: String, extras: Map<String, String>)
    fun logBackToLiveEvent(type: String, extras: Map<String, String>)
    fun logScrubEvent(type: String, extras: Map<String, String>)
    fun logSeekEvent(type: String, extras: Map<String, String>, seekChanged: Int)
    fun logSleepTimerOpenEvent(type: String, extras: Map<String, String>)
    fun logHDToggleEvent(playbarData: PlaybarDataInteractor<*>, isEnabled: Boolean, brandId: Int, isPlaying: Boolean)
    fun logCastEvent(type: String, extras: Map<String, String>)
    /**
     * A null isEnabled makes the implementation ask IsHdEnabledUseCase for the brand's current HD
     * setting instead.
     */
    fun liveRestartStarted(showId: String, brandId: Int, isEnabled: Boolean? = null)
    fun liveRestartStopped(showId: String, brandId: Int, isEnabled: Boolean? = null)
    fun logPlaybackSpeedChanged(showId: String, playbackSpeed: String)

    /**
     * Every AnalyticsLogger member, including logLegacyEvent and logEvent used below, goes to
     * analyticsLogger through Kotlin delegation.
     */
    class Impl(
        private val analyticsLogger: AnalyticsLogger,
        private val isHdEnabledUseCase: IsHdEnabledUseCase,
        private val featureFlagProvider: FeatureFlagProvider,
        private val playbackAnalytics: PlaybackAnalytics,
        private val brandPreferences: IBrandPreferences
    ) : PlaybarAnalytics, AnalyticsLogger by analyticsLogger {
        override fun logOpenEvent(type: String, extras: Map<String, String>) {
            logLegacyEvent("expanded_${type}_playbar_did_select", createExtras(extras))
        }

        override fun logCloseEvent(type: String, extras: Map<String, String>) {
            logLegacyEvent("expanded_${type}_playbar_closed", createExtras(extras))
        }

        override fun logPlayEvent(type: String, extras: Map<String, String>) {
            logLegacyEvent("expanded_${type}_playbar_play", createExtras(extras))
        }

        override fun logStopEvent(type: String, extras: Map<String, String>) {
            logLegacyEvent("expanded_${type}_playbar_stopped", createExtras(extras))
        }

        override fun logSkipEvent(type: String, extras: Map<String, String>) {
            logLegacyEvent("expanded_${type}_playbar_skip", createExtras(extras))
        }

        override fun logBackToLiveEvent(type: String, extras: Map<String, String>) {
            logLegacyEvent("expanded_${type}_playbar_back_to_live", createExtras(extras))
        }

        override fun logScrubEvent(type: String, extras: Map<String, String>) {
            logLegacyEvent("expanded_${type}_playbar_scrubbed", createExtras(extras))
        }

        override fun logSeekEvent(type: String, extras: Map<String, String>, seekChanged: Int) {
            // Non-negative values get an explicit plus sign, so type "live" with 15 gives
            // "expanded_live_playbar_seek_+15", 0 gives "seek_+0" and -10 gives "seek_-10".
            logLegacyEvent("expanded_${type}_playbar_seek_${if (seekChanged >= 0) "+$seekChanged" else seekChanged}", createExtras(extras))
        }

        override fun logSleepTimerOpenEvent(type: String, extras: Map<String, String>) {
            logLegacyEvent("expanded_${type}_playbar_sleep_timer", createExtras(extras))
        }

        override fun logHDToggleEvent(
            playbarData: PlaybarDataInteractor<*>,
            isEnabled: Boolean,
            brandId: Int,
            isPlaying: Boolean
        ) {
            // The extras come from the playbar data itself rather than from the caller.
            logLegacyEvent("hd_radio_turned_${if (isEnabled) "on" else "off"}", createExtras(playbarData.analyticsExtras))

            when (playbarData) {
                is LiveRestartPlaybarData -> {
                    // The stop uses the old quality (!isEnabled) and the start uses the new one,
                    // so the live-restart session is split at the toggle; nothing is logged when
                    // paused.
                    if (isPlaying) {
                        liveRestartStopped(playbarData.currentShowId, brandId, !isEnabled)
                        liveRestartStarted(playbarData.currentShowId, brandId, isEnabled)
                    }
                }

                is LivePlaybarData -> {
                    if (isPlaying) {
                        val localisationId =
                            brandPreferences.getLocalizationUniversalId(playbarData.streamIdentifier.brand).get()
                        // Only a stop under the previous quality is logged for plain live streams;
                        // this branch logs no matching start.
                        playbackAnalytics.liveTrackStopped(playbarData.streamIdentifier.brand, localisationId, !isEnabled)
                    }
                }

                else -> {}
            }
        }

        override fun logCastEvent(type: String, extras: Map<String, String>) {
            logLegacyEvent("expanded_${type}_chromecast", createExtras(extras))
        }

        override fun liveRestartStarted(
            showId: String,
            brandId: Int,
            isEnabled: Boolean?
        ) {
            // An explicit flag wins over the use case; for example, isEnabled null, the use case
            // returning true and the migration flag off give "sd".
            val quality = isEnabled?.let { getQualityString(it) } ?:
                getQualityString(isHdEnabledUseCase.invoke(brandId))
            // stream_type is always reported as the REMOTE origin, whatever the playback actually
            // uses.
            logEvent(LIVE_RESTART_STARTED_EVENT,
                "item_id" to showId,
                "stream_type" to AudioPlaybackOrigin.REMOTE.toAnalyticsString(),
                QUALITY_PROPERTY to quality
            )
        }

        override fun liveRestartStopped(showId: String, brandId: Int, isEnabled: Boolean?) {
            val quality = isEnabled?.let { getQualityString(it) } ?: getQualityString(isHdEnabledUseCase.invoke(brandId))
            logEvent(LIVE_RESTART_STOPPED_EVENT,
                "item_id" to showId,
                "stream_type" to AudioPlaybackOrigin.REMOTE.toAnalyticsString(),
                QUALITY_PROPERTY to quality
            )
        }

        override fun logPlaybackSpeedChanged(showId: String, playbackSpeed: String) {
            logEvent("playback_speed_changed",
                "item_id" to showId,
                "playback_speed" to playbackSpeed
            )
        }

        // Each map entry becomes a String extra under the same key; an empty map yields an empty
        // Bundle.
        private fun createExtras(extras: Map<String, String>) : Bundle {
            return Bundle().apply {
                extras.entries.forEach { (key, value) ->
                    putString(key, value)
                }
            }
        }

        // The feature flag is read on every call, so a flag change affects the next event without
        // reconstructing Impl.
        private fun getQualityString(isEnabled: Boolean) : String {
            val isMigrated = featureFlagProvider.isEnabled(Feature.LIVE_RESTART_HD_HLS_MIGRATION)
            return if (isEnabled && isMigrated) HD_PROPERTY else SD_PROPERTY
        }
    }

    /**
     * These are private to the interface, so only Impl inside it can read them.
     */
    companion object {
        private const val QUALITY_PROPERTY = "quality"
        private const val HD_PROPERTY = "hd"
        private const val SD_PROPERTY = "sd"

        private const val LIVE_RESTART_STARTED_EVENT = "live_restart_started"
        private const val LIVE_RESTART_STOPPED_EVENT = "live_restart_stopped"
    }

}
