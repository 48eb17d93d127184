/*
 * Immutable description of what the now-playing view shows; every field has a default, so it can
 * be built partially and serialized.
 */
package com.global.playbar.data

import androidx.annotation.DrawableRes
import com.global.guacamole.playback.tracks.data.IImageUrl

import java.io.Serializable

data class NowPlayingData(
    val title: String = "",
    val subtitle: String = "",
    val background: IImageUrl = IImageUrl.EMPTY,
    val isSkippable: Boolean = false,
    val skipVisibility: Boolean = false,
    val gradientVisibility: Boolean = true,
    @DrawableRes val artworkPlaceholder: Int? = null
) : Serializable {
    companion object {
        /**
         * Shared instance with every field at its default value.
         */
        val EMPTY = NowPlayingData()
    }
}
