/*
 * Two helpers prepare a Robolectric test. goOnline gives the active network a capabilities object
 * that carries the internet capability. networkShell builds a Koin module of singletons that other
 * modules resolve. Its DataStore is created on first resolution and blocks until BFF_URL holds the
 * backend's URL before it is handed out, so every consumer reads that URL.
 */
package com.sylerio.guacamole

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.global.core.VersionUtils
import com.global.core.storage.DataStoreFactoryImpl
import com.global.guacamole.UrlLengthValidator
import com.global.guacamole.storage.DataStore
import com.global.guacamole.storage.Preferences
import com.global.logger.api.crashlytics.CrashlyticsLogger
import com.global.logger.api.crashlytics.ICrashlyticsLogger
import org.koin.core.module.Module
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.backend.BackendServer

/** The device is online, as the app's connectivity checks read it. */
fun goOnline(context: Context) {
    val manager = context.getSystemService(ConnectivityManager::class.java)
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    // The capabilities are bound to whichever network the shadow manager reports as active, so a
    // capability check on that network finds NET_CAPABILITY_INTERNET.
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
}

/**
 * What the app shell's shared module gives networkUtilsModule and
 * configurationDependenciesModule; the store points BFF_URL at the backend stand-in.
 */
fun networkShell(context: Context, backend: BackendServer): Module = module {
    single<DataStore> { DataStoreFactoryImpl(context).create("test", emptySet()).apply { put("BFF_URL", backend.url).blockingAwait() } }
    single { Preferences }
    single { VersionUtils(context) }
    single { UrlLengthValidator(2000) }
    single<ICrashlyticsLogger> { CrashlyticsLogger }
}
