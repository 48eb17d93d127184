package com.global.corecontracts.nowplaying

import io.reactivex.rxjava3.core.Observable

interface INowPlayingInteractor {

    /**
     * The share link and the title of what is now playing on a station.
     */
    fun getShareDataObservable(stationId: Int): Observable<Pair<String, String>>
}
