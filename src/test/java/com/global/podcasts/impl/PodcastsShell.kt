package com.global.podcasts.impl

import android.content.Context
import com.global.configuration.configurationDependenciesModule
import com.global.core.ConnectivityManagerWrapper
import com.global.core.IResourceProvider
import com.global.core.MessageBus
import com.global.core.analytics.AnalyticsLogger
import com.global.core.injection.Rx3SchedulerProvider
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.database.dbModule
import com.global.error.errorModule
import com.global.feature_toggle.impl.featureModuleModule
import com.global.guacamole.brand.BrandProvider
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.playback.download.models.IDownloadsModel
import com.global.guacamole.playback.service.IStreamObservable
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.guacamole.storage.DataStoreFactory
import com.global.guacamole.storage.Preferences
import com.global.guacamole.storage.UserPreferences
import com.global.guacamole.utilsModule
import com.global.layout.layoutModule
import com.global.navigation.navigationModule
import com.global.playback_progress.playbackProgressModule
import com.global.subsync.subsyncModule
import com.global.user.models.ISignInUserModel
import com.global.user.models.SignInState
import com.global.core.storage.DataStoreFactoryImpl
import com.sylerio.guacamole.brand.DefaultBrandProvider
import com.sylerio.guacamole.networkShell
import com.sylerio.guacamole.networkUtilsModule
import com.sylerio.guacamole.utils.ResourceProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import org.koin.core.module.Module
import org.koin.dsl.module
import org.mockito.kotlin.any
import org.mockito.kotlin.doReturn
import org.mockito.kotlin.mock
import standin.backend.BackendServer

/**
 * The modules that Dependencies.start loads for the podcast screens, and what the app shell's
 * sharedModule (not compiling yet) gives them. The player, downloads and navigator are doubles
 * (the playback service and MainActivity's navigator are not in the build); sign-in is signed out.
 */
fun podcastsModules(context: Context, backend: BackendServer, navigator: INavigator, player: IStreamMultiplexer): List<Module> = listOf(
    networkShell(context, backend), networkUtilsModule, configurationDependenciesModule, errorModule, dbModule, utilsModule,
    featureModuleModule, playbackProgressModule, layoutModule, navigationModule, subsyncModule, podcastsModule,
    module {
        single<SchedulerProvider> { Rx3SchedulerProvider() }
        single { UserPreferences }
        single<DataStoreFactory> { DataStoreFactoryImpl(context) }
        single<BrandProvider> { DefaultBrandProvider() }
        single { ConnectivityManagerWrapper(context, Preferences) }
        single<IMessageBus> { MessageBus() }
        single<IResourceProvider> { ResourceProvider(context) }
        single<AnalyticsLogger> { mock() }
        single<ISignInUserModel> { mock { on { signInStateObservable } doReturn Observable.just(SignInState.SIGNED_OUT) } }
        single<IStreamObservable> { mock { on { onStreamStatusChanged() } doReturn Observable.never() } }
        single { player }
        single { navigator }
        single<IDownloadsModel> {
            mock {
                on { getDownloadStatus(any(), any()) } doReturn Observable.never()
                on { getDownloadedEpisodeUrl(any(), any()) } doReturn Single.just("")
            }
        }
    },
)
