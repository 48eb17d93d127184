package com.global.layout.views.page.block.compose.views.liveradio

import androidx.compose.runtime.State

import com.global.guacamole.data.nowplaying.NowPlayingData
import com.global.layout.domain.PlayableItem
import com.global.layout.domain.liveradio.AvailableBrand
import com.global.layout.domain.liveradio.FavouriteBrand

/**
 * LiveRadioBlockParams is set of all possible items to be rendered in the Live Radio
 * block.
 */
class LiveRadioBlockParams internal constructor(
    val primaryBrand: State<AvailableBrand?>,
    val nowPlaying: State<NowPlayingData?>,
    val favouriteBrands: State<List<PlayableItem<FavouriteBrand>>?>,
    val playBrand: (FavouriteBrand) -> Unit = {}
)
