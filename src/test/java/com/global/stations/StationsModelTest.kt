/*
 * Brings the device online and starts Koin with the network shell pointed at a local
 * BackendServer, plus the network utility, configuration and stations modules. It then builds a
 * StationsModel from two Koin lookups. The first station list the model emits must pair each brand
 * name with its id in the given order, and the first station's logo URL must sit under the
 * backend's URL.
 */
package com.global.stations

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.global.configuration.configurationDependenciesModule
import com.sylerio.guacamole.goOnline
import com.sylerio.guacamole.networkShell
import com.sylerio.guacamole.networkUtilsModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendServer

/** Job 126: the station list comes from the backend's services, through the app's network and configuration modules. */
@RunWith(RobolectricTestRunner::class)
class StationsModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendServer().start()

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    @Test
    fun stationsAreTheBackendsRadioServicesWithTheirBrandIdsInSortOrder() {
        goOnline(context)
        val koin = startKoin {
            androidContext(context)
            modules(networkShell(context, backend), networkUtilsModule, configurationDependenciesModule, stationsModule)
        }.koin
        // Both constructor arguments are resolved by type from the Koin context started just
        // above.
        val model = StationsModel(koin.get(), koin.get())

        // blockingFirst waits for the first emitted list only; no later emissions are read.
        val stations = model.stationsObservable.blockingFirst()

        assertEquals(listOf("Heart" to 1, "Classic" to 3), stations.map { it.brandName to it.id })
        // Logos sit under the herald URL that the global config gives (job 120's chain).
        assertEquals("${backend.url}herald/logos/heart.png", stations.first().selectorLogoUrl)
    }
}
