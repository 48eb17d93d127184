package com.global.core.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.global.core.R
import com.global.guacamole.playback.streams.StreamStatus

/**
 * The mini playbar's play/pause/stop button: it shows the action that its playbar offers, which is
 * what a tap does (the playbars' setPlaybackAction): pause or stop, else play.
 */
class PlaybackButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        setAction(StreamStatus.State.PLAYING)
    }

    fun setAction(action: StreamStatus.State) {
        val (image, description) = when (action) {
            StreamStatus.State.PAUSED -> R.drawable.ic_playback_pause to R.string.accessibility_playback_pause
            StreamStatus.State.STOPPED -> R.drawable.ic_playback_stop to R.string.accessibility_playback_stop
            else -> R.drawable.ic_playback_play to R.string.accessibility_playback_play
        }
        setImageResource(image)
        contentDescription = context.getString(description)
    }
}
