package com.global.user

import android.content.Context
import com.global.core.ConnectivityManagerWrapper
import com.global.core.IResourceProvider
import com.global.core.MessageBus
import com.global.core.injection.Rx3SchedulerProvider
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.brand.AppBrand
import com.global.guacamole.brand.BrandProvider
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.playback.ISyncWorkerManager
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.storage.DataStore
import com.global.guacamole.storage.Preferences
import com.global.guacamole.storage.UserPreferences
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.sylerio.guacamole.utils.ResourceProvider
import org.koin.core.module.Module
import org.koin.dsl.module
import org.mockito.kotlin.mock

/**
 * What the app shell's sharedModule gives userModule; playback is not used by
 * the account code under test.
 */
fun userShell(context: Context, syncWorkerManager: ISyncWorkerManager = object : ISyncWorkerManager { override fun startAutoFetch() = Unit }): Module = module {
    single<IStreamObservable> { mock() }
    single<IStreamMultiplexer> { mock() }
    single { UserPreferences }
    single<BrandProvider> { object : BrandProvider { override val appBrand = AppBrand.Global; override fun brandId() = -1 } }
    single { syncWorkerManager }
    single<SchedulerProvider> { Rx3SchedulerProvider() }
    single<IResourceProvider> { ResourceProvider(context) }
    single<IMessageBus> { MessageBus() }
    single { ConnectivityManagerWrapper(context, Preferences) }
    single { Gson() }
    single<Lazy<DataStore>> { lazy { get<DataStore>() } }
}

/** The app starts Firebase before anything logs to Crashlytics; a test run sends no reports. */
fun startFirebase(context: Context) {
    // Crashlytics passes a crash on to the default handler it finds, or ends the process when there is none (Android
    // always has one; a JVM has none): a late error on a thread another test left running would end the test JVM.
    if (Thread.getDefaultUncaughtExceptionHandler() == null) {
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.print("Exception in thread \"${thread.name}\" "); e.printStackTrace() }
    }
    if (FirebaseApp.getApps(context).isEmpty()) {
        FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("test").build())
    }
    FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false)
}
