package com.global.playbar.expanded

import com.global.guacamole.playback.streams.StreamType
import com.global.playbar.data.PlaybarDataInteractor
import com.global.playbar.playback.MediaStreamInteractor
import com.global.playbar.playback.SeekInfo
import io.reactivex.Observable
import io.reactivex.ObservableSource

/*
 * Generates a stream of reducers based on changes to the SeekInfo.
 * Live streams get an empty SeekInfo unless live progress is enabled.
 *
 * Errors are converted to an empty version of SeekInfo.
 */
internal class SeekInfoStreamMapper(
    private val stream: MediaStreamInteractor
) : (Pair<PlaybarDataInteractor<*>, Boolean>) -> ObservableSource<out (ExpandedPlaybarState) -> ExpandedPlaybarState> {
    override fun invoke(pair: Pair<PlaybarDataInteractor<*>, Boolean>): ObservableSource<out (ExpandedPlaybarState) -> ExpandedPlaybarState> {
        val expandedPlaybarData = pair.first
        val isLiveProgressEnabled = pair.second

        // Live streams without the flag get a single empty-seek reducer and complete, and
        // getSeekInfo is never subscribed.
        return if (expandedPlaybarData.streamType == StreamType.LIVE && !isLiveProgressEnabled) {
            Observable.just(ExpandedPlaybarReducers.updateSeekInfo(SeekInfo.EMPTY))
        } else {
            // onErrorReturn emits the empty SeekInfo once and then completes, so no more seek
            // updates arrive until the next pair replaces this stream.
            stream.getSeekInfo(
                expandedPlaybarData.controls.canSeek,
                expandedPlaybarData.streamIdentifier,
            )
                .onErrorReturn(EmptySeekInfoOnError)
                .map(SeekInfoToReducer)
        }
    }
}
