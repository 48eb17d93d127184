package com.global.stations

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import com.global.configuration.configurationDependenciesModule
import com.global.core.VersionUtils
import com.global.core.storage.DataStoreFactoryImpl
import com.global.guacamole.UrlLengthValidator
import com.global.guacamole.storage.DataStore
import com.global.guacamole.storage.Preferences
import com.global.logger.api.crashlytics.CrashlyticsLogger
import com.global.logger.api.crashlytics.ICrashlyticsLogger
import com.sylerio.guacamole.networkUtilsModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.backend.BackendServer

/** Job 126: the station list comes from the backend's services, through the app's network and configuration modules. */
@RunWith(RobolectricTestRunner::class)
class StationsModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendServer().start()

    /** What the app shell's shared module provides; the store points BFF_URL at the stand-in. */
    private val shell = module {
        single<DataStore> { DataStoreFactoryImpl(context).create("test", emptySet()).apply { put("BFF_URL", backend.url).blockingAwait() } }
        single { Preferences }
        single { VersionUtils(context) }
        single { UrlLengthValidator(2000) }
        single<ICrashlyticsLogger> { CrashlyticsLogger }
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    /** The device is online. */
    private fun online() {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    @Test
    fun stationsAreTheBackendsRadioServicesWithTheirBrandIdsInSortOrder() {
        online()
        val koin = startKoin {
            androidContext(context)
            modules(shell, networkUtilsModule, configurationDependenciesModule, stationsModule)
        }.koin
        val model = StationsModel(koin.get(), koin.get())

        val stations = model.stationsObservable.blockingFirst()

        assertEquals(listOf("Heart" to 1, "Classic" to 3), stations.map { it.brandName to it.id })
        // Logos sit under the herald URL that the global config gives (job 120's chain).
        assertEquals("${backend.url}herald/logos/heart.png", stations.first().selectorLogoUrl)
    }
}
