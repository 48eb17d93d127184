package com.global.corecontracts.nowplaying

import com.global.guacamole.data.nowplaying.NowPlayingMetadata
import io.reactivex.rxjava3.core.Observable

interface INowPlayingInteractor {

    /**
     * The share link and the title of what is now playing on a station.
     */
    fun getShareDataObservable(stationId: Int): Observable<Pair<String, String>>

    /**
     * What a station's now-playing socket reports: the show on air and the tracks.
     */
    fun getNowPlayingObservable(stationId: Int): Observable<NowPlayingMetadata>
}
