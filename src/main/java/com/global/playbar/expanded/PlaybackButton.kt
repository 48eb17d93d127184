package com.global.playbar.expanded

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.global.guacamole.playback.streams.StreamStatus
import com.global.playbar.R

/**
 * The expanded player's main button: what a tap does in the given state, pause (or stop, for a
 * stream that cannot pause) while playing or loading, play otherwise.
 */
class PlaybackButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        setState(StreamStatus.State.STOPPED, canPause = false)
    }

    fun setState(state: StreamStatus.State, canPause: Boolean) {
        val playing = state == StreamStatus.State.PLAYING || state == StreamStatus.State.BUFFERING
        setImageResource(
            when {
                !playing -> R.drawable.ic_playback_play
                canPause -> R.drawable.ic_playback_pause
                else -> R.drawable.ic_playback_stop
            }
        )
    }
}
