/*
 * Builds the app's Koin module around a CastContext that the caller supplies, so the cast context
 * exists before any definition is resolved. Singletons are created once per container and then
 * shared, while factories build a new presenter on each request.
 */
package com.sylerio.guacamole

import com.global.catchup.subscriptions.ShowSubscriber
import com.google.android.gms.cast.framework.CastContext
import com.sylerio.guacamole.batteryoptimisation.OptimizationChecker
import com.sylerio.guacamole.localization.presenters.LocalizationPresenter
import com.sylerio.guacamole.main.presenters.MainPresenter
import com.sylerio.guacamole.mydownloads.listing.presenters.MyDownloadsShowPresenter
import com.sylerio.guacamole.mydownloads.main.presenters.MyDownloadsPresenter
import com.sylerio.guacamole.playback.notification.MessageNotificationHandler
import com.sylerio.guacamole.repository.IRedirectRepository
import com.sylerio.guacamole.repository.RedirectRepository

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val appModule: (CastContext) -> Module = { castContext ->
    module {
        single(definition = ShowSubscriberDefinition)
        // factoryOf builds MainPresenter by resolving each constructor parameter from the
        // container, giving a new instance per request.
        factoryOf(::MainPresenter)
        singleOf(::MessageNotificationHandler)
        // Returns the captured castContext, so every consumer gets the same instance that was
        // passed to appModule.
        single { castContext }

        // My Downloads module
        factory(definition = MyDownloadsPresenterFactory)
        factory(definition = MyDownloadsShowPresenterFactory)

        // Registers RedirectRepository once and also binds it to IRedirectRepository, so lookups
        // by the interface type resolve to this same single instance.
        singleOf(::RedirectRepository) { bind<IRedirectRepository>() }

        single(definition = OptimizationCheckerFactory)

        factory(definition = LocalizationPresenterDefinition)
    }
}
