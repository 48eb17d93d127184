/*
 * Turns a slider position into seek info for the current playbar data. The action's position and
 * the data's stream type go to updateSeekInfoFromUser, whose single SeekInfo becomes a reducer
 * through UserSeekInfoToReducer.
 */
package com.global.playbar.expanded

import com.global.playbar.data.PlaybarDataInteractor
import com.global.playbar.playback.MediaStreamInteractor

import io.reactivex.ObservableSource

@Suppress("ReplaceSingleLineLet")
@SuppressWarnings("TooManyFunctions")
internal class UserSeekInfoHandler constructor(
    private val stream: MediaStreamInteractor,
    private val action: ExpandedPlaybarAction.UpdateSeekValues) : (PlaybarDataInteractor<*>) -> ObservableSource<((ExpandedPlaybarState) -> ExpandedPlaybarState)> {
    override fun invoke(data: PlaybarDataInteractor<*>): ObservableSource<((ExpandedPlaybarState) -> ExpandedPlaybarState)> =
            stream.updateSeekInfoFromUser(action.position, data.streamIdentifier.streamType)
                    .map(UserSeekInfoToReducer)
}
