/*
 * Builds the application's dependency graph by starting the global Koin context with the Android
 * application and every feature module. The CastContext is passed in from the caller and handed to
 * the app module, so cast-related definitions can use it. Call start once, early in the
 * application's lifecycle, before anything asks Koin for a dependency. After it returns, every
 * KoinComponent in the process resolves against the modules listed here.
 */
package com.sylerio.guacamole

import android.app.Application
import com.global.account_access.accountAccessModule
import com.global.ads.adsModule
import com.global.analytics.impl.analyticsImplModule
import com.global.autoplay_settings.autoplaySettingsModule
import com.global.brandhub.brandHubsModule
import com.global.car.carModule
import com.global.cast.impl.castImplModule
import com.global.catchup.catchUpModule
import com.global.choose_audience.manageAudienceModule
import com.global.configuration.configurationDependenciesModule
import com.global.continue_listening.continueListeningModule
import com.global.coreDependencies
import com.global.database.dbModule
import com.global.debug_menu.impl.debugMenusModule
import com.global.error.errorModule
import com.global.error_block.errorBlockModule
import com.global.event_sync.eventSyncModule
import com.global.favourite_brands.favouriteBrandsModule
import com.global.feature_toggle.impl.featureModuleModule
import com.global.guacamole.utilsModule
import com.global.layout.layoutModule
import com.global.location.locationDependencies
import com.global.myradio.myRadioModule
import com.global.navigation.navigationModule
import com.global.notification.notificationsModule
import com.global.play_data.playDataModule
import com.global.playback.playbackModule
import com.global.playback_progress.playbackProgressModule
import com.global.playbar.playbarModule
import com.global.playlists.playlistsModule
import com.global.podcasts.impl.podcastsModule
import com.global.settings.settingsModule
import com.global.sharecontent.shareContentModule
import com.global.stations.stationsModule
import com.global.subsync.subsyncModule
import com.global.user.userModule
import com.global.userconsent.userConsentModule
import com.global.videos.videosModule
import com.global.weather_block.weatherBlockModule
import com.global.weather_settings.weatherSettingsModule
import com.global.webviews.webModule
import com.google.android.gms.cast.framework.CastContext
import com.sylerio.audioservice.audioServiceDependenciesModule
import com.sylerio.guacamole.playback.service.injector.audioServiceModule
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.component.KoinComponent
import org.koin.core.context.startKoin

/**
 * Silences the unused-code warning and the long-method check that the module list would otherwise
 * trigger.
 */
@Suppress("unused", "LongMethod")
class Dependencies {
    /**
     * Being a KoinComponent lets the companion resolve dependencies from the global context once
     * start has run.
     */
    companion object : KoinComponent {
        private val disposables = CompositeDisposable()

        /**
         * Returns the KoinApplication that startKoin creates. startKoin registers it globally, so
         * calling start a second time in the same process fails while the first context is still
         * running.
         */
        fun start(application: Application, castContext: CastContext): KoinApplication =
            startKoin {
                // Registers the Application as the Android Context, so any definition that needs a
                // Context or Application can receive one.
                androidContext(application)

                // All modules are loaded together, and a definition is only built when it is first
                // requested. This means one module can depend on a definition from any other
                // module here, whatever their order in the list. A module left out of this list
                // leaves its definitions unresolvable at runtime.
                modules(
                    listOf(
                        appModule(castContext),
                        analyticsModule,
                        analyticsImplModule,
                        autoplaySettingsModule,
                        carModule,
                        castImplModule,
                        continueListeningModule,
                        coreDependencies,
                        locationDependencies,
                        eventSyncModule,
                        layoutModule,
                        podcastsModule,
                        streamPlaybackModule,
                        playbackModule,
                        manageAudienceModule,
                        errorModule,
                        sharedModule,
                        downloadsModule,
                        networkUtilsModule,
                        configurationDependenciesModule,
                        featureModuleModule,
                        dbModule,
                        userModule,
                        navigationModule,
                        audioServiceModule,
                        audioServiceDependenciesModule,
                        adsModule,
                        playbackProgressModule,
                        brandHubsModule,
                        catchUpModule,
                        favouriteBrandsModule,
                        playlistsModule,
                        userConsentModule,
                        subsyncModule,
                        myRadioModule,
                        settingsModule,
                        shareContentModule,
                        notificationsModule,
                        playbarModule,
                        playDataModule,
                        stationsModule,
                        utilsModule,
                        mainUtilsModule,
                        videosModule,
                        weatherBlockModule,
                        errorBlockModule,
                        weatherSettingsModule,
                        webModule,
                        debugMenusModule,
                        accountAccessModule,
                    ),
                )
            }
    }
}
