package com.sylerio.guacamole

import com.global.ads.inaudio.dax.Dax
import com.global.catchup.db.migration.CatchupDBMigration
import com.global.catchup.db.migration.CatchupShowStationNameDBMigration
import com.global.core.BackgroundWatcher
import com.global.core.FileUtils
import com.global.core.IDependencyKeyPollingWatcher
import com.global.core.IFileUtils
import com.global.core.VersionUtils
import com.global.core.advertising.AdvertisingInfoProvider
import com.global.core.device.InstallationIdProvider
import com.global.core.device.battery.BatteryInfoProvider
import com.global.core.device.wifi.WifiInfoProvider
import com.global.guacamole.storage.DataStoreFactory
import com.global.core.storage.DataStoreFactoryImpl
import com.global.core.video.ExoPlayerManager
import com.global.corecontracts.ads.InAudioStreamAdsCoordinator
import com.global.db.migrations.custom.CustomDBMigrationsManager
import com.global.guacamole.MyRadioComplianceModel
import com.global.guacamole.brand.BrandProvider
import com.global.guacamole.storage.DataStore
import com.global.guacamole.storage.LastPlayedPreferences
import com.global.guacamole.storage.Preferences
import com.global.location.platform.LocationModel
import com.global.navigation.ISettingsActivity
import com.global.navigation.ISplashActivity
import com.global.navigation.domain.INavigatorBehavior
import com.global.settings.ui.ISettingsMviActivity
import com.global.stations.LandingBrandProvider
import com.global.stations.domain.GetBrandDataUseCase
import com.global.webviews.ChromeTab
import com.google.gson.Gson
import com.sylerio.audioservice.service.playback.exo.player.PlaybackStateObserver
import com.sylerio.audioservice.stream.GetStreamDurationUseCase
import com.sylerio.audioservice.util.IsHdEnabledUseCase
import com.sylerio.guacamole.analytics.AdInfo
import com.sylerio.guacamole.analytics.AnalyticsInfoProvider
import com.sylerio.guacamole.behaviors.navigation.ActivityIntentFactoryImpl
import com.sylerio.guacamole.behaviors.navigation.AuthVerificationNavigation
import com.sylerio.guacamole.behaviors.navigation.LinkFragmentFactoryImpl
import com.sylerio.guacamole.behaviors.navigation.NavigatorBehavior
import com.sylerio.guacamole.brand.DefaultBrandProvider
import com.sylerio.guacamole.main.views.MainFragmentFactoryImpl
import com.sylerio.guacamole.playback.TrackDetailsModelProvider
import com.sylerio.guacamole.playback.TracklistObservableFactory
import com.sylerio.guacamole.playback.live.models.ObitModeMessageModel
import com.sylerio.guacamole.playback.playbar.presenters.RedesignedPlaybarViewModel
import com.sylerio.guacamole.playback.service.BrandedServicesProvider
import com.sylerio.guacamole.playback.service.PlaylistServicesProvider
import com.sylerio.guacamole.storage.RoomTrayReader
import com.sylerio.guacamole.utils.StreamUrlPlayerId
import org.koin.core.module.Module
import org.koin.core.module.dsl.withOptions
import org.koin.core.qualifier.named

/**
 * The shared module, in the order of the app's sharedModule, built from the extracted definitions
 * and bindings beside this file. Objects the Dagger graph owns are read from its injectors there.
 */
@Suppress("LongMethod")
fun SharedModuleDeclaration(module: Module) = with(module) {
    single { GsonDefinition()(this, it) as Gson }
    single<Preferences>(definition = PreferencesDefinition)
    single(definition = UserPreferencesDefinition)
    single<LastPlayedPreferences>(definition = lastPlayedPreferencesDefinition)
    single(definition = resourceProviderDefinition)
    single(definition = KoinSharedModule6)
    single { StreamUrlPlayerIdDefinition()(this, it) as StreamUrlPlayerId }
    single { LocationModelDefinition()(this, it) as LocationModel }
    single(createdAtStart = true) { BackgroundWatcherFactory()(this, it) as BackgroundWatcher } withOptions BackgroundWatcherBinding
    single<IDependencyKeyPollingWatcher>(named("hasKeys"), definition = DependencyKeyPollingWatcherDefinition)
    single<IDependencyKeyPollingWatcher>(named("screenVisible"), definition = DependencyKeyPollingWatcherDefinitionAlt)
    single(createdAtStart = true) { AnalyticsInfoProviderFactory()(this, it) as AnalyticsInfoProvider } withOptions AnalyticsInfoProviderBinding
    single<FileUtils>(definition = FileUtilsDefinition)
    factory { DefaultBrandProviderFactory()(this, it) as DefaultBrandProvider } withOptions DefaultBrandProviderBinding
    single(createdAtStart = true) { TrackDetailsModelProviderFactory()(this, it) as TrackDetailsModelProvider } withOptions TrackDetailsModelProviderBinding
    single(createdAtStart = true) { BrandedServicesProviderFactory()(this, it) as BrandedServicesProvider } withOptions BrandedServicesProviderBinding
    single(createdAtStart = true) { PlaylistServicesProviderDefinition()(this, it) as PlaylistServicesProvider } withOptions PlaylistServicesProviderBinding
    factory(definition = BrandResourcesProviderDefinition)
    factory(definition = LocalizationModelDefinition)
    single(definition = StationsModelDefinition)
    factory { GetBrandDataUseCaseFactory()(this, it) as GetBrandDataUseCase }
    factory { MainFragmentFactoryCreator()(this, it) as MainFragmentFactoryImpl } withOptions MainFragmentFactoryBinding
    factory { LinkFragmentFactoryCreator()(this, it) as LinkFragmentFactoryImpl } withOptions LinkFragmentFactoryBinding
    // One NavigatorBehavior answers NavigatorBehavior, INavigator and INavigatorBehavior.
    single { NavigatorBehaviorDefinition()(this, it) as NavigatorBehavior }
    single(definition = NavigatorDefinition)
    single<INavigatorBehavior> { get<NavigatorBehavior>() }
    single(definition = navigationLinkMapperDefinition)
    factory { AuthVerificationNavigationFactory()(this, it) as AuthVerificationNavigation }
    single(definition = fragmentActivityAtomicReferenceDefinition)
    single(definition = brandPreferencesDefinition)
    single { MyRadioComplianceModelDefinition()(this, it) as MyRadioComplianceModel }
    single(definition = pushNotificationSubscriberDefinition)
    factory(definition = downloadsModelDefinition)
    factory(definition = liveEpisodeObservableDefinition)
    single(definition = urlLengthValidatorDefinition)
    single(createdAtStart = true) { RoomTrayReaderDefinition()(this, it) as RoomTrayReader } withOptions roomTrayReaderBinding
    single { DataStoreFactoryImplDefinition()(this, it) as DataStoreFactoryImpl } withOptions dataStoreFactoryImplBinding
    single<DataStore>(definition = dataStoreDefinition)
    single(definition = avocadoDataStoreDefinition)
    single(definition = lazyDataStoreDefinition)
    single(definition = upcomingTracksTrackerDefinition)
    single(definition = variableUrlsProviderDefinition)
    single(createdAtStart = true) { TracklistObservableFactoryDefinition()(this, it) as TracklistObservableFactory } withOptions tracklistObservableFactoryBinding
    single(createdAtStart = true) { ObitModeMessageModelDefinition()(this, it) as ObitModeMessageModel } withOptions obitModeMessageModelBinding
    single { BatteryInfoProviderDefinition()(this, it) as BatteryInfoProvider }
    single { WifiInfoProviderDefinition()(this, it) as WifiInfoProvider }
    single<Dax>(definition = KoinSharedModule59)
    single(createdAtStart = true) { AdInfoFactory()(this, it) as AdInfo } withOptions KoinSharedModule61
    single<InAudioStreamAdsCoordinator>(definition = KoinSharedModule62)
    single { CatchupDBMigrationFactory()(this, it) as CatchupDBMigration.Impl } withOptions KoinSharedModule64
    single { CatchupShowStationNameDBMigrationFactory()(this, it) as CatchupShowStationNameDBMigration.Impl } withOptions KoinSharedModule66
    single<CustomDBMigrationsManager>(definition = KoinSharedModule67)
    single<ExoPlayerManager>(definition = KoinSharedModule68)
    single<PlaybackStateObserver>(definition = KoinSharedModule69)
    single { IsHdEnabledUseCaseDefinition()(this, it) as IsHdEnabledUseCase }
    single<IFileUtils>(definition = KoinSharedModule71)
    single<VersionUtils>(definition = KoinSharedModule72)
    factory<ISettingsMviActivity>(definition = KoinSharedModule73)
    factory<ISettingsActivity>(definition = KoinSharedModule74)
    factory<ISplashActivity>(definition = KoinSharedModule75)
    factory<AdvertisingInfoProvider>(definition = KoinSharedModule76)
    factory<InstallationIdProvider>(definition = KoinSharedModule77)
    factory(definition = KoinSharedModule78)
    single { RedesignedPlaybarViewModelDefinition()(this, it) as RedesignedPlaybarViewModel }
    factory { GetStreamDurationUseCaseFactory()(this, it) as GetStreamDurationUseCase }
    factory { LandingBrandProviderFactory()(this, it) as LandingBrandProvider }
    single<ChromeTab>(definition = KoinSharedModule82)
    single { ActivityIntentFactoryImplFactory()(this, it) as ActivityIntentFactoryImpl } withOptions ActivityIntentFactorySecondaryTypes
    factory(definition = FragmentTransactionsFactory)
}
