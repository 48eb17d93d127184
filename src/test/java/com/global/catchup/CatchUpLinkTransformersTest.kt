package com.global.catchup

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.global.catchup.api.Api
import com.global.configuration.configurationDependenciesModule
import com.global.core.analytics.data.ReferrerParameters
import com.global.navigation.links.ScheduleLink
import com.global.navigation.links.ShowEpisodeLink
import com.sylerio.guacamole.goOnline
import com.sylerio.guacamole.networkShell
import com.sylerio.guacamole.networkUtilsModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import standin.backend.BackendServer

/** Jobs 73 and 75: the links NavigatorBehavior converts before it shows a catch-up screen. */
@RunWith(RobolectricTestRunner::class)
class CatchUpLinkTransformersTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendServer().start()

    /** The two definitions of catchUpModule (catchup/Dependencies.kt, not compiling yet) that the transformer needs. */
    private val catchUp = module {
        single<Api> { Api.Impl(get()) }
        singleOf(::ShowEpisodeLinkTransformer)
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun aShowEpisodeFromALayoutIsLookedUpAndOpensUnderItsShow() {
        goOnline(context)
        val koin = startKoin {
            androidContext(context)
            modules(networkShell(context, backend), networkUtilsModule, configurationDependenciesModule, catchUp)
        }.koin
        val transformer = koin.get<ShowEpisodeLinkTransformer>()
        val referrer = ReferrerParameters(recommendationId = "r1")

        val converted = transformer.convertLink(ShowEpisodeLink("catchup/episodes/ce1", referrerParameters = referrer)).blockingGet()

        assertEquals("s1" to "catchup/episodes/ce1", converted.origin to converted.href)
        assertSame(referrer, converted.referrerParameters)
        // An episode the backend doesn't know fails, so the navigator shows the link unconverted.
        val error = transformer.convertLink(ShowEpisodeLink("catchup/episodes/none")).test().await().errors().single()
        assertTrue(error is HttpException)
    }

    @Test
    fun aScheduleGivenByAddressOpensByTheStationIdItEndsWith() {
        val transformer = ScheduleLinkTransformer()
        val byStation = ScheduleLink(stationId = "7")

        assertEquals("12", transformer.convertLink(ScheduleLink(scheduleUrl = "schedule/stations/12/")).stationId)
        assertSame(byStation, transformer.convertLink(byStation))
    }
}
