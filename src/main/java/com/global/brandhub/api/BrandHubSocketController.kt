package com.global.brandhub.api

import com.global.brandhub.state.LiveVideoStatus
import com.global.guacamole.data.nowplaying.NowPlayingMetadata
import io.reactivex.Observable

/**
 * What the brand hub's socket tells about a station: what is playing now and whether it has a
 * live video.
 */
interface BrandHubSocketController {

    fun observeNowPlaying(stationId: Int): Observable<NowPlayingMetadata>

    fun observeLiveVideo(stationId: Int): Observable<LiveVideoStatus?>
}
