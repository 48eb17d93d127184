package com.global.webviews

import com.global.webviews.analytics.WebAnalytics
import org.koin.dsl.module

val webModule = module {
    // ChromeTab is an object: every lookup gets the same instance.
    single { ChromeTab }
    single<WebAnalytics> { WebAnalytics.Impl(get()) }
    // LinkWebViewPresenter and ConstructFullArticleLinkInteractor are defined in brandHubsModule.
}
