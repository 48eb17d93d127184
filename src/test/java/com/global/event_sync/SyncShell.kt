/*
 * startSync builds the Koin graph for the sync tests. It joins a shell module of singletons with a
 * network module aimed at the given BackendServer, then adds the configuration, database,
 * event-sync, playback-progress, layout and subsync modules. It marks the device online, starts
 * Koin as the global context and only then stores the signed-in account. Since startKoin is
 * global, a caller has to stop Koin before calling startSync again.
 */
package com.global.event_sync

import android.app.Application
import android.content.Context
import com.global.configuration.configurationDependenciesModule
import com.global.core.BackgroundWatcher
import com.global.core.DependencyKeyPollingWatcher
import com.global.core.IBackgroundWatcher
import com.global.core.IDependencyKeyPollingWatcher
import com.global.core.injection.Rx3SchedulerProvider
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.database.dbModule
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.guacamole.storage.UserPreferences
import com.global.layout.layoutModule
import com.global.playback_progress.playbackProgressModule
import com.global.subsync.subsyncModule
import com.google.gson.Gson
import com.sylerio.guacamole.goOnline
import com.sylerio.guacamole.networkShell
import com.sylerio.guacamole.networkUtilsModule
import io.reactivex.rxjava3.core.Observable
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import standin.backend.BackendServer

/**
 * Starts Koin with the sync modules as Dependencies.start loads them, online, with the user uid
 * signed in. The first two modules are what the app shell's shared module provides; Amplitude's
 * stand-in serves every flag off, so its flag provider stands for a server that turns
 * cross-device sync on.
 */
fun startSync(context: Context, backend: BackendServer, uid: String): Koin {
    val shell = module {
        single { UserPreferences }
        single { Gson() }
        single<SchedulerProvider> { Rx3SchedulerProvider() }
        // The cast throws unless the context passed in is the Application itself; the tests pass
        // ApplicationProvider's application context.
        single<IBackgroundWatcher> { BackgroundWatcher(context as Application) }
        // Two separate watcher instances, told apart only by their qualifiers "hasKeys" and
        // "screenVisible".
        single<IDependencyKeyPollingWatcher>(named("hasKeys")) { DependencyKeyPollingWatcher(context) }
        single<IDependencyKeyPollingWatcher>(named("screenVisible")) { DependencyKeyPollingWatcher(context) }
        single<FeatureFlagProvider> {
            object : FeatureFlagProvider {
                /**
                 * CROSS_DEVICE_SYNC is the only flag that is on; observeState emits that same
                 * answer once, and observePayload emits the default value once.
                 */
                override fun isEnabled(feature: Feature) = feature == Feature.CROSS_DEVICE_SYNC
                override fun <T : Any> observePayload(feature: Feature, defaultValue: T, clazz: Class<T>) = Observable.just(defaultValue)
                override fun observeState(feature: Feature) = Observable.just(isEnabled(feature))
                override fun preloadFeatureFlags() = Unit
            }
        }
    }
    goOnline(context)
    val koin = startKoin {
        androidContext(context)
        modules(networkShell(context, backend), shell, networkUtilsModule, configurationDependenciesModule, dbModule, eventSyncModule, playbackProgressModule, layoutModule, subsyncModule)
    }.koin
    // The account is written after Koin has started, and an empty uid leaves the user signed out.
    UserPreferences.signedInAccount.put(UserAccountDetails(uid = uid))
    return koin
}
