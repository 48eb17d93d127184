package com.global.core.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.global.core.R
import com.global.guacamole.playback.streams.StreamStatus

/**
 * The play/stop button: it shows what a tap will do in the given stream state, stop while the
 * stream plays or loads, play otherwise.
 */
class PlaybackButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        setAction(StreamStatus.State.STOPPED)
    }

    fun setAction(state: StreamStatus.State) {
        val playing = when (state) {
            StreamStatus.State.PLAYING,
            StreamStatus.State.BUFFERING,
            StreamStatus.State.PRELOADING -> true
            else -> false
        }
        setImageResource(if (playing) R.drawable.ic_playback_stop else R.drawable.ic_playback_play)
        contentDescription = context.getString(
            if (playing) R.string.accessibility_playback_stop else R.string.accessibility_playback_play
        )
    }
}
