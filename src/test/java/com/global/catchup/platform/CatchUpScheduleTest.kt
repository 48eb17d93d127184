/*
 * Starts a small Koin graph over a local BackendServer and checks the catch-up API calls and the
 * episode repository against the backend's responses. The module below wires Api, its catchup
 * client and the network repository. goOnline runs before Koin starts, and tearDown stops Koin
 * before it closes the server.
 */
package com.global.catchup.platform

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.global.catchup.api.Api
import com.global.catchup.api.CatchUpApi
import com.global.catchup.domain.CatchUpEpisodesRepository
import com.global.configuration.configurationDependenciesModule
import com.global.guacamole.utils.DateUtils
import com.sylerio.guacamole.goOnline
import com.sylerio.guacamole.networkShell
import com.sylerio.guacamole.networkUtilsModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import standin.backend.BackendServer

/** Jobs 72, 73 and 75: the catch-up schedule by station and day, and one episode, from the BFF. */
@RunWith(RobolectricTestRunner::class)
class CatchUpScheduleTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The server starts when the instance is built. Its url is the base of absolute URLs such as
     * the logo.
     */
    private val backend = BackendServer().start()

    /** The definitions of catchUpModule (catchup/Dependencies.kt) that these need. */
    private val catchUp = module {
        single<Api> { Api.Impl(get()) }
        // As a factory, this reads the catchup client from the Api singleton on every lookup.
        factory { get<Api>().catchup }
        // The cast makes Koin register the entry under CatchUpEpisodesRepository, the type the
        // test asks for.
        factory { NetworkCatchUpEpisodesRepository(get()) as CatchUpEpisodesRepository }
    }

    @After
    fun tearDown() {
        // Stops the global Koin started in the test so the next test can start its own.
        stopKoin()
        backend.close()
    }

    @Test
    fun stationsDaysAndEpisodesComeFromTheSchedule() {
        goOnline(context)
        val koin = startKoin {
            androidContext(context)
            modules(networkShell(context, backend), networkUtilsModule, configurationDependenciesModule, catchUp)
        }.koin
        val api = koin.get<CatchUpApi>()

        val brands = api.schedule().blockingGet().brands
        assertEquals(listOf(1, 3, 99), brands.map { it.brandId })
        // The expected URL is backend.url followed directly by a relative path, so backend.url is
        // expected to end with a slash.
        assertEquals("${backend.url}herald/logos/heart.png", brands.first().logoUrl)

        val days = api.scheduleBrand(1).blockingGet().scheduleDates
        // The dates are formatted back as yyyy-MM-dd, so only the calendar day is compared.
        assertEquals(listOf("2026-12-15", "2026-12-16"), days.map { DateUtils.formatDate(it.date, "yyyy-MM-dd") })
        assertEquals(listOf("ce1", "ce2"), days.last().episodes.map { it.id })
        // Station 5 is expected to fail with an HttpException, not to return an empty list.
        // test().await() waits for that error.
        assertTrue(api.scheduleBrand(5).test().await().errors().single() is HttpException)

        val episode = koin.get<CatchUpEpisodesRepository>().episodeById("ce1").blockingGet()
        assertEquals(Triple("ce1", "Breakfast", "s1"), Triple(episode.episodeId, episode.title, episode.showId))
    }
}
