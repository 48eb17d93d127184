/*
 * Declares Koin modules that register app-wide singletons for utilities, network connectivity,
 * HTTP and API access, and analytics. Each single is built lazily the first time it is requested,
 * and its get() calls are resolved against every module loaded into Koin, so the order of
 * declarations does not matter. The HTTP client provider owns one disk cache, and ApiFactory
 * builds on that same provider.
 */
package com.sylerio.guacamole

import com.global.core.NetworkUtils
import com.global.core.accessibility.utils.AccessibilityUtils
import com.global.guacamole.api.ApiFactory
import com.global.guacamole.api.HttpClientProvider
import com.global.guacamole.api.IHttpClientProvider
import com.global.guacamole.utils.INetworkAvailabilityProvider
import com.global.guacamole.utils.okhttp.UserAgentProvider
import com.sylerio.guacamole.network.UserAgentProviderImpl
import com.sylerio.guacamole.network.rx3.ConnectivityObservable
import com.sylerio.guacamole.utils.TelephonyIntentDispatcher
import okhttp3.Cache
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.bind
import org.koin.dsl.module
import java.io.IOException
import com.global.cast.impl.analytics.CastSessionAnalytics
import com.global.core.IForegroundAnalytics
import com.global.core.analytics.AnalyticsLogger
import com.global.guacamole.types.CrashlyticsLogger
import com.sylerio.guacamole.analytics.Analytics
import com.sylerio.guacamole.analytics.BackgroundAnalyticsManager
import com.sylerio.guacamole.analytics.ForegroundAnalytics
import com.sylerio.guacamole.analytics.IBackgroundAnalyticsManager
import com.sylerio.guacamole.analytics.RudderClientProvider
import com.sylerio.guacamole.analytics.RudderStackAnalyticsFacade
import com.sylerio.guacamole.analytics.crash.CrashlyticsLoggerImpl
import com.sylerio.guacamole.injection.InjectorProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf

val mainUtilsModule = module {

    single<TelephonyIntentDispatcher> { telephonyIntentDispatcherDefinition(get()) }

    single {
        AccessibilityUtils(androidApplication().applicationContext)
    }

}

val networkUtilsModule = module {
    // rx3 wrapper around the rx2 connectivity observable
    single {
        // get() resolves the rx2 IConnectivityObservable declared just below. This instance is
        // also exposed under the rx3 interface.
        ConnectivityObservable(get())
    } bind com.global.guacamole.network.rx3.IConnectivityObservable::class

    single<com.global.guacamole.network.rx2.IConnectivityObservable> {
        com.sylerio.guacamole.network.rx2.ConnectivityObservable(androidApplication().applicationContext)
    }

    // This is a separate, non-reactive observable. It shares no state with the rx2 instance.
    single<com.global.guacamole.network.IConnectivityObservable> {
        com.sylerio.guacamole.network.ConnectivityObservable(androidApplication().applicationContext)
    }

    single<UserAgentProvider> {
        UserAgentProviderImpl(
                applicationContext = androidApplication().applicationContext,
                versionUtils = get()
        )
    }

    single<IHttpClientProvider> {
        val context = androidApplication().applicationContext

        // 8388608 bytes is 8 × 1024 × 1024, or 8 MiB.
        val cacheMaxValue = 8388608L
        val cache = Cache(context.cacheDir, cacheMaxValue)
        try {
            // Each time this singleton is first created, responses cached on disk by earlier runs
            // are cleared. An IOException is only printed, so the client is still built.
            cache.evictAll()
        } catch (exception: IOException) {
            exception.printStackTrace()
        }

        // The lambda checks network availability again on every call rather than once at creation.
        HttpClientProvider(
                networkAvailabilityProvider = INetworkAvailabilityProvider { NetworkUtils.isNetworkAvailable(context) },
                userAgentProvider = get(),
                cache = cache,
                urlLengthValidator = get(),
                1,
                false,
		crashlyticsLogger = get()
        )
    }

    single {
        // Every API built by the factory shares the one IHttpClientProvider and its cache.
        ApiFactory(get<IHttpClientProvider>())
    }
}

val analyticsModule = module {
    singleOf(::Analytics) { bind<AnalyticsLogger>() }
    // Koin does not construct this instance but takes it from the foreground injector. The cast
    // throws if that object is not a ForegroundAnalytics.
    single { InjectorProvider.getForegroundInjector().foregroundAnalytics as ForegroundAnalytics } bind IForegroundAnalytics::class
    // The background manager is given a list holding only the CastSessionAnalytics instance.
    single<IBackgroundAnalyticsManager> { BackgroundAnalyticsManager(listOf(get<CastSessionAnalytics>())) }
    single {
        // Koin resolves all seven constructor arguments by type, in order.
        RudderStackAnalyticsFacade(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    single { RudderClientProvider.provideRudderClient(get()) }
    // The Crashlytics logger of the classes that take the guacamole.types interface.
    single<CrashlyticsLogger> { CrashlyticsLoggerImpl(androidContext()) }
}

/**
 * The declaration object fills this module through the module DSL receiver.
 */
val streamPlaybackModule = module { StreamPlaybackModuleDeclaration(this) }

val sharedModule = module { SharedModuleDeclaration(this) }
