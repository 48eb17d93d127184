/*
 * Maps playbar data to a reducer that closes the expanded player. For a MyRadio stream it first
 * switches playback to the brand's live stream and logs back-to-live and MyRadio-stopped
 * analytics. Other stream types skip these steps and still get the close reducer.
 */
package com.global.playbar.expanded

import com.global.corecontracts.playback.PlaybackAnalytics
import com.global.guacamole.playback.streams.identifiers.MyRadioStreamIdentifier
import com.global.playbar.PlaybarAnalytics
import com.global.playbar.data.PlaybarDataInteractor
import com.global.playbar.playback.MediaStreamInteractor

@Suppress("ReplaceSingleLineLet")
@SuppressWarnings("TooManyFunctions")
internal class BackToLiveReducer constructor(
    private val stream: MediaStreamInteractor,
    private val analytics: PlaybarAnalytics,
    private val playbackAnalytics: PlaybackAnalytics) : (PlaybarDataInteractor<*>) -> ((ExpandedPlaybarState) -> ExpandedPlaybarState) {
    override fun invoke(data: PlaybarDataInteractor<*>): (ExpandedPlaybarState) -> ExpandedPlaybarState =
                (data.streamIdentifier as? MyRadioStreamIdentifier)?.let { myRadio ->
                    stream.playLive(myRadio.brand)
                    // These side effects run when invoke is called, after playLive, in this order.
                    analytics.logBackToLiveEvent(data.analyticsName, data.analyticsExtras)
                    playbackAnalytics.myRadioStopped(myRadio.brand, myRadio.stationId)
                }.let { ExpandedPlaybarReducers.closeReducer() }
}
