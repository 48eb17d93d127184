package com.global.layout.domain.liveradio

import com.global.guacamole.data.nowplaying.NowPlayingData
import io.reactivex.rxjava3.core.Observable

/**
 * The station at the top of the live radio block, with what it is playing now.
 */
class PrimaryBrand(
    val brand: AvailableBrand,
    val nowPlaying: Observable<NowPlayingData>
)
