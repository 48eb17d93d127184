/*
 * An immutable snapshot of one brand hub item: its brand, radio now-playing data, video status,
 * nullable Int error messages, and the loading, button and visibility flags.
 */
package com.global.brandhub.state

import com.global.guacamole.brand.BrandData
import com.global.guacamole.data.nowplaying.NowPlayingData
import com.global.guacamole.mvi3.MviState

data class BrandHubItemState(
    val brandData: BrandData,
    val radioData: NowPlayingData?,
    val videoData: LiveVideoStatus,
    val isLoading: Boolean,
    val errorRadioMessage: Int?,
    val errorVideoMessage: Int?,
    val isPlayRadioButtonVisible: Boolean,
    val isLiveVideoPlaying: Boolean,
    val isBrandVisible: Boolean
) : MviState {
    companion object {
        /**
         * The starting state: loading, with no radio data or errors and video INACTIVE. The
         * play-radio button shows, nothing plays, and the brand is not yet visible.
         */
        fun loadingState(brandData: BrandData) = BrandHubItemState(
            brandData,
            null,
            LiveVideoStatus.INACTIVE,
            true,
            null,
            null,
            true,
            false,
            false
        )
    }

}
