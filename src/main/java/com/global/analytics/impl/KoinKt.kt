/*
 * Koin module for the analytics implementation, not created at start.
 */
package com.global.analytics.impl

import com.global.analytics.api.FirebaseAnalyticsFacade
import com.global.logger.api.crashlytics.CrashlyticsLogger
import com.global.logger.api.crashlytics.ICrashlyticsLogger
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val analyticsImplModule: Module = module(createdAtStart = false) {

    // API
    factoryOf(::FirebaseAnalyticsFacadeImpl) { bind<FirebaseAnalyticsFacade>() }
    // Hands out the one CrashlyticsLogger object.
    single<ICrashlyticsLogger> { CrashlyticsLogger }
}
