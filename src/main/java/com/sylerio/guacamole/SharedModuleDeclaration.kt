/*
 * Fills a Koin module with the app's shared definitions: a single keeps one instance per Koin
 * container, built on first lookup, while a factory builds a new one on each lookup. Most entries
 * pass the scope and parameters straight to a definition object. For entries with withOptions, the
 * resulting BeanDefinition then goes to a binding function, which can add secondary types. Entries
 * with createdAtStart are built when Koin starts, so their dependencies must already resolve by
 * then. Each lambda runs lazily against the finished graph, so the order in this block does not
 * decide what a lookup finds.
 */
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
import com.global.guacamole.storage.DataStoreFactory
import com.global.core.video.ExoPlayerManager
import com.global.corecontracts.ads.InAudioStreamAdsCoordinator
import com.global.db.migrations.custom.CustomDBMigrationsManager
import com.global.guacamole.brand.BrandProvider
import com.global.guacamole.storage.DataStore
import com.global.guacamole.storage.LastPlayedPreferences
import com.global.guacamole.storage.Preferences
import com.global.navigation.ISettingsActivity
import com.global.navigation.ISplashActivity
import com.global.navigation.domain.INavigatorBehavior
import com.global.settings.ui.ISettingsMviActivity
import com.global.stations.LandingBrandProvider
import com.global.stations.domain.GetBrandDataUseCase
import com.global.webviews.ChromeTab
import com.sylerio.audioservice.service.playback.exo.player.PlaybackStateObserver
import com.sylerio.audioservice.stream.GetStreamDurationUseCase
import com.sylerio.guacamole.analytics.AdInfo
import com.sylerio.guacamole.analytics.AnalyticsInfoProvider
import com.sylerio.guacamole.behaviors.navigation.ActivityIntentFactoryImpl
import com.sylerio.guacamole.behaviors.navigation.AuthVerificationNavigation
import com.sylerio.guacamole.behaviors.navigation.LinkFragmentFactoryImpl
import com.sylerio.guacamole.behaviors.navigation.NavigatorBehavior
import com.sylerio.guacamole.brand.DefaultBrandProvider
import com.sylerio.guacamole.main.views.MainFragmentFactoryImpl
import com.sylerio.guacamole.playback.TrackDetailsModelProvider
import com.sylerio.guacamole.playback.service.BrandedServicesProvider
import org.koin.core.module.Module
import org.koin.core.module.dsl.withOptions
import org.koin.core.qualifier.named

/**
 * The shared module, in the order of the app's sharedModule, built from the extracted definitions
 * and bindings beside this file. Objects the Dagger graph owns are read from its injectors there.
 */
@Suppress("LongMethod")
fun SharedModuleDeclaration(module: Module) = with(module) {
    // The lambda builds a new GsonDefinition and calls it with the scope and parameters; as a
    // single, this happens once, on the first lookup.
    single { GsonDefinition()(this, it) }
    // The type argument makes Preferences the key this single is registered and looked up under,
    // whatever the definition's own return type.
    single<Preferences>(definition = PreferencesDefinition)
    single(definition = UserPreferencesDefinition)
    single<LastPlayedPreferences>(definition = lastPlayedPreferencesDefinition)
    single(definition = resourceProviderDefinition)
    single(definition = MessageBusDefinition)
    single { StreamUrlPlayerIdDefinition()(this, it) }
    single { LocationModelDefinition()(this, it) }
    // The cast fixes BackgroundWatcher as the registered type. Because of createdAtStart, a
    // factory returning some other type would throw its ClassCastException while Koin starts, not
    // at first use.
    single(createdAtStart = true) { BackgroundWatcherFactory()(this, it) as BackgroundWatcher } withOptions BackgroundWatcherBinding
    // Two singles of one interface, kept apart only by qualifier: a lookup must name hasKeys or
    // screenVisible, and each qualifier is its own single.
    single<IDependencyKeyPollingWatcher>(named("hasKeys"), definition = DependencyKeyPollingWatcherDefinition)
    single<IDependencyKeyPollingWatcher>(named("screenVisible"), definition = ScreenVisibleDependencyKeyPollingWatcherDefinition)
    single(createdAtStart = true) { AnalyticsInfoProviderFactory()(this, it) as AnalyticsInfoProvider } withOptions AnalyticsInfoProviderBinding
    // Registered under FileUtils only. IFileUtils lookups go to IFileUtilsDefinition further down,
    // which reads the main injector, so the two types are resolved by separate definitions.
    single<FileUtils>(definition = FileUtilsDefinition)
    // A factory, so every DefaultBrandProvider lookup, including one through any secondary type
    // the binding adds, builds a new instance.
    factory { DefaultBrandProviderFactory()(this, it) as DefaultBrandProvider } withOptions DefaultBrandProviderBinding
    single(createdAtStart = true) { TrackDetailsModelProviderFactory()(this, it) as TrackDetailsModelProvider } withOptions TrackDetailsModelProviderBinding
    single(createdAtStart = true) { BrandedServicesProviderFactory()(this, it) as BrandedServicesProvider } withOptions BrandedServicesProviderBinding
    // With no cast, this single is keyed by whatever type PlaylistServicesProviderDefinition
    // returns.
    single(createdAtStart = true) { PlaylistServicesProviderDefinition()(this, it) } withOptions PlaylistServicesProviderBinding
    factory(definition = BrandResourcesProviderDefinition)
    factory(definition = LocalizationModelDefinition)
    single(definition = StationsModelDefinition)
    // A factory, so each injection point gets its own GetBrandDataUseCase.
    factory { GetBrandDataUseCaseFactory()(this, it) as GetBrandDataUseCase }
    factory { MainFragmentFactoryCreator()(this, it) as MainFragmentFactoryImpl } withOptions MainFragmentFactoryBinding
    factory { LinkFragmentFactoryCreator()(this, it) as LinkFragmentFactoryImpl } withOptions LinkFragmentFactoryBinding
    // One NavigatorBehavior answers NavigatorBehavior, INavigator and INavigatorBehavior.
    single { NavigatorBehaviorDefinition()(this, it) }
    single(definition = NavigatorDefinition)
    // The lambda resolves NavigatorBehavior on its first lookup and keeps that reference; if the
    // NavigatorBehavior single cannot be built, this lookup fails too.
    single<INavigatorBehavior> { get<NavigatorBehavior>() }
    single(definition = navigationLinkMapperDefinition)
    factory { AuthVerificationNavigationFactory()(this, it) as AuthVerificationNavigation }
    single(definition = fragmentActivityAtomicReferenceDefinition)
    single(definition = brandPreferencesDefinition)
    single { MyRadioComplianceModelDefinition()(this, it) }
    single(definition = pushNotificationSubscriberDefinition)
    factory(definition = downloadsModelDefinition)
    factory(definition = liveEpisodeObservableDefinition)
    single(definition = urlLengthValidatorDefinition)
    single(createdAtStart = true) { RoomTrayReaderDefinition()(this, it) } withOptions roomTrayReaderBinding
    single { DataStoreFactoryImplDefinition()(this, it) } withOptions dataStoreFactoryImplBinding
    single<DataStore>(definition = dataStoreDefinition)
    single(definition = avocadoDataStoreDefinition)
    single(definition = lazyDataStoreDefinition)
    single(definition = upcomingTracksTrackerDefinition)
    single(definition = variableUrlsProviderDefinition)
    single(createdAtStart = true) { TracklistObservableFactoryDefinition()(this, it) } withOptions tracklistObservableFactoryBinding
    single(createdAtStart = true) { ObitModeMessageModelDefinition()(this, it) } withOptions obitModeMessageModelBinding
    single { BatteryInfoProviderDefinition()(this, it) }
    single { WifiInfoProviderDefinition()(this, it) }
    single<Dax>(definition = DaxDefinition)
    single(createdAtStart = true) { AdInfoFactory()(this, it) as AdInfo } withOptions AdInfoBinding
    // Typed as InAudioStreamAdsCoordinator, so lookups by that interface get the object the main
    // injector returns.
    single<InAudioStreamAdsCoordinator>(definition = InAudioStreamAdsCoordinatorDefinition)
    // The cast keys this single by CatchupDBMigration.Impl, and withOptions passes that definition
    // to CatchupDBMigrationBinding.
    single { CatchupDBMigrationFactory()(this, it) as CatchupDBMigration.Impl } withOptions CatchupDBMigrationBinding
    single { CatchupShowStationNameDBMigrationFactory()(this, it) as CatchupShowStationNameDBMigration.Impl } withOptions CatchupShowStationNameDBMigrationBinding
    single<CustomDBMigrationsManager>(definition = CustomDBMigrationsManagerDefinition)
    single<ExoPlayerManager>(definition = ExoPlayerManagerDefinition)
    single<PlaybackStateObserver>(definition = PlaybackStateObserverDefinition)
    single { IsHdEnabledUseCaseDefinition()(this, it) }
    single<IFileUtils>(definition = IFileUtilsDefinition)
    single<VersionUtils>(definition = VersionUtilsDefinition)
    factory<ISettingsMviActivity>(definition = SettingsMviActivityDefinition)
    factory<ISettingsActivity>(definition = SettingsActivityDefinition)
    factory<ISplashActivity>(definition = SplashActivityDefinition)
    // A factory, so each lookup gets a new provider object; the InstallationIdProvider factory
    // below works the same way.
    factory<AdvertisingInfoProvider>(definition = AdvertisingInfoProviderDefinition)
    factory<InstallationIdProvider>(definition = InstallationIdProviderDefinition)
    // This factory needs parameters at every lookup, the container first and then its name, as in
    // get { parametersOf(container, name) }; a lookup without them fails.
    factory(definition = PlaybarContainerHelperDefinition)
    // A single, so one view model is shared by all its injection points, unlike the helpers above,
    // which are rebuilt on each lookup.
    single { RedesignedPlaybarViewModelDefinition()(this, it) }
    factory { GetStreamDurationUseCaseFactory()(this, it) as GetStreamDurationUseCase }
    factory { LandingBrandProviderFactory()(this, it) as LandingBrandProvider }
    single<ChromeTab>(definition = ChromeTabDefinition)
    single { ActivityIntentFactoryImplFactory()(this, it) as ActivityIntentFactoryImpl } withOptions ActivityIntentFactorySecondaryTypes
    // A factory, so each lookup runs FragmentTransactionsFactory again.
    factory(definition = FragmentTransactionsFactory)
}
