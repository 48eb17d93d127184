/*
 * Actions for one brand hub item: load its data, start live video or live radio for a brand, or
 * mark the brand as paused or resumed. The video action carries its URL, title and type.
 */
package com.global.brandhub.state

import com.global.guacamole.brand.BrandData
import com.global.guacamole.mvi3.MviAction
import com.global.navigation.links.VideoType

sealed class BrandHubItemAction: MviAction {

    object GetDataAction : BrandHubItemAction()

    class PlayLiveVideoAction(
        val videoUrl: String,
        val title: String,
        val brandData: BrandData,
        val videoType: VideoType
    ): BrandHubItemAction()

    class PlayLiveRadioAction(
        val brandData: BrandData
    ): BrandHubItemAction()

    object BrandPausedAction : BrandHubItemAction()

    object BrandResumedAction : BrandHubItemAction()
}
