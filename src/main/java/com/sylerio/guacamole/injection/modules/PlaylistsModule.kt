/*
 * A Dagger module that wires the playback graph for one playlist, keyed by the link given to its
 * constructor. It exposes that link as a String and binds the playlist player model and presenter
 * to their interfaces. It also builds the track data. The track API is found by fetching the
 * playlist and following its radio track API URL. The tracklist observable comes from a factory
 * looked up in Koin rather than from the Dagger graph.
 */
package com.sylerio.guacamole.injection.modules

import com.global.core.player.IStreamPlayerModel
import com.global.corecontracts.ITracklistObservable
import com.global.corecontracts.ITracklistObservableFactory
import com.global.guacamole.api.ApiFactory
import com.global.guacamole.data.bff.playlists.PlaylistsApi
import com.global.guacamole.data.tracks.TrackApi
import com.global.guacamole.mvp.IPresenter
import com.global.guacamole.playback.playbar.view.IPlaybarView
import com.global.guacamole.playback.tracks.data.ITrackInfo
import com.global.guacamole.playback.tracks.models.TrackDetailsModel
import com.global.guacamole.utils.rx3.toRx2Observable
import com.global.playlists.data.models.PlaylistTrackInfoModel
import com.global.playlists.playback.playbar.PlaylistPlaybarPresenter
import com.sylerio.guacamole.playback.mood.models.PlaylistPlayerModel
import com.sylerio.guacamole.utils.ResourceProvider

import dagger.Module
import dagger.Provides

import io.reactivex.Observable

import org.koin.java.KoinJavaComponent

@Module
class PlaylistsModule(private val playlistLink: String) {

    @Provides
    fun providePlaylistLink(): String = playlistLink

    @Provides
    fun provideStreamPlayerModel(model: PlaylistPlayerModel): IStreamPlayerModel = model

    /**
     * The link parameter is filled from the graph's String binding, here providePlaylistLink.
     */
    @Provides
    fun provideTracklistObservable(playlistLink: String): ITracklistObservable =
            KoinJavaComponent.get<ITracklistObservableFactory>(ITracklistObservableFactory::class.java).getPlaylistTracklistObservable(playlistLink)

    @Provides
    fun providePlaybarPresenter(playlistPlaybarPresenter: PlaylistPlaybarPresenter): IPresenter<IPlaybarView> =
            playlistPlaybarPresenter

    /**
     * Receives the track API as an Observable from provideTrackApiObservable rather than as a
     * ready instance.
     */
    @Provides
    fun provideTrackDetailsModel(api: Observable<TrackApi>) = TrackDetailsModel(api)

    /**
     * Reads the constructor's link directly. If the playlist has no features, radio or
     * trackApiUrl, the null from the first map ends the stream in an error, and no TrackApi is
     * produced.
     */
    @Provides
    fun provideTrackApiObservable(playlistsApi: PlaylistsApi, apiFactory: ApiFactory): Observable<TrackApi> = playlistsApi.playlist(playlistLink).toRx2Observable()
            .map { dto -> dto.features?.radio?.trackApiUrl }
            .map { trackApiUrl -> apiFactory.createTrackApi(trackApiUrl!!) }

    @Provides
    fun provideTrackInfoModel(
            playlistsApi: PlaylistsApi,
            resourceProvider: ResourceProvider) =
            PlaylistTrackInfoModel(
                    playlistsApi,
                    resourceProvider
            )

    @Provides
    fun provideTrackDetailsObservable(trackInfoObservable: PlaylistTrackInfoModel): Observable<ITrackInfo> {
        // Uses the constructor's link and delegates to the PlaylistTrackInfoModel built by
        // provideTrackInfoModel.
        return trackInfoObservable.getStationTrackInfoObservable(playlistLink)
    }

}
