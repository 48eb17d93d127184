/*
 * Checks the GlobalConfigInteractor and EndpointConfigInteractor that
 * configurationDependenciesModule wires over a local BackendServer. load fetches the features and
 * keeps them in Preferences, and getFeatures reads that store, falling back on built-in defaults
 * when it is empty. setUp builds a fresh Koin graph for each test, and tearDown stops it and
 * closes the server. Preferences outlives the graph, which is why setUp also clears the stored
 * features.
 */
package com.global.configuration.global

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.global.configuration.configurationDependenciesModule
import com.global.corecontracts.configuration.EndpointConfigInteractor
import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.guacamole.storage.Preferences
import com.global.navigation.MainSection
import com.sylerio.guacamole.goOnline
import com.sylerio.guacamole.networkShell
import com.sylerio.guacamole.networkUtilsModule
import org.junit.After
import org.junit.Assert.assertEquals
import java.io.IOException
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendServer

/** Job 120: the global config and features come from the backend stand-in through configurationDependenciesModule. */
@RunWith(RobolectricTestRunner::class)
class GlobalConfigTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The server starts as the field initializes, so each test instance, one per test method, gets
     * its own server and its own request log, which is handed to networkShell.
     */
    private val backend = BackendServer().start()
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        goOnline(context)
        koin = startKoin {
            androidContext(context)
            modules(networkShell(context, backend), networkUtilsModule, configurationDependenciesModule)
        }.koin
        // Preferences is a process-wide object: start each test with no features stored.
        Preferences.globalFeatures.remove()
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun loadStoresTheBackendsFeaturesAndSectionsReadTheirPaths() {
        val config = koin.get<GlobalConfigInteractor>()

        // blockingAwait waits for load to finish and rethrows its failure, so the assertions below
        // read features that were already fetched and stored.
        config.load().blockingAwait()

        assertEquals("podcasts", config.getFeatures().podcasts.url)
        assertEquals(3, config.getFeatures().signIn.freeVisits)
        // A section and an optional id give a path: HOME with no id gives "home", and BRANDHUB
        // with id 5 gives "pages/brand-hub/5".
        assertEquals("home", config.featurePathObservable(MainSection.HOME, null).blockingFirst())
        assertEquals("pages/brand-hub/5", config.featurePathObservable(MainSection.BRANDHUB, 5).blockingFirst())
    }

    @Test
    fun whenTheRemoteFailsTheLoadFailsAndFeaturesComeFromTheLocalStore() {
        val config = koin.get<GlobalConfigInteractor>()
        config.load().blockingAwait()
        // With the server closed, the next fetch has nothing to connect to.
        backend.close()

        // test().await() waits for the Completable to end and records its error instead of
        // throwing it, so the error's type can be checked.
        config.load().test().await().assertError(IOException::class.java)
        // The last fetch, stored locally, outlives the failure…
        assertEquals("podcasts", config.getFeatures().podcasts.url)
        // …and with nothing stored the built-in defaults stand in.
        Preferences.globalFeatures.remove()
        // The default "pages/podcasts" differs from the backend's "podcasts", so each assertion
        // shows which source answered.
        assertEquals("pages/podcasts", config.getFeatures().podcasts.url)
    }

    @Test
    fun theHeraldUrlIsFetchedOnceThenServedFromTheLocalSource() {
        val endpoints = koin.get<EndpointConfigInteractor>()
        // No URL is known before the first fetch, so it reads as empty.
        assertEquals("", endpoints.baseImageUrl)

        // The herald URL is the server's base url with "herald/" appended, and the image URL
        // observable yields the same value.
        assertEquals("${backend.url}herald/", endpoints.heraldUrlObservable.blockingFirst())
        assertEquals("${backend.url}herald/", endpoints.getBaseImageUrlObservable().blockingFirst())

        assertEquals("${backend.url}herald/", endpoints.baseImageUrl)
        // The three reads above caused only one GET /config, so reads after the first come from
        // the locally kept value.
        assertEquals(1, backend.requests.count { it == "GET /config" })
    }
}
