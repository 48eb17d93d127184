/*
 * Update block that tints the playback button with one colour for all states and sets its action
 * from the stream status.
 */
package com.sylerio.guacamole.playback.playbar.views.redesigned

import android.content.res.ColorStateList
import com.global.core.view.PlaybackButton
import com.global.guacamole.playback.streams.StreamStatus

internal class PlaybackButtonStyle(
    private val legacyColor: Int,
    private val state: StreamStatus.State,
) : (PlaybackButton) -> Unit {
    override fun invoke(it: PlaybackButton) = with(it) {
        imageTintList = ColorStateList.valueOf(legacyColor)
        setAction(state)
    }
}
