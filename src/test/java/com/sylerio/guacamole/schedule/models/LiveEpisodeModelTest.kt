package com.sylerio.guacamole.schedule.models

import com.global.core.schedule.utils.EpisodeTrackInfoFactory
import com.global.guacamole.utils.time.TimeProxy
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.injection.InjectorProvider
import java.time.Instant
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 35 (live part): the show on air on a station comes from the schedule at its localisation's schedule URL,
 * through the app's Dagger graph (MainModule's schedule observable on NetworkMainModule's schedule API).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class LiveEpisodeModelTest {

    private val started = StartedApp()
    private val model = InjectorProvider.getMainInjector().liveEpisodeObservable

    @After
    fun tearDown() {
        started.close()
        TimeProxy.clock = System::currentTimeMillis
    }

    @Test
    fun onAirShowIsTheScheduledOneAtThatTimeAndNoneBetweenShows() {
        TimeProxy.clock = { Instant.parse("2026-12-17T07:30:00Z").toEpochMilli() }
        val breakfast = model.getOnAirEpisode("heart").blockingFirst().get()
        assertEquals("Heart Breakfast", breakfast.name)
        assertEquals(Instant.parse("2026-12-17T10:00:00Z").toEpochMilli(), breakfast.finish.time)
        // The live playbar's title for it (LiveTrackInfoModel maps episodes with this factory).
        assertEquals("Heart Breakfast", EpisodeTrackInfoFactory().createLive(breakfast).title)

        TimeProxy.clock = { Instant.parse("2026-12-17T20:00:00Z").toEpochMilli() }
        assertFalse(model.getOnAirEpisode("heart").blockingFirst().isPresent)
        assertEquals(2, started.backend.requests.count { it.startsWith("GET /schedule/heart?from=") })
    }

    @Test
    fun aStationWithoutScheduleFailsInsteadOfClaimingNothingIsOnAir() {
        // Heart London's localisation names no schedule.
        model.getOnAirEpisode("heart-london").test()
            .awaitDone(5, TimeUnit.SECONDS).assertNoValues().assertError(Throwable::class.java)
    }
}
