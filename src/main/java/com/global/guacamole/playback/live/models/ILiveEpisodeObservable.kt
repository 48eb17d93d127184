package com.global.guacamole.playback.live.models

import com.global.guacamole.data.nowplaying.Show
import io.reactivex.rxjava3.core.Observable
import java8.util.Optional

/**
 * The show on air on a station's localisation, empty between shows; a new value each time it
 * changes.
 */
interface ILiveEpisodeObservable {
    fun getOnAirEpisode(localizationId: String): Observable<Optional<Show>>
}
