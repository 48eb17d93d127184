package com.global.playbar.expanded

import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.BrandStreamIdentifier
import com.global.playbar.playback.MediaStreamInteractor

import io.reactivex.ObservableSource

/** Emits a state change consumer based on whether HD mode is active for a given stream.
 *  If the stream is LIVE RESTART type and the feature flags are not both enabled migrating those
 *  streams to HLS, then we disable the HD switching functionality.
 */
internal class HdStateFlow(
    private val stream: MediaStreamInteractor
) : (Triple<BrandStreamIdentifier, Boolean, Boolean>) ->
ObservableSource<(ExpandedPlaybarState) -> ExpandedPlaybarState> {

    override fun invoke(input: Triple<BrandStreamIdentifier, Boolean, Boolean>):
            ObservableSource<(ExpandedPlaybarState) -> ExpandedPlaybarState> {

        // Same order as StreamFlagsZipper: identifier, the LIVE_RESTART_HLS_MIGRATION flag, then
        // the LIVE_RESTART_HD_HLS_MIGRATION flag.
        val (streamIdentifier, isHlsMigrated, isHDHlsMigrated) = input

        // Only LIVE_RESTART streams can be disabled. For example, flags (true, false) disable it,
        // while other stream types stay enabled whatever the flags.
        val shouldDisable = streamIdentifier.streamType == StreamType.LIVE_RESTART &&
                !(isHlsMigrated && isHDHlsMigrated)

        // HD activity is looked up by brand id alone.
        return stream
            .isHDActive(streamIdentifier.brand.id)
            .map(HdButtonStateMapper(shouldDisable))
    }

}
