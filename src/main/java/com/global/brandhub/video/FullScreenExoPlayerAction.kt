/*
 * Defines the MVI actions for the full-screen player: request data, send video details, go to
 * background, or close.
 */
package com.global.brandhub.video

import com.global.guacamole.mvi.MviAction
import com.global.navigation.links.Origin
import com.global.navigation.links.VideoType

sealed class FullScreenExoPlayerAction : MviAction {
    /**
     * A single shared object with no payload, since requesting data needs no arguments.
     */
    object GetDataAction: FullScreenExoPlayerAction()
    class SendVideoDataAction(val videoUrl: String, val title: String, val videoType: VideoType, val origin: Origin): FullScreenExoPlayerAction()
    class BackgroundViewAction(val videoTitle:String, val brandId:Int):FullScreenExoPlayerAction()
    /**
     * Only this action is a data class, so two closes with the same URL compare equal.
     */
    data class CloseViewAction(val currentVideoUrl: String):FullScreenExoPlayerAction()
}
