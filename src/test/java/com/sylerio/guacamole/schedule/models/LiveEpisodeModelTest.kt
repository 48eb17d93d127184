package com.sylerio.guacamole.schedule.models

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.global.catchup.api.IScheduleObservable
import com.global.configuration.configurationDependenciesModule
import com.global.core.schedule.utils.EpisodeTrackInfoFactory
import com.global.corecontracts.configuration.IServicesConfigModel
import com.global.guacamole.data.bff.config.BffApiFactory
import com.global.guacamole.data.schedule.ScheduleApi
import com.global.guacamole.utils.time.TimeProxy
import com.global.stations.stationsModule
import com.sylerio.guacamole.goOnline
import com.sylerio.guacamole.networkShell
import com.sylerio.guacamole.networkUtilsModule
import com.sylerio.guacamole.utils.uri.UrlParameterizer_Factory
import java.time.Instant
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import retrofit2.HttpException
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendServer

/** Job 35 (live part): the show on air on a station comes from the schedule at its localisation's schedule URL. */
@RunWith(RobolectricTestRunner::class)
class LiveEpisodeModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendServer().start()

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
        TimeProxy.clock = System::currentTimeMillis
    }

    @Test
    fun onAirShowIsTheScheduledOneAtThatTimeAndNoneBetweenShows() {
        val model = liveEpisodeModel()

        TimeProxy.clock = { Instant.parse("2026-12-17T07:30:00Z").toEpochMilli() }
        val breakfast = model.getOnAirEpisode("heart").blockingFirst().get()
        assertEquals("Heart Breakfast", breakfast.name)
        assertEquals(Instant.parse("2026-12-17T10:00:00Z").toEpochMilli(), breakfast.finish.time)
        // The live playbar's title for it (LiveTrackInfoModel maps episodes with this factory).
        assertEquals("Heart Breakfast", EpisodeTrackInfoFactory().createLive(breakfast).title)

        TimeProxy.clock = { Instant.parse("2026-12-17T20:00:00Z").toEpochMilli() }
        assertFalse(model.getOnAirEpisode("heart").blockingFirst().isPresent)
        assertEquals(2, backend.requests.count { it.startsWith("GET /schedule/heart?from=") })
    }

    @Test
    fun aStationWithoutScheduleFailsInsteadOfClaimingNothingIsOnAir() {
        liveEpisodeModel().getOnAirEpisode("classic").test()
            .awaitDone(5, TimeUnit.SECONDS).assertError(HttpException::class.java)
    }

    /** Joined as DaggerMainComponent joins them; the schedule observable is MainModule's. */
    private fun liveEpisodeModel(): LiveEpisodeModel {
        goOnline(context)
        val koin = startKoin {
            androidContext(context)
            modules(networkShell(context, backend), networkUtilsModule, configurationDependenciesModule, stationsModule)
        }.koin
        val services = koin.get<IServicesConfigModel>()
        val adapter = ScheduleApiAdapter_Factory.newInstance(
            UrlParameterizer_Factory.newInstance(), koin.get<BffApiFactory>().create(ScheduleApi::class.java)
        )
        val schedule = IScheduleObservable { localizationId, dateFrom, dateTo ->
            adapter.getSchedule(
                services.getLocalizationDetails(localizationId).map { it.features.schedule.url },
                dateFrom,
                dateTo
            )
        }
        return LiveEpisodeModel_Factory.newInstance(schedule)
    }
}
