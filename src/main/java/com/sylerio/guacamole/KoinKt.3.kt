package com.sylerio.guacamole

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
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Each module is a top-level val, so its definitions are declared once per process and reused
 * wherever the module is loaded.
 */
val analyticsModule = module {
    // One Analytics instance serves requests for both Analytics and AnalyticsLogger.
    singleOf(::Analytics) { bind<AnalyticsLogger>() }
    // Resolved once, so the foreground injector must be ready at first request; later changes to
    // it are not seen.
    single { InjectorProvider.getForegroundInjector().foregroundAnalytics as ForegroundAnalytics } bind IForegroundAnalytics::class
    // Needs CastSessionAnalytics in the graph; the manager receives only that one entry.
    single<IBackgroundAnalyticsManager> { BackgroundAnalyticsManager(listOf(get<CastSessionAnalytics>())) }
    // All seven arguments are resolved by type; any without a definition makes the first request
    // fail.
    single {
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
    // Crashlytics for the brand hub and video screens, a no-op until Firebase is initialised.
    single<CrashlyticsLogger> { CrashlyticsLoggerImpl(androidContext()) }
}

val streamPlaybackModule = module { StreamPlaybackModuleDeclaration(this) }

val sharedModule = module { SharedModuleDeclaration(this) }
