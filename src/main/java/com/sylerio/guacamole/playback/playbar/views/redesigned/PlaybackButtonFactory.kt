/*
 * View factory that builds a new PlaybackButton from the given context on each call.
 */
package com.sylerio.guacamole.playback.playbar.views.redesigned

import android.content.Context
import com.global.core.view.PlaybackButton

internal object PlaybackButtonFactory : (Context) -> PlaybackButton {
    override fun invoke(it: Context): PlaybackButton {
        return PlaybackButton(it)
    }
}
