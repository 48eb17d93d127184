/*
 * Ties in-audio ad sessions to playback state. Impl listens to the stream status it inherits and
 * tells the coordinator when a session starts or ends.
 */
package com.global.ads.inaudio

import com.global.core.AppInfoProvider
import com.global.core.analytics.AnalyticsLogger
import com.global.corecontracts.ads.InAudioStreamAdsCoordinator
import com.global.corecontracts.playback.AudioStreamListener
import com.global.guacamole.playback.streams.StreamStatus

/**
 * Follows the audio stream for the in-audio ads: a session starts when audio plays and ends when
 * it stops or pauses.
 */
interface InAudioStreamAdsManager : AudioStreamListener {

    class Impl(
        private val coordinator: InAudioStreamAdsCoordinator,
        private val appInfoProvider: AppInfoProvider,
        private val logger: AnalyticsLogger,
    ) : AudioStreamListener.Impl(), InAudioStreamAdsManager {

        /**
         * start subscribes once; the subscription goes into the inherited disposables.
         */
        override fun start() {
            // distinctUntilChanged passes only changes of state, so PLAYING, PLAYING, PAUSED gives
            // one start and one end. Stream errors are sent to logException.
            disposables.add(
                streamStatusSubject
                    .map { it.state }
                    .distinctUntilChanged()
                    .subscribe({ state ->
                        when (state) {
                            StreamStatus.State.PLAYING -> coordinator.onSessionStarted(appInfoProvider.applicationName)
                            // PAUSED and STOPPED both end the session, so PAUSED followed by
                            // STOPPED calls onSessionEnded twice.
                            StreamStatus.State.PAUSED, StreamStatus.State.STOPPED -> coordinator.onSessionEnded()
                            else -> Unit
                        }
                    }, logger::logException)
            )
        }
    }
}
