/*
 * Runs MyRadioPlayerModel against a local BackendServer, with the real network, configuration,
 * stations and MyRadio modules. The stream multiplexer and the stream player are Mockito mocks
 * that record their calls. The test starts Koin itself, picks the classic station from
 * StationsModel, attaches the player and plays a MyRadio identifier. It then waits until the
 * backend has seen two station requests, skips, and verifies that the multiplexer was asked to
 * play the brand live. tearDown stops Koin and closes the server after each test.
 */
package com.global.myradio.streams

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.global.configuration.configurationDependenciesModule
import com.global.core.IResourceProvider
import com.global.core.analytics.AnalyticsLogger
import com.global.core.analytics.data.Subplatform
import com.global.core.injection.Rx3SchedulerProvider
import com.global.core.player.IStreamPlayer
import com.global.core.player.models.VariableUrlsProvider
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.corecontracts.stations.ILocalizationModel
import com.global.error.errorModule
import com.global.guacamole.MyRadioComplianceModel
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.playback.IStreamProgressObservable
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.playback.streams.identifiers.MyRadioStreamIdentifier
import com.global.guacamole.storage.Preferences
import com.global.guacamole.storage.UserPreferences
import com.global.myradio.models.UpcomingTracksTracker
import com.global.myradio.myRadioModule
import com.global.stations.StationsModel
import com.global.stations.localization.LocalizationModel
import com.global.stations.stationsModule
import com.sylerio.guacamole.goOnline
import com.sylerio.guacamole.networkShell
import com.sylerio.guacamole.networkUtilsModule
import com.sylerio.guacamole.preferences.BrandPreferences
import com.sylerio.guacamole.storage.RoomTrayReader
import io.reactivex.rxjava3.core.Observable
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.mockito.kotlin.any
import org.mockito.kotlin.doReturn
import org.mockito.kotlin.mock
import org.mockito.kotlin.never
import org.mockito.kotlin.verify
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendServer

/**
 * Job 42: a skip is sent to the station; skipping the last queued track, when the station has no
 * other, takes MyRadio back to the brand's live station.
 */
@RunWith(RobolectricTestRunner::class)
class MyRadioPlayerModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The server starts as the instance is built, so networkShell can point at it before Koin
     * starts; tearDown closes it.
     */
    private val backend = BackendServer().start()
    private val multiplexer = mock<IStreamMultiplexer>()
    private val streamPlayer = mock<IStreamPlayer>()

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    /**
     * Polls done for up to 10 s of wall time, idling the main looper and sleeping 20 ms between
     * checks, so both looper work and real time advance. It returns silently on timeout, and the
     * verify or assertion that follows then fails.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun skippingTheLastQueuedTrackGoesBackToLive() {
        goOnline(context)
        val koin = startKoin {
            androidContext(context)
            modules(
                networkShell(context, backend), networkUtilsModule, configurationDependenciesModule, stationsModule, errorModule, myRadioModule,
                // What the app shell's shared module and the playback service give MyRadio;
                // the multiplexer and the player record what they are asked.
                module {
                    single { StationsModel(get(), get()) }
                    // The localization model reads brand preferences through a RoomTrayReader on
                    // the test context, plus the global Preferences object.
                    single<ILocalizationModel> { LocalizationModel(get(), get(), BrandPreferences(RoomTrayReader(context)), Preferences) }
                    single { UpcomingTracksTracker() }
                    single { VariableUrlsProvider() }
                    single { MyRadioComplianceModel(Preferences) }
                    single { UserPreferences }
                    single<SchedulerProvider> { Rx3SchedulerProvider() }
                    single { multiplexer }
                    // The stream status and progress observables never emit, so the only playback
                    // input the model gets is the calls the test makes.
                    single<IStreamObservable> { mock { on { onStreamStatusChanged() } doReturn Observable.never() } }
                    single<IStreamProgressObservable> { mock { on { getStreamProgressObservable() } doReturn Observable.never() } }
                    single<AnalyticsLogger> { mock() }
                    single<IMessageBus> { mock() }
                    single<IResourceProvider> { mock() }
                }
            )
        }.koin
        // Set before play, so the compliance model built on Preferences reads the terms as
        // accepted.
        Preferences.hasAcceptedMyRadioCompliance.put(true)
        // blockingFirst waits for the first station list from the backend; first throws
        // NoSuchElementException if no station has the universalId "classic".
        val classic = koin.get<StationsModel>().stationsObservable.blockingFirst().first { it.universalId == "classic" }
        val model = koin.get<MyRadioPlayerModel>()
        // attach comes before play so the model has the player to drive.
        model.attach(streamPlayer)
        model.play(MyRadioStreamIdentifier(classic, 503), 0)
        // The queue holds the station's one track; asking again brings nothing new.
        waitFor { backend.requests.count { it == "POST /myradio/stations/classic" } == 2 }
        // Before the skip, the model has not fallen back to live, so playLive has had no call.
        verify(multiplexer, never()).playLive(any(), any())

        // Skipping the only queued track sends a skip event and, with no further track, falls back
        // to live.
        model.skip(false)
        waitFor { "POST /myradio/events" in backend.requests }
        // Matches the same station object and Subplatform.APP.
        verify(multiplexer).playLive(classic, Subplatform.APP)
        // Checked again after the wait, because waitFor does not fail on timeout.
        assertTrue("POST /myradio/events" in backend.requests)
    }
}
