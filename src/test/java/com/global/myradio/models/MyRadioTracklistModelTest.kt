package com.global.myradio.models

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.global.configuration.configurationDependenciesModule
import com.global.corecontracts.stations.ILocalizationModel
import com.global.error.errorModule
import com.global.guacamole.playback.tracks.models.ITrackDetailsModelProvider
import com.global.guacamole.storage.Preferences
import com.global.myradio.injection.MyRadioId
import com.global.myradio.myRadioModule
import com.global.stations.StationsModel
import com.global.stations.localization.LocalizationModel
import com.global.stations.stationsModule
import com.sylerio.guacamole.goOnline
import com.sylerio.guacamole.networkShell
import com.sylerio.guacamole.networkUtilsModule
import com.sylerio.guacamole.playback.TrackDetailsModelProvider
import com.sylerio.guacamole.preferences.BrandPreferences
import com.sylerio.guacamole.storage.RoomTrayReader
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendServer

/** Job 42: a brand's MyRadio tracklist comes from its MyRadio station at the backend, through myRadioModule. */
@RunWith(RobolectricTestRunner::class)
class MyRadioTracklistModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendServer().start()

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun theCurrentTrackAndTheUpcomingOnesAreTheStationsPlaylistAndAVoteReachesTheStation() {
        goOnline(context)
        val koin = startKoin {
            androidContext(context)
            modules(
                networkShell(context, backend), networkUtilsModule, configurationDependenciesModule, stationsModule, errorModule, myRadioModule,
                // What the app shell's shared module gives MyRadio.
                module {
                    single { StationsModel(get(), get()) }
                    single<ILocalizationModel> { LocalizationModel(get(), get(), BrandPreferences(RoomTrayReader(context)), Preferences) }
                    single<ITrackDetailsModelProvider> { TrackDetailsModelProvider(get(), get()) }
                    single { UpcomingTracksTracker() }
                }
            )
        }.koin
        val heart = koin.get<StationsModel>().stationsObservable.blockingFirst().first { it.universalId == "heart" }

        val tracklist = koin.get<MyRadioTracklistModel> { parametersOf(heart) }.getTracklist(heart)
            .filter { !it.currentTrack?.imageUrl?.getImageUrl(100).isNullOrEmpty() }.timeout(10, TimeUnit.SECONDS).toBlocking().first()

        assertEquals("Feel Good Inc", tracklist.currentTrack?.title)
        // Its images come from the track API that Heart's localisation names.
        assertEquals("${backend.url}herald/tracks/9001.png", tracklist.currentTrack?.imageUrl?.getImageUrl(100))
        assertEquals(listOf("Summer Nights", "Advert", "Northern Lights"), tracklist.upcomingTracks.map { it.title })
        assertTrue("POST /myradio/stations/heart" in backend.requests)

        val current = (tracklist.currentTrack as MyRadioTrackInfo).track
        koin.get<MyRadioEventModel>().reportThumbDown(MyRadioId.fromBrand(heart), current)
        val deadline = System.currentTimeMillis() + 10_000
        while ("POST /myradio/events" !in backend.requests && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertTrue("POST /myradio/events" in backend.requests)
    }
}
