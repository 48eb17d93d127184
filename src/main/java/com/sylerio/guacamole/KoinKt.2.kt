/*
 * Builds the Koin module that wires the app's shared services, storage, brand, navigation,
 * playback and ads objects into one dependency container. `single` entries create one instance
 * that the container keeps and reuses, while `factory` entries build a new object on every
 * request. Definitions marked `createdAtStart` are built as soon as Koin starts instead of on
 * first lookup. Constructor-reference forms (`singleOf`, `factoryOf`) and bare `get()` calls
 * resolve each parameter by its type, and named qualifiers tell apart the several definitions that
 * share a type.
 */
package com.sylerio.guacamole

import com.global.ads.inaudio.dax.Dax
import com.global.catchup.db.migration.CatchupDBMigration
import com.global.catchup.db.migration.CatchupShowStationNameDBMigration
import com.global.core.BackgroundWatcher
import com.global.core.FileUtils
import com.global.core.IDependencyKeyPollingWatcher
import com.global.core.IFileUtils
import com.global.core.IResourceProvider
import com.global.core.VersionUtils
import com.global.core.advertising.AdvertisingInfoProvider
import com.global.core.device.InstallationIdProvider
import com.global.core.device.battery.BatteryInfoProvider
import com.global.core.device.wifi.WifiInfoProvider
import com.global.core.player.models.VariableUrlsProvider
import com.global.core.storage.DataStoreFactory
import com.global.core.storage.DataStoreFactoryImpl
import com.global.core.video.ExoPlayerManager
import com.global.corecontracts.ads.InAudioStreamAdsCoordinator
import com.global.corecontracts.brand.BrandResourcesProvider
import com.global.corecontracts.brand.IBrandPreferences
import com.global.corecontracts.stations.ILocalizationModel
import com.global.db.migrations.custom.CustomDBMigrationsManager
import com.global.guacamole.MyRadioComplianceModel
import com.global.guacamole.UrlLengthValidator
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.playback.download.models.IDownloadsModel
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable
import com.global.guacamole.playback.playbar.view.IPlaybarContainerHelper
import com.global.guacamole.storage.AvocadoDataStore
import com.global.guacamole.storage.DataStore
import com.global.guacamole.storage.LastPlayedPreferences
import com.global.guacamole.storage.Preferences
import com.global.guacamole.storage.UserPreferences
import com.global.location.platform.LocationModel
import com.global.myradio.models.UpcomingTracksTracker
import com.global.navigation.ISettingsActivity
import com.global.navigation.ISplashActivity
import com.global.navigation.deeplink.NavigationLinkMapper
import com.global.navigation.domain.INavigatorBehavior
import com.global.notification.push.PushNotificationSubscriber
import com.global.settings.ui.ISettingsMviActivity
import com.global.stations.LandingBrandProvider
import com.global.stations.StationsModel
import com.global.stations.domain.GetBrandDataUseCase
import com.global.webviews.ChromeTab
import com.google.gson.Gson
import com.sylerio.audioservice.service.playback.exo.player.PlaybackStateObserver
import com.sylerio.audioservice.stream.GetStreamDurationUseCase
import com.sylerio.audioservice.util.IsHdEnabledUseCase
import com.sylerio.guacamole.analytics.AdInfo
import com.sylerio.guacamole.analytics.AnalyticsInfoProvider
import com.sylerio.guacamole.behaviors.navigation.ActivityIntentFactory
import com.sylerio.guacamole.behaviors.navigation.ActivityIntentFactoryImpl
import com.sylerio.guacamole.behaviors.navigation.AuthVerificationNavigation
import com.sylerio.guacamole.behaviors.navigation.FragmentTransactions
import com.sylerio.guacamole.behaviors.navigation.LinkFragmentFactory
import com.sylerio.guacamole.behaviors.navigation.LinkFragmentFactoryImpl
import com.sylerio.guacamole.behaviors.navigation.NavigatorBehavior
import com.sylerio.guacamole.brand.BrandProvider
import com.sylerio.guacamole.brand.DefaultBrandProvider
import com.sylerio.guacamole.main.views.MainFragmentFactory
import com.sylerio.guacamole.main.views.MainFragmentFactoryImpl
import com.sylerio.guacamole.playback.TrackDetailsModelProvider
import com.sylerio.guacamole.playback.TracklistObservableFactory
import com.sylerio.guacamole.playback.live.models.ObitModeMessageModel
import com.sylerio.guacamole.playback.playbar.presenters.RedesignedPlaybarViewModel
import com.sylerio.guacamole.playback.service.BrandedServicesProvider
import com.sylerio.guacamole.playback.service.PlaylistServicesProvider
import com.sylerio.guacamole.storage.RoomTrayReader
import com.sylerio.guacamole.utils.StreamUrlPlayerId

import java.util.concurrent.atomic.AtomicReference

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.createdAtStart
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Any type pulled in through an unqualified get() or a constructor reference must be defined by
 * type in some loaded module, or the lookup fails when that definition is first built.
 */
val sharedModule = module {
    single {
        Gson()
    }
    single {
        // Hands out the existing Preferences object itself rather than constructing one, so every
        // lookup returns that same object; the two entries below work the same way.
        Preferences
    }
    single {
        UserPreferences
    }
    single {
        LastPlayedPreferences
    }
    // androidContext() only works if an Android context was given when Koin started; every
    // definition here that calls it depends on that.
    single<IResourceProvider> { ResourceProvider(androidContext()) }
    single<IMessageBus> { MessageBus() }
    single { StreamUrlPlayerId() }
    singleOf(::LocationModel)
    // The watcher is built during startup even if nothing requests it, so anything it starts in
    // its constructor begins running immediately.
    singleOf(::BackgroundWatcher) { createdAtStart() }

    // Two IDependencyKeyPollingWatcher definitions exist, so consumers must ask for this one with
    // named("hasKeys") or the other with named("screenVisible").
    single<IDependencyKeyPollingWatcher>(qualifier = named("hasKeys")) {
        // Release builds pass true and an empty list, while debug builds pass false and a list
        // holding "REMOTE_SETTINGS"; both use the same polling interval.
        if (!BuildConfig.DEBUG) {
            DependencyKeyPollingWatcher(androidContext(), KEYS_POLLING_INTERVAL, true, listOf())
        } else {
            DependencyKeyPollingWatcher(androidContext(), KEYS_POLLING_INTERVAL, false, listOf("REMOTE_SETTINGS"))
        }
    }
    single<IDependencyKeyPollingWatcher>(qualifier = named("screenVisible")) {
        ScreenVisibilityPollingWatcher(androidContext(), SCREEN_VISIBLE_POLLING_INTERVAL)
    }

    singleOf(::AnalyticsInfoProvider) { createdAtStart() }

    // This FileUtils instance is separate from the one registered as IFileUtils further down, so
    // get<FileUtils>() and get<IFileUtils>() return two different objects.
    single<FileUtils> { FileUtils(androidContext()) }

    // Each request builds a new DefaultBrandProvider, and bind lets it also be looked up as
    // BrandProvider.
    factoryOf(::DefaultBrandProvider) { bind<BrandProvider>() }

    singleOf(::TrackDetailsModelProvider) { createdAtStart() }

    singleOf(::BrandedServicesProvider) { createdAtStart() }

    singleOf(::PlaylistServicesProvider) { createdAtStart() }

    factory<BrandResourcesProvider> {
        BrandResourcesProvider(
            iBrandPreferences = get(),
            resourceProvider = get()
        )
    }
    // Each provider lambda calls get() only when the model invokes it, so those dependencies are
    // resolved at use time rather than when LocalizationModel is built.
    factory<ILocalizationModel> {
        LocalizationModel(
            androidContext(),
            IBrandPreferencesProvider { get() },
            IRadioComplianceModelProvider { get() },
            IResourceProviderProvider { get() }
        )
    }
    single<StationsModel> {
        StationsModel(
            androidContext(),
            IRadioComplianceModelProvider { get() },
            IBrandPreferencesProvider { get() }
        )
    }
    factoryOf(::GetBrandDataUseCase)

    factoryOf(::MainFragmentFactoryImpl) { bind<MainFragmentFactory>() }

    factoryOf(::LinkFragmentFactoryImpl) { bind<LinkFragmentFactory>() }

    // NavigatorBehavior is registered three times: under its own type here, and as separate
    // singles for INavigator and INavigatorBehavior. Each request type therefore gets its own
    // instance, and they share no state.
    singleOf(::NavigatorBehavior)

    single<INavigator> {
        NavigatorBehavior()
    }

    single<INavigatorBehavior> {
        NavigatorBehavior()
    }

    single<NavigationLinkMapper> {
        NavigationLinkMapper(get())
    }

    factoryOf(::AuthVerificationNavigation)
    // Every request gets a fresh AtomicReference whose value starts as null.
    factory { AtomicReference<String>() }

    single<IBrandPreferences> {
        // The first and last arguments are picked by qualifier, the secret preferences store and
        // the brand-name reference; the seven in between resolve by parameter type.
        BrandPreferences(get(named("secretPreferences")), get(), get(), get(), get(), get(), get(), get(), get(named(ATOMIC_BRAND_NAME_QUALIFIER_KEY)))
    }

    singleOf(::MyRadioComplianceModel)

    single<PushNotificationSubscriber> {
        PushNotificationSubscriber(get(), get(), get(), get())
    }

    factory<IDownloadsModel> {
        DownloadsModel(get(), get(), get(), get())
    }

    factory<ILiveEpisodeObservable> {
        LiveEpisodeObservable(get())
    }

    single<UrlLengthValidator> {
        UrlLengthValidator(get(), get())
    }

    singleOf(::RoomTrayReader) { createdAtStart() }

    singleOf(::DataStoreFactoryImpl) { bind<DataStoreFactory>() }

    single<DataStore> {
        DataStore(get())
    }

    single<AvocadoDataStore> {
        AvocadoDataStore(get())
    }
    // Resolves the favourites service only on first access
    single<Lazy<IMyRadioFavouritesService>> {
        // Because the Lazy is itself a single, the first consumer to read value triggers the
        // lookup, and every later reader gets that same resolved service.
        lazy { get<IMyRadioFavouritesService>() }
    }
    single<UpcomingTracksTracker> {
        // The middle argument is the definition qualified as statsLiveStreamUrlQualifier; the
        // others resolve by type.
        UpcomingTracksTracker(
            get(),
            get(named(statsLiveStreamUrlQualifier)),
            get()
        )
    }

    single<VariableUrlsProvider> {
        VariableUrlsProvider(get())
    }

    singleOf(::TracklistObservableFactory) { createdAtStart() }

    singleOf(::ObitModeMessageModel) { createdAtStart() }

    singleOf(::BatteryInfoProvider)

    singleOf(::WifiInfoProvider)

    single {
        // One shared Dax is created with screen-off audio ducking switched on;
        // InAudioStreamAdsCoordinator below receives this instance.
        Dax(androidContext(), screenOffAudioDucking = true)
    }

    singleOf(::AdInfo) { createdAtStart() }

    single<InAudioStreamAdsCoordinator> {
        // The audio player is fetched with audioPlayerQualifier. The AdInfo it receives is the
        // single built at startup, so the coordinator and any other AdInfo consumer share it.
        InAudioStreamAdsCoordinator(
            webApi = get(),
            audioPlayer = get<AudioPlayer>(audioPlayerQualifier),
            receivedTrackModelProvider = get(),
            dax = get(),
            adInfo = get<AdInfo>(),
            iRadioComplianceModel = get<IRadioComplianceModel>()
        )
    }

    // Constructs the nested Impl class and binds it to the CatchupDBMigration interface, so
    // consumers ask for the interface type.
    singleOf(CatchupDBMigration::Impl) { bind<CatchupDBMigration>() }

    singleOf(CatchupShowStationNameDBMigration::Impl) { bind<CatchupShowStationNameDBMigration>() }

    single<CustomDBMigrationsManager> {
        CustomDBMigrationsManager(androidContext())
    }

    single<ExoPlayerManager> {
        ExoPlayerManager(androidContext())
    }

    single<PlaybackStateObserver> {
        PlaybackStateObserver(get(), get())
    }

    singleOf(::IsHdEnabledUseCase)

    single<IFileUtils> { FileUtils(androidContext()) }
    single<VersionUtils> { VersionUtils(androidContext()) }
    // These activity interfaces are factories, so each lookup returns a brand-new instance.
    factory<ISettingsMviActivity> { SettingsMviActivity() }
    factory<ISettingsActivity> { com.sylerio.guacamole.behaviors.navigation.SettingsActivity() }
    factory<ISplashActivity> { SplashActivity() }
    factory { AdvertisingInfoProvider(androidContext()) }
    factory { InstallationIdProvider(androidContext()) }
    // All ten constructor arguments are resolved by parameter type, so each of those types needs
    // exactly one unqualified definition.
    factory<IPlaybarContainerHelper> { PlaybarContainerHelper(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // A single view model instance is shared by every consumer for the lifetime of the container.
    singleOf(::RedesignedPlaybarViewModel)

    factoryOf(::GetStreamDurationUseCase)

    factoryOf(::LandingBrandProvider)

    single<ChromeTab> {
        ChromeTab()
    }

    singleOf(::ActivityIntentFactoryImpl) { bind<ActivityIntentFactory>() }

    factory<FragmentTransactions> {
        // A new FragmentTransactions is built per request. Its polling watcher must be the
        // "screenVisible" one because the type has two definitions. Every other argument resolves
        // by type, so adding an argument means defining its type in a loaded module.
        FragmentTransactions(
            iRadioComplianceModel = get(),
            activityIntentFactory = get(),
            resourceProvider = get<IResourceProvider>(),
            screenTracker = get(),
            chromeTab = get(),
            iPollingWatcher = get(named("screenVisible")),
            messageBus = get(),
            fragmentCallbacks = get(),
            playbarContainerHelper = get(),
            appPreferenceDataStore = get(),
            hasBrandFragmentProvider = get(),
            usesLegacyTopTabBarFeatureUseCase = get(),
            shouldDisplayTopTabBarWithPlaybarSlotUseCase = get(),
            iLocalizationModel = get(),
            iFileUtils = get(),
            contentHeaderRepositoryV2 = get(),
            contentPayloadSerializerV2 = get(),
            exitOnSpaceCheckDialogDisplayer = get(),
            aiAssistantFreeUserModalPresenter = get()
        )
    }
}
