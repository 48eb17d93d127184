/*
 * Reports player failures through a CrashlyticsLogger that is passed in from outside. Each
 * callback sends only the exception itself, so event time, load details and media data are not
 * recorded. Any analytics callback not overridden here keeps the default behaviour from
 * AnalyticsListener.
 */
package com.sylerio.audioservice.service.playback.exo

import com.global.guacamole.types.CrashlyticsLogger
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import java.io.IOException

/**
 * Logs player load, sink, codec and playback errors to Crashlytics
 */
class ExoPlayerErrorListener(
    private val crashlyticsLogger: CrashlyticsLogger
) : AnalyticsListener {

    /**
     * Logs the error whether or not the load was cancelled, and even when the player recovers by
     * retrying.
     */
    override fun onLoadError(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        crashlyticsLogger.logException(error)
    }

    override fun onAudioSinkError(eventTime: AnalyticsListener.EventTime, audioSinkError: Exception) {
        crashlyticsLogger.logException(audioSinkError)
    }

    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
        crashlyticsLogger.logException(error)
    }

    override fun onAudioCodecError(eventTime: AnalyticsListener.EventTime, audioCodecError: Exception) {
        crashlyticsLogger.logException(  audioCodecError)
    }
}
