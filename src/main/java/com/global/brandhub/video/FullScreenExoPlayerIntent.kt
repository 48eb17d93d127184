/*
 * Defines the closed set of intents the fragment sends to the presenter: loading a video, going to
 * the background, closing the view, plus an initial intent.
 */
package com.global.brandhub.video

import com.global.guacamole.mvi.MviIntent
import com.global.navigation.links.Origin
import com.global.navigation.links.VideoType

sealed class FullScreenExoPlayerIntent : MviIntent {
    object InitialIntent : FullScreenExoPlayerIntent()
    class SendVideoDataIntent(
        val videoUrl: String,
        val title: String,
        val videoType: VideoType,
        val origin: Origin
    ) : FullScreenExoPlayerIntent()

    class BackgroundViewIntent(val videoTitle: String, val brandId: Int) :
        FullScreenExoPlayerIntent()

    /**
     * A data class, so two close intents for the same URL compare equal.
     */
    data class CloseViewIntent(val currentVideoUrl: String) : FullScreenExoPlayerIntent()
}
