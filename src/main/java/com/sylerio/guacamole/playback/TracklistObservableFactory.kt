package com.sylerio.guacamole.playback

import com.global.corecontracts.ITracklistObservable
import com.global.corecontracts.ITracklistObservableFactory
import com.global.guacamole.brand.BrandData
import com.global.guacamole.playback.tracks.models.ITrackDetailsModelProvider
import com.global.guacamole.playback.tracks.models.Tracklist
import com.global.guacamole.utils.rx3.toRx3Observable
import com.sylerio.guacamole.playback.service.BrandedServicesProvider
import com.sylerio.guacamole.playback.service.PlaylistServicesProvider
import com.sylerio.guacamole.playback.service.stream.AudioPlayerConnection
import io.reactivex.rxjava3.core.Observable

/**
 * Tracklists of the brands' and playlists' background services. They flow while the app is bound
 * to the audio service, whose stream metadata feeds them; unbound, nothing is emitted.
 */
class TracklistObservableFactory(
    private val connection: AudioPlayerConnection,
    @Suppress("unused") private val trackDetailsModelProvider: ITrackDetailsModelProvider,
    private val brandedServicesProvider: BrandedServicesProvider,
    private val playlistServicesProvider: PlaylistServicesProvider,
) : ITracklistObservableFactory {

    /**
     * A restarted show plays on its brand's stream, so its tracks come from the brand's live
     * tracklist model.
     */
    override fun getLiveRestartTracklistObservable(brandData: BrandData): ITracklistObservable =
        whileBound { brandedServicesProvider.getLiveTracklistModel(brandData).tracklist.toRx3Observable() }

    override fun getPlaylistTracklistObservable(playlistLink: String): ITracklistObservable =
        whileBound { playlistServicesProvider.getPlaylistServices(playlistLink).tracklist }

    private fun whileBound(source: () -> Observable<Tracklist>) = object : ITracklistObservable {
        override val tracklist: Observable<Tracklist> =
            connection.isBoundObservable().toRx3Observable()
                .distinctUntilChanged()
                .switchMap { bound -> if (bound) source() else Observable.empty() }
    }
}
