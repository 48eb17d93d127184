/*
 * Intents for one brand hub item: the first load, clicks to play live video or radio, and the
 * brand pausing or resuming. The play intents carry the same fields as the matching actions.
 */
package com.global.brandhub.state

import com.global.guacamole.brand.BrandData
import com.global.guacamole.mvi3.MviIntent
import com.global.navigation.links.VideoType

sealed class BrandHubItemIntent : MviIntent {
    object InitialIntent : BrandHubItemIntent()
    class PlayVideoClicked(
        val videoUrl: String, val title: String,
        val brandData: BrandData,
        val videoType: VideoType
    ): BrandHubItemIntent()
    class PlayRadioClicked(
        val brandData: BrandData
    ): BrandHubItemIntent()
    object BrandPausedIntent : BrandHubItemIntent()
    object BrandResumedIntent : BrandHubItemIntent()
}
