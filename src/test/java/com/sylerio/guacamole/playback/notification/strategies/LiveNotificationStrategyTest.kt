/*
 * Checks what the live and live-restart notification strategies emit for actions and metadata.
 * Their inputs are hand-built: BehaviorSubjects for stream status and tracklist, an
 * ILocalizationModel object that is also registered in Koin, and a now-playing use case fed by a
 * stub interactor. Each test pushes a status first, then builds a strategy with `strategy(...)`,
 * subscribes with test observers and reads the last value; the subject replays its latest status
 * to the new subscription. JUnit creates a fresh instance per test, so the init block starts Koin
 * for each test and tearDown stops it.
 */
package com.sylerio.guacamole.playback.notification.strategies

import com.global.brandhub.nowplaying.NowPlayingShowUseCase
import com.global.corecontracts.ITracklistObservable
import com.global.corecontracts.nowplaying.INowPlayingInteractor
import com.global.corecontracts.nowplaying.ISocketLifecycleRepository
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.brand.BrandData
import com.global.guacamole.data.nowplaying.NowPlayingMetadata
import com.global.guacamole.data.nowplaying.Show
import com.global.guacamole.data.services.FeatureListDTO
import com.global.guacamole.data.services.LocalizationDetailsDTO
import com.global.guacamole.data.services.MyRadioFeatureDTO
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.StreamType
import com.global.guacamole.playback.streams.identifiers.LiveRestartStreamIdentifier
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.guacamole.playback.tracks.data.IImageUrl
import com.global.guacamole.playback.tracks.data.TrackInfo
import com.global.guacamole.data.tracks.TrackType
import com.global.guacamole.playback.tracks.models.Tracklist
import com.global.myradio.injection.MyRadioParameterProvider
import com.sylerio.audioservice.notification.INotificationStrategy.Action
import io.reactivex.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java8.util.Optional
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.mockito.kotlin.mock

/**
 * Job 56: a live station's notification offers a restart while the show on air can be restarted
 * and a skip into MyRadio where the brand has it, and shows the track, or the show between tracks.
 */
class LiveNotificationStrategyTest {

    /**
     * Id 1 is the only brand whose stubbed localization details turn myRadio on, so it is the
     * brand expected to get the skip action.
     */
    private val heart = BrandData(1, null, "Heart", 1, "heart", null, null, "", 1, null, null)
    /**
     * Id 3 gets myRadio off from the same stub, so no skip action is expected for it.
     */
    private val classic = BrandData(3, null, "Classic", 3, "classic", null, null, "", 2, null, null)
    /**
     * The restart URL is what should make this show restartable; the show used in the last test
     * has none.
     */
    private val drivetime = Show(name = "Drivetime", artworkUrl = "drive.png", liveRestartUrlSd = "restart.m3u8")

    // The app's statuses, tracklist, schedule, localization and now-playing sources need the audio
    // service, the Dagger graph and the socket; these stand in for what they would emit.
    private val statuses = BehaviorSubject.create<StreamStatus>()
    /**
     * It has no initial value, so metadata comes from the show until a Tracklist is pushed.
     */
    private val tracks = BehaviorSubject.create<Tracklist>()
    /**
     * Every brand resolves to the universal id "heart-london" and id 11; only the details depend
     * on the brand (1 == 1 gives true for `heart`, 3 == 1 gives false for `classic`).
     */
    private val localization = object : ILocalizationModel {
        override fun getAvailableLocalizationsListObservable(brandData: BrandData) = Observable.never<List<com.global.guacamole.data.services.LocalizedStation>>()
        override fun getCurrentLocalizationUniversalIdObservable(brandData: BrandData) = Observable.just("heart-london")
        override fun getCurrentLocalizationIdObservable(brandData: BrandData) = Observable.just(11)
        override fun getDetailsObservable(brandData: BrandData) =
            Observable.just(LocalizationDetailsDTO(features = FeatureListDTO(myRadio = MyRadioFeatureDTO(isEnabled = brandData.id == 1))))
        override fun getLocalizationDetails(localizationUniversalId: String) = Observable.never<LocalizationDetailsDTO>()
        override fun setLocalizationId(brandData: BrandData, universalId: String, id: Int) = Unit
    }

    // The now-playing show is asked for by the brand's localised station.
    init { startKoin { modules(module { single<ILocalizationModel> { localization } }) } }

    /**
     * startKoin fails if a Koin context is already running, so each test's context must be stopped
     * before the next instance starts one.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Collaborators are assigned as fields on the built instance; tests call getActions or
     * getMetadata only after this returns.
     */
    private fun strategy(brand: BrandData, onAir: Show?) = LiveNotificationStrategy().also {
        it.streamObservable = object : IStreamObservable { override fun onStreamStatusChanged() = statuses }
        it.tracklistObservable = object : ITracklistObservable { override val tracklist = tracks }
        it.myRadioParameterProvider = MyRadioParameterProvider(localization, mock(), mock())
        // It answers only for "heart-london", which every brand resolves to here;
        // Optional.ofNullable turns a null `onAir` into an empty result.
        it.liveEpisodeObservable = object : ILiveEpisodeObservable {
            override fun getOnAirEpisode(localizationId: String) =
                Observable.just(if (localizationId == "heart-london") Optional.ofNullable<Show>(onAir) else Optional.empty<Show>())
        }
        it.brandData = brand
        it.localizationModel = localization
        // The now-playing metadata echoes the requested station id and carries the same `onAir`
        // show; the socket repository never emits a state.
        it.nowPlayingShow = NowPlayingShowUseCase(object : INowPlayingInteractor {
            override fun getShareDataObservable(stationId: Int) = Observable.never<Pair<String, String>>()
            override fun getNowPlayingObservable(stationId: Int) = Observable.just(NowPlayingMetadata(stationId, onAir, null, null, null))
        }, object : ISocketLifecycleRepository {
            override fun observeState() = Flowable.never<com.global.corecontracts.nowplaying.SocketLifecycleState>()
            override fun start() = Unit
            override fun stop() = Unit
        })
    }

    @Test
    fun aRestartableShowOnAMyRadioBrandOffersRestartAndSkipAndShowsTheShowUntilATrackIsKnown() {
        // The status is pushed before the strategy exists; the BehaviorSubject replays it when the
        // strategy subscribes.
        statuses.onNext(StreamStatus(LiveStreamIdentifier(heart), StreamStatus.State.PLAYING))
        val live = strategy(heart, drivetime)

        // Expected in order: stop because the stream is playing, restart because `drivetime` has a
        // restart URL, and skip because brand 1 has myRadio on.
        assertEquals(listOf(Action.ACTION_STOP, Action.ACTION_RESTART, Action.ACTION_SKIP_TO_NEXT), live.getActions().test().values().last())
        val metadata = live.getMetadata().test()
        // With no track yet, the title is the show name, the subtitle is the brand name and the
        // image is the show artwork at size 100.
        assertEquals(listOf(1, "Drivetime", "Heart", "drive.png", StreamType.LIVE), metadata.values().last().let {
            listOf(it.brandId, it.title, it.subtitle, it.imageUrl.getImageUrl(100), it.streamType)
        })

        // The image holder ignores the size and returns "song.png"; the same test observer then
        // receives the track-based value.
        tracks.onNext(Tracklist(TrackInfo(StreamType.LIVE, "Song", "Artist", IImageUrl { "song.png" }, null, false, TrackType.UNKNOWN), emptyList()))
        assertEquals(listOf("Song", "Artist", "song.png"), metadata.values().last().let { listOf(it.title, it.subtitle, it.imageUrl.getImageUrl(100)) })
    }

    @Test
    fun aRestartedShowsNotificationNamesItsBrandNotItsStation() {
        // The identifier carries the brand, localization id 11, universal id and show; the restart
        // strategy is built from the status source alone.
        statuses.onNext(StreamStatus(LiveRestartStreamIdentifier(heart, 11, "heart-london", drivetime), StreamStatus.State.PLAYING))

        // The subtitle is the brand name, although the identifier also carries the localized
        // station's universal id.
        assertEquals(listOf(1, "Drivetime", "Heart"), LiveRestartNotificationStrategy(object : IStreamObservable { override fun onStreamStatusChanged() = statuses })
            .getMetadata().test().values().last().let { listOf(it.brandId, it.title, it.subtitle) })
    }

    @Test
    fun aTrackReadAgainWithNewImageHoldersIsTheSameTrackInASet() {
        // The local function builds a new instance on each call, so the set only collapses if
        // TrackInfo compares by value.
        fun song() = TrackInfo(StreamType.LIVE, "Song", "Artist", "song.png", "thumb.png", false, TrackType.SONG)
        assertEquals(setOf(song()), setOf(song(), song()))
    }

    @Test
    fun withoutARestartableShowOrMyRadioOnlyPlayIsOfferedAndAnotherBrandsLiveIsNotShown() {
        // STOPPED should yield play; `classic` has myRadio off and this show has no restart URL,
        // so nothing else is expected.
        statuses.onNext(StreamStatus(LiveStreamIdentifier(classic), StreamStatus.State.STOPPED))
        val live = strategy(classic, Show(name = "Smooth Classics"))

        assertEquals(listOf(Action.ACTION_PLAY), live.getActions().test().values().last())
        assertEquals("Smooth Classics", live.getMetadata().test().values().last().title)

        // The status now names brand 1 while the next strategy is for `classic`, and that strategy
        // has no show on air.
        statuses.onNext(StreamStatus(LiveStreamIdentifier(heart), StreamStatus.State.PLAYING))
        // The expectation is that no metadata is emitted at all, rather than an empty title.
        strategy(classic, null).getMetadata().test().assertNoValues()
    }
}
