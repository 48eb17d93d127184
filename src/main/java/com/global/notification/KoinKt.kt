/*
 * Koin module that wires the notification and Braze push features: the API factory, Braze client,
 * processors, account manager, analytics and in-app message listener are shared singletons, while
 * the opt-in interactor, presenters and HTML handler are built anew on each lookup. Dependencies
 * such as BffApiFactory, Context and Preferences come from other loaded modules.
 */
package com.global.notification

import android.content.Context
import com.braze.Braze
import com.global.corecontracts.configuration.EndpointConfigInteractor
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.brand.AppBrand
import com.global.guacamole.data.bff.config.BffApiFactory
import com.global.guacamole.storage.Preferences
import com.global.notification.push.ApiFactory
import com.global.notification.push.BrazeAccountManager
import com.global.notification.push.BrazeHtmlHandler
import com.global.notification.push.BrazeInAppMessageManagerListener
import com.global.notification.push.BrazeNotificationsProcessor
import com.global.notification.push.NotificationsAnalytics
import com.global.notification.push.NotificationsApiFactory
import com.global.notification.push.NotificationsFactory
import com.global.notification.push.optin.PushOptInBrandSelectorPresenter
import com.global.notification.push.optin.PushOptInMainPresenter
import com.global.notification.push.optin.PushOptinInteractor
import com.global.stations.StationsModel
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val notificationsModule = module {
    single<ApiFactory> {
        NotificationsApiFactory(get<BffApiFactory>())
    }

    // Braze.getInstance runs once with the container's Context, so every consumer shares one Braze
    // client.
    single { Braze.getInstance(get<Context>()) }

    singleOf(::BrazeNotificationsProcessor)

    single {
        NotificationsFactory()
    }

    singleOf(::BrazeAccountManager)

    factoryOf(::PushOptinInteractor)

    // Bound to the NotificationsAnalytics type so lookups by that type, such as in the presenter
    // below, get this single Impl.
    singleOf(NotificationsAnalytics::Impl) { bind<NotificationsAnalytics>() }

    // The brand is not in the container, so callers must pass it as a parameter at lookup, for
    // example with parametersOf(brand).
    factory {
        (brand: AppBrand) -> PushOptInMainPresenter(
            get<PushOptinInteractor>(),
            brand,
            get<EndpointConfigInteractor>(),
            get<SchedulerProvider>(),
            get<NotificationsAnalytics>(),
            get<Preferences>(),
            get<StationsModel>()
        )
    }

    factoryOf(::PushOptInBrandSelectorPresenter)

    singleOf(::BrazeInAppMessageManagerListener)
    factoryOf(::BrazeHtmlHandler)
}
