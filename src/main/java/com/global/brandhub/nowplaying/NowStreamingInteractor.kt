/*
 * Turns playback status for one brand into a stream of now-playing data. While that brand's live
 * stream is playing or buffering, each metadata list becomes the happening track plus the next two
 * committed tracks; otherwise EMPTY_DATA is emitted. Track details are loaded per id through the
 * track details model, and failed lookups are swapped for EMPTY_TRACK so the combined result still
 * emits. Work subscribes on the background scheduler and is observed on main, and
 * replay(1).refCount() shares one upstream among concurrent subscribers and hands late ones the
 * latest value.
 */
package com.global.brandhub.nowplaying

import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.brand.BrandData
import com.global.guacamole.data.nowplaying.NowPlayingData
import com.global.guacamole.data.nowplaying.Show
import com.global.guacamole.data.nowplaying.Track
import com.global.guacamole.data.nowplaying.UpNextPrevious
import com.global.guacamole.data.playback.MetadataTrackDTO
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.guacamole.playback.tracks.models.TrackDetailsModel
import com.global.guacamole.utils.rx3.toRx2Observable
import com.global.guacamole.utils.rx3.toRx2Scheduler
import com.global.logger.api.android_logger.Logger
import com.sylerio.audioservice.metadata.MetadataModel
import io.reactivex.Observable
import java.util.Date

/**
 * Listens to [IStreamObservable] and returns an [Observable]<[NowPlayingData]> which emits data of currently playing show.
 */
class NowStreamingInteractor(
    private val streamObservable: IStreamObservable,
    private val metadataModel: MetadataModel,
    private val schedulersProvider: SchedulerProvider,
    private val trackDetailsModel: TrackDetailsModel,
) {
    /**
     * startWith sits after the shared replay, so every subscriber first sees EMPTY_DATA and then
     * the replayed value; the last distinctUntilChanged drops a second EMPTY_DATA, as when the
     * stream is already stopped.
     */
    fun nowStreaming(brandData: BrandData): Observable<NowPlayingData> {
        return streamObservable
            .onStreamStatusChanged()
            .toRx2Observable()
            .map {
                // Reducing status to a boolean means a change from BUFFERING to PLAYING for the
                // same brand does not restart the metadata subscription.
                LiveStreamIdentifier.matches(it.streamIdentifier, brandData.id) &&
                        (it.state == StreamStatus.State.PLAYING || it.state == StreamStatus.State.BUFFERING)
            }
            .distinctUntilChanged()
            .switchMap { isPlaying ->
                if (isPlaying) {
                    // Each new metadata list starts fresh lookups, and switchMap drops earlier
                    // lookups still running, so only the latest list's results come out.
                    metadataModel.metadataObservable.toRx2Observable().distinctUntilChanged().switchMap { data ->
                        map(EMPTY_DATA, data)
                    }
                } else {
                    // Also emitted when another stream takes over, which clears the shown track.
                    Observable.just(EMPTY_DATA)
                }
            }.subscribeOn(schedulersProvider.background.toRx2Scheduler())
            .observeOn(schedulersProvider.main.toRx2Scheduler())
            .replay(1)
            .refCount()
            .startWith(EMPTY_DATA)
            .distinctUntilChanged()
    }

    /**
     * Callers pass EMPTY_DATA, so the show and other fields come from it. Example: [HAPPENING a,
     * COMMITTED b, COMMITTED c, COMMITTED d] gives current a and up next (b, c), and d is ignored.
     */
    private fun map(currentData: NowPlayingData, metadata: List<MetadataTrackDTO>): Observable<NowPlayingData> {
        // Only the first HAPPENING entry counts; with none, currentTrack ends up null.
        val happening = metadata.firstOrNull { it.status == MetadataTrackDTO.MetadataTrackStatus.HAPPENING }?.id
        val committedIds = metadata
            .filter { it.status == MetadataTrackDTO.MetadataTrackStatus.COMMITTED }
            .map { it.id }

        // Only the first two committed tracks are used as up-next items
        val nowObservable = happening?.let { loadTrackData(it) } ?: Observable.just(EMPTY_TRACK)
        // A missing entry becomes a one-item EMPTY_TRACK source so the zip below still has three
        // inputs.
        val upNext = committedIds.firstOrNull()?.let { loadTrackData(it, true) } ?: Observable.just(EMPTY_TRACK)
        val upNextNext = committedIds.getOrNull(1)?.let { loadTrackData(it, true) } ?: Observable.just(EMPTY_TRACK)

        // Emits only after all three sources have emitted, pairing their items in order; the
        // previous pair is always two EMPTY_TRACK values.
        return Observable.zip(nowObservable, upNext, upNextNext) { now, next, nex2 ->
            currentData.copy(
                currentTrack = if (now == EMPTY_TRACK) null else now,
                upNextPrevious = UpNextPrevious(Pair(next, nex2), Pair(EMPTY_TRACK, EMPTY_TRACK))
            )
        }
    }

    /**
     * Up-next lookups pass true to take imageThumbnailUrl instead of imageUrl.
     */
    private fun loadTrackData(id: String, useThumbnailImage: Boolean = false): Observable<Track> {
        return trackDetailsModel.getTrackDetails(id)
            .map { Track(id, it.artist, it.title, if (useThumbnailImage) it.imageThumbnailUrl else it.imageUrl) }
            .onErrorReturn {
                // A failed current-track lookup therefore shows as a null currentTrack rather than
                // ending the stream.
                LOG.w("Error loading timely track metadata.", it)
                EMPTY_TRACK
            }
    }

    companion object {
        const val EMPTY_ID = ""
        /**
         * Shared sentinel compared by equality in the distinctUntilChanged steps above.
         */
        val EMPTY_DATA = NowPlayingData(-1, Show("", "", "", "", "", "", Date(0), Date(0)), null, null)
        val EMPTY_TRACK = Track("", "", "", "")
        private val LOG = Logger.FACTORY.create<NowStreamingInteractor>()
    }
}
