/*
 * Maps a Unit signal to the close reducer, passing true when the user has not accepted the MyRadio
 * terms; the preference is read on every call.
 */
package com.global.playbar.expanded

import com.global.playbar.playback.MediaStreamInteractor

@Suppress("ReplaceSingleLineLet")
@SuppressWarnings("TooManyFunctions")
internal class SkipConsentCloseReducer constructor(
    private val stream: MediaStreamInteractor) : (Unit) -> ((ExpandedPlaybarState) -> ExpandedPlaybarState) {
    override fun invoke(it: Unit) = ExpandedPlaybarReducers.closeReducer(!stream.hasMyRadioCompliance())
}
