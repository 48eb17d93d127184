package com.sylerio.audioservice.service

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.play_data.api.GetPlayDataUseCase
import com.global.play_data.api.Playable
import com.global.stations.StationsModel
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The car plays a browsed item by its media id (a station's universal id): its play data names
 * the brand, whose live stream the app's player models then play. URIs go to the player's own
 * preparer; a media id that can't be played calls onError. The app's pieces are resolved on the
 * first media id.
 */
class CarPlaybackPreparer(
    private val preparer: MediaSessionConnector.PlaybackPreparer,
    private val getPlayDataUseCase: Lazy<GetPlayDataUseCase>,
    private val stationsModel: Lazy<StationsModel>,
    private val streamMultiplexer: Lazy<IStreamMultiplexer>,
    private val onError: () -> Unit,
) : MediaSessionConnector.PlaybackPreparer by preparer {

    private val disposables = CompositeDisposable()

    override fun getSupportedPrepareActions(): Long = preparer.supportedPrepareActions or
        PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID or PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID

    override fun onPrepareFromMediaId(mediaId: String, playWhenReady: Boolean, extras: Bundle?) {
        disposables.add(
            getPlayDataUseCase.value(mediaId)
                .flatMap { playable ->
                    val brandId = (playable as Playable.Station).brandId
                    stationsModel.value.stationsObservable.firstOrError().map { brands -> brands.first { it.id == brandId } }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ streamMultiplexer.value.playLive(it) }, { onError() })
        )
    }

    fun dispose() = disposables.dispose()
}
