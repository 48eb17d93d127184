/*
 * Checks the in-audio ads coordinator against a local HTTP backend. Koin supplies the networking,
 * consent, location and ad-info dependencies, while the coordinator itself is assembled through
 * AdsModule's provider methods. The test decorates a stream URL, reads the consent and listener id
 * back from its query, and fetches that URL through the shared HTTP client. It then drives one
 * session start and end and polls the backend's recorded requests for the two /sonar events. The
 * backend is started when the test instance is created, and it is closed together with Koin after
 * the test.
 */
package com.global.ads.inaudio

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.global.core.AdInfoProvider
import com.global.core.BackgroundWatcher
import com.global.core.IBackgroundWatcher
import com.global.guacamole.api.IHttpClientProvider
import com.global.guacamole.storage.UserPreferences
import com.global.location.locationDependencies
import com.global.location.platform.LocationModel
import com.global.userconsent.iab.IabConsentStringRepo
import com.global.userconsent.userConsentModule
import com.sylerio.guacamole.analytics.AdInfo
import com.sylerio.guacamole.analytics.AnalyticsInfoProvider
import com.sylerio.guacamole.goOnline
import com.sylerio.guacamole.injection.modules.AdsModule
import com.sylerio.guacamole.networkShell
import com.sylerio.guacamole.networkUtilsModule
import com.sylerio.guacamole.utils.ResourceProvider
import com.sylerio.guacamole.utils.StreamUrlPlayerId
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendServer

/**
 * Job 58: a live stream URL carries the listener's consent string and listener id for the ad
 * server, and the listening session is reported to that server (the backend stand-in).
 */
@RunWith(RobolectricTestRunner::class)
class InAudioStreamAdsCoordinatorImplTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Started as the test instance is built, so each test gets its own server, and its base URL
     * ends in a slash.
     */
    private val backend = BackendServer().start()

    @After
    fun tearDown() {
        // Koin is started globally, and a second startKoin while one is running throws, so the
        // context must be stopped before the next test.
        stopKoin()
        backend.close()
    }

    @Test
    fun theStreamUrlCarriesTheAdParametersAndTheSessionIsReportedUnderItsListenerId() {
        goOnline(context)
        val koin = startKoin {
            androidContext(context)
            modules(
                networkShell(context, backend), networkUtilsModule, userConsentModule, locationDependencies,
                // What the app shell's sharedModule gives.
                module {
                    single { LocationModel(context) }
                    single<IBackgroundWatcher> { BackgroundWatcher(context as Application) }
                    single<AdInfoProvider> { AdInfo(AnalyticsInfoProvider(context)) }
                },
            )
        }.koin
        // Set before decorateUrl is called, because the consent is read when the URL is built and
        // must come back as gdpr_consent.
        koin.get<IabConsentStringRepo>().setConsentString("CONSENT-1")
        // Built as the Dagger graph builds it through AdsModule.
        val ads = AdsModule()
        val dax = ads.providesDax(
            StreamUrlPlayerId(ResourceProvider(context)),
            ads.providesDaxDataCollector(koin.get(), ads.provideAdInfoProvider()),
            ads.providesDaxSender(koin.get()),
        )
        // The coordinator gets its consent repo from ads.provideConsentStringRepo(), not from
        // Koin, so the gdpr_consent assertion expects the value set on Koin's repo to reach it
        // through this provider.
        val coordinator = ads.provideInAudioStreamAds(dax, ads.provideConsentStringRepo(), UserPreferences, ads.provideAdInfoProvider(), koin.get())
        val stream = "${backend.url}streams/heart"

        // blockingGet waits for the Single to emit the decorated URL, and toHttpUrl throws if the
        // result is not a valid HTTP URL.
        val url = coordinator.decorateUrl(stream).blockingGet().toHttpUrl()
        // The double-bang fails the test at once if the decorated URL has no listenerid parameter.
        val listenerId = url.queryParameter("listenerid")!!
        assertEquals("CONSENT-1", url.queryParameter("gdpr_consent"))
        // Without location access no location is sent.
        assertNull(url.queryParameter("lat"))
        // The request goes through the app's own client, which shows the backend serves the
        // decorated URL as it stands; use closes the response.
        koin.get<IHttpClientProvider>().client.newCall(Request.Builder().url(url).build()).execute().use { assertEquals(200, it.code) }

        coordinator.onSessionStarted("Global Player")
        // Waiting for the start event before ending the session keeps the recorded order start,
        // then end.
        awaitSonar(1)
        coordinator.onSessionEnded()
        // awaitSonar returns every /sonar request seen so far, in arrival order, and each one is
        // parsed so its query parameters can be read.
        val events = awaitSonar(2).map { it.toHttpUrl() }
        assertEquals(listOf("start", "end"), events.map { it.queryParameter("event") })
        assertEquals(listOf(listenerId, listenerId), events.map { it.queryParameter("listenerid") })
        assertEquals("Global Player", events[0].queryParameter("app"))

        // The next session is another listener id.
        assertNotEquals(listenerId, coordinator.decorateUrl(stream).blockingGet().toHttpUrl().queryParameter("listenerid"))
    }

    /**
     * Polls up to 100 times with 50 ms sleeps, about 5 seconds in all. The request list is read
     * under the backend's monitor because the server records requests on its own thread. Once at
     * least count requests are in, it returns all of them, which may be more than count. Each is
     * rebuilt as a full URL: "GET /sonar?event=end" becomes the base URL without its trailing
     * slash plus "/sonar?event=end".
     */
    private fun awaitSonar(count: Int): List<String> {
        repeat(100) {
            val sonar = synchronized(backend) { backend.requests.filter { it.startsWith("GET /sonar") } }
            if (sonar.size >= count) return sonar.map { backend.url.trimEnd('/') + it.removePrefix("GET ") }
            Thread.sleep(50)
        }
        // Reached only when the polling ran out before count /sonar requests arrived.
        throw AssertionError("the ad server got no session event")
    }
}
