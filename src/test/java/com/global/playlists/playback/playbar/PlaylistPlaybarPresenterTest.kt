/*
 * Assembles PlaylistPlaybarPresenter by hand through its generated factory and members injector. A
 * Koin graph over a local BackendServer supplies the playlists API and retry handler, and fakes
 * supply the stream status, tracklist and sign-in. The status starts PAUSED for the feel-good
 * playlist, the tracklist never emits and the user is signed out. The test attaches a mocked view,
 * pumps the main looper until the backend's answers arrive, checks the title, subtitle and play
 * action, then drives the listener the presenter registered on the view. presenter() starts Koin
 * and the test starts the backend, so tearDown stops both.
 */
package com.global.playlists.playback.playbar

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.global.configuration.configurationDependenciesModule
import com.global.corecontracts.ITracklistObservable
import com.global.corecontracts.error.rx3.IRetryHandler
import com.global.error.errorModule
import com.global.guacamole.data.bff.config.BffApiFactory
import com.global.guacamole.data.bff.playlists.PlaylistsApi
import com.global.guacamole.playback.playbar.view.IPlaybarView
import com.global.guacamole.playback.playbar.view.PlaybarViewListener
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.PlaylistModel
import com.global.guacamole.playback.streams.PlaylistStreamModel
import com.global.guacamole.playback.streams.StreamStatus
import com.global.guacamole.playback.streams.identifiers.PlaylistStreamIdentifier
import com.global.guacamole.playback.tracks.models.Tracklist
import com.global.playlists.data.models.PlaylistTrackInfoModel
import com.global.user.models.ISignInUserModel
import com.global.user.models.SignInState
import com.sylerio.guacamole.goOnline
import com.sylerio.guacamole.networkShell
import com.sylerio.guacamole.networkUtilsModule
import com.sylerio.guacamole.utils.ResourceProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.mockito.kotlin.any
import org.mockito.kotlin.argumentCaptor
import org.mockito.kotlin.doReturn
import org.mockito.kotlin.mock
import org.mockito.kotlin.never
import org.mockito.kotlin.verify
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer

/** Job 45 (playlist playbar): the mini playbar of a playlist shows it from the backend and gates skipping behind sign-in. */
@RunWith(RobolectricTestRunner::class)
class PlaylistPlaybarPresenterTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendServer().start()
    /**
     * The view mock and the initial status share this identifier.
     */
    private val identifier = PlaylistStreamIdentifier(PlaylistStreamModel(PlaylistModel("feel-good", "Feel Good Hits", "playlists/feel-good", null, "playlists/feel-good")))
    /**
     * A BehaviorSubject replays its latest status, PAUSED at first, to the presenter when it
     * subscribes on attach.
     */
    private val statuses = BehaviorSubject.createDefault(StreamStatus(identifier, StreamStatus.State.PAUSED))
    private val multiplexer = mock<IStreamMultiplexer>()
    /**
     * The view reports the playlist's identifier to the presenter.
     */
    private val view = mock<IPlaybarView> { on { getStreamIdentifier() } doReturn identifier }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun showsThePlaylistUntilATrackIsKnownAndAsksToSignInBeforeSkipping() {
        presenter().onAttach(view)

        // Gives the backend calls time to finish and their results time to be posted to the main
        // thread.
        idleMain()
        // With no track known, both subtitle and title show the playlist's name, with "Playlist"
        // as the title's second part.
        verify(view).setSubtitle("Feel Good Hits")
        verify(view).setTitle("Feel Good Hits", "Playlist")
        // The status is PAUSED, so the action offered is PLAYING.
        verify(view).setPlaybackAction(StreamStatus.State.PLAYING)

        // Takes the listener the presenter passed to addListener; firstValue throws if none was
        // added.
        val listener = argumentCaptor<PlaybarViewListener>().apply { verify(view).addListener(capture()) }.firstValue
        // Signed out, so skipping opens sign-in and never reaches the player.
        listener.onSkipClicked()
        verify(view).openSignIn(any())
        verify(multiplexer, never()).skip()
        // Pausing needs no sign-in and goes straight to the multiplexer.
        listener.onPauseClicked()
        verify(multiplexer).pause()
    }

    /** Joined as DaggerMainComponent's PlaylistComponent joins it, on the app's Koin modules. */
    private fun presenter(): PlaylistPlaybarPresenter {
        // Called before Koin starts.
        goOnline(context)
        val koin = startKoin {
            androidContext(context)
            modules(networkShell(context, backend), networkUtilsModule, configurationDependenciesModule, errorModule)
        }.koin
        val playlistsApi = koin.get<BffApiFactory>().create(PlaylistsApi::class.java)
        // Every dependency is injected into the new instance before onAttach is called in the
        // test.
        return PlaylistPlaybarPresenter_Factory.newInstance().also {
            PlaylistPlaybarPresenter_MembersInjector.injectStreamObservable(it, object : IStreamObservable {
                override fun onStreamStatusChanged() = statuses   // stands in for StreamStatusObservable
            })
            PlaylistPlaybarPresenter_MembersInjector.injectStreamMultiplexer(it, multiplexer)
            PlaylistPlaybarPresenter_MembersInjector.injectTracklistObservable(it, object : ITracklistObservable {
                // Never emits, so the presenter falls back to showing the playlist itself.
                override val tracklist: Observable<Tracklist> = Observable.never()   // no track known yet
            })
            PlaylistPlaybarPresenter_MembersInjector.injectPlaylistsApi(it, playlistsApi)
            PlaylistPlaybarPresenter_MembersInjector.injectTrackInfoModel(it, PlaylistTrackInfoModel(playlistsApi, ResourceProvider(context)))
            PlaylistPlaybarPresenter_MembersInjector.injectRetryHandler(it, koin.get<IRetryHandler>())
            // isSignedIn is false; the other members never emit or complete at once.
            PlaylistPlaybarPresenter_MembersInjector.injectSignInUserModel(it, object : ISignInUserModel {   // signed out
                override fun isSignedIn() = false
                override fun getAuthVerificationToken(): Observable<String> = Observable.never()
                override fun getSignInStateObservable(): Observable<SignInState> = Observable.never()
                override fun getGigyaAuthHeader(): io.reactivex.rxjava3.core.Single<String> = io.reactivex.rxjava3.core.Single.just("")
                override fun setUserDetails(account: com.global.guacamole.data.signin.UserAccountDetails) = io.reactivex.rxjava3.core.Completable.complete()
                override fun changeBrazeUser(uid: String) = Unit
                override fun signOut() = io.reactivex.rxjava3.core.Completable.complete()
            })
            // An unstubbed mock for the features config.
            PlaylistPlaybarPresenter_MembersInjector.injectFeaturesConfigModel(it, mock())
            PlaylistPlaybarPresenter_MembersInjector.injectResourceProvider(it, ResourceProvider(context))
        }
    }

    /**
     * 40 rounds of idling the main looper and sleeping 50 ms, at least two seconds in all, so
     * background network work can post results that the next idle then runs.
     */
    private fun idleMain() = repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
}
