/*
 * Declares the Koin module for the settings feature, telling the container how to build its
 * presenters, interactors, repositories, analytics and view model. Each get() is resolved by type
 * when the object is requested, so the order of definitions here does not matter. Single
 * definitions give one shared instance, while factory builds a new one on every request. The
 * repositories reach the network through the shared Api instance, and the brand presenter and
 * linking view model need parameters supplied by the caller.
 */
package com.global.settings

import com.global.brandhub.api.BrandConfig
import com.global.guacamole.brand.BrandData
import com.global.settings.alexa.AlexaInteractor
import com.global.settings.brand.presenters.BrandSettingsPresenter
import com.global.settings.domain.LinkingAnalytics
import com.global.settings.domain.LinkingRepository
import com.global.settings.domain.SettingsRepository
import com.global.settings.platform.Api
import com.global.settings.platform.LinkingAnalyticsImpl
import com.global.settings.platform.LinkingRepositoryImpl
import com.global.settings.platform.SettingsRepositoryImpl
import com.global.settings.qrcode.NotificationQRInteractor
import com.global.settings.qrcode.NotificationQRPresenter
import com.global.settings.qrcode.QRBitmapFactory
import com.global.settings.sleep.SleepNotificationHelper
import com.global.settings.ui.SettingsPresenter
import com.global.settings.ui.linking.LinkingViewModel
import com.global.userconsent.GetSourcePointParamsInteractor
import com.sylerio.audioservice.notification.SleepNotificationBuilder
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

val settingsModule = module {
    factory { NotificationQRPresenter(get(), get()) }
    factory { NotificationQRInteractor(get()) }
    factory { QRBitmapFactory() }
    single<Api> { Api.Impl(get()) }
    single<SettingsAnalytics> { SettingsAnalytics.Impl(get()) }
    single<LinkingAnalytics> { LinkingAnalyticsImpl(get()) }
    // Because of bind, a request for SleepNotificationBuilder gets this same single helper
    // instance.
    single {
        SleepNotificationHelper(
            get(),
            get(),
            get(),
            get()
        )
    }.bind(SleepNotificationBuilder::class)
    factory {
        SettingsPresenter(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // Callers must pass a BrandData through parametersOf; Koin then fills in the remaining
    // arguments by type.
    factory { (brandData: BrandData) ->
        BrandSettingsPresenter(
            get<SettingsAnalytics>(),
            brandData,
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    factory { AlexaInteractor(get(), get(), get(), get(), get()) }
    factory { AlexaInteractor.AlexaAppUtil() }
    factory { GetSourcePointParamsInteractor(get()) }
    // A new repository is built on each request, but all of them share the settingsApi of the
    // single Api.
    factory<SettingsRepository> { SettingsRepositoryImpl(get<Api>().settingsApi) }
    factory<LinkingRepository> { LinkingRepositoryImpl(get<Api>().linkingApi) }
    // The caller supplies the brand config list when creating the view model, and Koin keeps the
    // view model for the lifetime of its owner.
    viewModel { (brandConfigs: List<BrandConfig>) ->
        LinkingViewModel(
            get(),
            brandConfigs,
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
