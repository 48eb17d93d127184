package com.global.playlists.views.detail

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.global.configuration.configurationDependenciesModule
import com.global.core.analytics.data.ReferrerParameters
import com.global.core.injection.Rx3SchedulerProvider
import com.global.corecontracts.ITracklistObservable
import com.global.corecontracts.ITracklistObservableFactory
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.error.errorModule
import com.global.guacamole.mvi3.MviView
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.PlaylistStreamModel
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.identifiers.PlaylistStreamIdentifier
import com.global.playlists.playlistsModule
import com.global.user.models.ISignInUserModel
import com.global.user.models.SignInState
import com.sylerio.guacamole.goOnline
import com.sylerio.guacamole.networkShell
import com.sylerio.guacamole.networkUtilsModule
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.mockito.kotlin.any
import org.mockito.kotlin.anyOrNull
import org.mockito.kotlin.argumentCaptor
import org.mockito.kotlin.mock
import org.mockito.kotlin.never
import org.mockito.kotlin.verify
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer

/** Job 88: a playlist's detail screen shows it from its link and plays it, behind the sign-in gate. */
@RunWith(RobolectricTestRunner::class)
class PlaylistDetailPresenterTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendServer().start()
    private val statuses = BehaviorSubject.createDefault(StreamStatus.EMPTY)
    private val multiplexer = mock<IStreamMultiplexer>()
    private var signedIn = false
    private val intents = PublishSubject.create<PlaylistDetailIntent>()
    private val states = mutableListOf<PlaylistDetailState>()
    private val view = object : MviView<PlaylistDetailIntent, PlaylistDetailState> {
        override val intentObservable: Observable<PlaylistDetailIntent> = intents
        override fun render(state: PlaylistDetailState) { states += state }
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun showsThePlaylistAndAsksASignedOutUserToSignInBeforePlaying() {
        presenter().onAttach(view)
        awaitState { it.playlist.title.isNotEmpty() }
        assertEquals(Playlist("Feel Good Hits", "Songs to lift your mood"), states.last().playlist)
        assertTrue(states.last().showPlayButton)

        intents.onNext(PlaylistDetailIntent.PlayButtonClicked)
        awaitState { it.showSignInGate }
        intents.onNext(PlaylistDetailIntent.SignInGateOpened)
        awaitState { !it.showSignInGate }
        verify(multiplexer, never()).playPlaylist(any(), anyOrNull(), any())
    }

    @Test
    fun aSignedInUserPlaysItAndThePlayButtonHidesWhileThisPlaylistPlays() {
        signedIn = true
        presenter().onAttach(view)
        awaitState { it.playlist.title.isNotEmpty() }

        intents.onNext(PlaylistDetailIntent.PlayButtonClicked)
        val played = argumentCaptor<PlaylistStreamModel>()
        verify(multiplexer).playPlaylist(played.capture(), anyOrNull(), any())
        assertEquals("playlists/feel-good", played.firstValue.model.link)
        assertFalse(states.last().showSignInGate)

        statuses.onNext(StreamStatus(PlaylistStreamIdentifier(played.firstValue), StreamStatus.State.PLAYING))
        awaitState { !it.showPlayButton && it.showTracklistDetails }
    }

    @Test
    fun aLinkTheBackendDoesNotKnowEndsLoadingWithADataError() {
        presenter("playlists/unknown").onAttach(view)
        awaitState { it.errorType != null }
        assertEquals(com.global.guacamole.types.NetworkException.Kind.DATA, states.last().errorType)
        assertFalse(states.last().isLoading)
    }

    private fun presenter(link: String = "playlists/feel-good"): PlaylistDetailPresenter {
        goOnline(context)
        val koin = startKoin {
            androidContext(context)
            modules(networkShell(context, backend), networkUtilsModule, configurationDependenciesModule, errorModule, playlistsModule,
                module {
                    // Stand-ins for what the app shell's sharedModule (schedulers, tracklists), the
                    // stream playback module (stream status, StreamMultiplexer) and the user module
                    // give; none of these compiles yet.
                    single<SchedulerProvider> { Rx3SchedulerProvider() }
                    single<IStreamObservable> { object : IStreamObservable { override fun onStreamStatusChanged() = statuses } }
                    single { multiplexer }
                    single<ISignInUserModel> {
                        object : ISignInUserModel {
                            override fun isSignedIn() = signedIn
                            override fun getAuthVerificationToken(): Observable<String> = Observable.never()
                            override fun getSignInStateObservable(): Observable<SignInState> = Observable.never()
                            override fun getGigyaAuthHeader(): io.reactivex.rxjava3.core.Single<String> = io.reactivex.rxjava3.core.Single.just("")
                            override fun setUserDetails(account: com.global.guacamole.data.signin.UserAccountDetails) = io.reactivex.rxjava3.core.Completable.complete()
                            override fun changeBrazeUser(uid: String) = Unit
                            override fun signOut() = io.reactivex.rxjava3.core.Completable.complete()
                        }
                    }
                    single<ITracklistObservableFactory> {
                        object : ITracklistObservableFactory {
                            override fun getLiveRestartTracklistObservable(brandData: com.global.guacamole.brand.BrandData) = never()
                            override fun getPlaylistTracklistObservable(playlistLink: String) = never()
                            private fun never() = object : ITracklistObservable { override val tracklist = Observable.never<com.global.guacamole.playback.tracks.models.Tracklist>() }
                        }
                    }
                })
        }.koin
        return koin.get { parametersOf({ link }, ReferrerParameters.empty) }
    }

    private fun awaitState(condition: (PlaylistDetailState) -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (states.lastOrNull()?.let(condition) == true) return
            Thread.sleep(50)
        }
        throw AssertionError("No state matched; last was ${states.lastOrNull()}")
    }
}
