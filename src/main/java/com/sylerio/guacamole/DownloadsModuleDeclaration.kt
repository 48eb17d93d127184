/*
 * Registers the download stack as singletons, each built on first request and then shared.
 */
package com.sylerio.guacamole

import com.global.core.ConnectivityManagerWrapper
import com.sylerio.guacamole.analytics.DownloadsAnalytics
import com.sylerio.guacamole.storage.IDownloadManagerHelper
import com.sylerio.guacamole.storage.IDownloadManagerRequestCreator

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val downloadsModule = module {
    single<IDownloadManagerRequestCreator>(definition = DownloadManagerRequestCreatorDefinition)
    // Depends on the request creator above and on types registered elsewhere, such as
    // IRedirectRepository from appModule.
    single<IDownloadManagerHelper>(definition = DownloadManagerHelperDefinition)
    single<ConnectivityManagerWrapper>(definition = ConnectivityManagerWrapperDefinition)
    singleOf(::DownloadsAnalytics)
}
