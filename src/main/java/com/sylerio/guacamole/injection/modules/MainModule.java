/*
 * Builds the app's Dagger object graph. It supplies the Android Application and a few helpers it
 * constructs itself. Most other objects are fetched from Koin's global container through the
 * statically imported get, so Dagger-injected code and Koin-injected code reach those services.
 * Each get call resolves at the moment Dagger first needs that object, so Koin must already be
 * started with a matching definition or the lookup fails. Scope annotations decide how often each
 * method runs: @Singleton results are kept for the component's lifetime, @Reusable ones may be
 * reused, and unscoped ones run on every injection. The short methods at the end expose concrete
 * classes under the interface types other code injects.
 */
package com.sylerio.guacamole.injection.modules;

import android.app.Application;
import android.content.Context;

import com.global.analytics.api.FirebaseAnalyticsFacade;
import com.global.catchup.CatchUpAnalytics;
import com.global.catchup.api.CatchupSubscriptionsModel;
import com.global.catchup.api.IScheduleObservable;
import com.global.catchup.expire.ExpireWorkerManager;
import com.global.catchup.sync.CatchUpRevisionUpdating;
import com.global.core.FileUtils;
import com.global.core.IBackgroundWatcher;
import com.global.core.IFileUtils;
import com.global.core.IResourceProvider;
import com.global.core.IStreamUrlPlayerId;
import com.global.core.MessageBus;
import com.global.core.VersionUtils;
import com.global.core.advertising.IAnalyticsInfoProvider;
import com.global.core.analytics.AnalyticsLogger;
import com.global.core.device.InstallationIdProvider;
import com.global.core.download.IDownloadIndicatorViewModel;
import com.global.core.injection.Rx3SchedulerProvider;
import com.global.corecontracts.ITracklistObservableFactory;
import com.global.corecontracts.brand.IBrandPreferences;
import com.global.corecontracts.brand.IBrandedServicesProvider;
import com.global.corecontracts.configuration.EndpointConfigInteractor;
import com.global.corecontracts.configuration.GlobalConfigInteractor;
import com.global.corecontracts.configuration.IFeaturesConfigModel;
import com.global.corecontracts.configuration.IServicesConfigModel;
import com.global.corecontracts.nowplaying.INowPlayingInteractor;
import com.global.corecontracts.nowplaying.ISocketLifecycleRepository;
import com.global.corecontracts.playback.PlaybackAnalytics;
import com.global.corecontracts.rx.rx3.SchedulerProvider;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.db.migrations.custom.CustomDBMigrationsManager;
import com.global.event_sync.domain.sync_service.SyncService;
import com.global.feature_toggle.api.FeatureFlagProvider;
import com.global.guacamole.MyRadioComplianceModel;
import com.global.guacamole.data.services.FeatureListDTO;
import com.global.guacamole.data.services.LocalizationDetailsDTO;
import com.global.guacamole.data.services.ScheduleFeatureDTO;
import com.global.guacamole.deeplink.DeepLinkModel;
import com.global.guacamole.messages.IMessageBus;
import com.global.guacamole.playback.IStreamProgressObservable;
import com.global.guacamole.playback.download.models.IDownloadsModel;
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.streams.IStreamMultiplexer;
import com.global.guacamole.storage.LastPlayedPreferences;
import com.global.guacamole.utils.time.TimeUtils;
import com.global.logger.api.crashlytics.CrashlyticsLogger;
import com.global.logger.api.crashlytics.ICrashlyticsLogger;
import com.global.myradio.MyRadioAnalytics;
import com.global.myradio.injection.MyRadioParameterProvider;
import com.global.myradio.models.IObitModeModel;
import com.global.myradio.models.UpcomingTracksTracker;
import com.global.notification.push.NotificationsFactory;
import com.global.notification.push.PushNotificationSubscriber;
import com.global.notification.push.SubscriptionsFacade;
import com.global.playback_progress.domain.EpisodePositionsRepository;
import com.global.playback_progress.domain.ReportPlaybackProgressUseCase;
import com.global.playbar.PlaybarAnalytics;
import com.global.playbar.PlaybarIntentResolver;
import com.global.podcasts.api.PodcastSubscriptionsModel;
import com.global.podcasts.impl.PodcastsAnalytics;
import com.global.podcasts.impl.domain.GetNextEpisodeDataUseCase;
import com.global.podcasts.impl.playback.player.PodcastUrlBuilder;
import com.global.podcasts.impl.sync.PodcastRevisionUpdating;
import com.global.stations.localization.LocalizationModel;
import com.global.subsync.sync.SyncManager;
import com.global.user.models.ISignInUserModel;
import com.global.user.utils.SignInGateManager;
import com.google.gson.Gson;
import com.sylerio.audioservice.client.MediaSessionConnection;
import com.sylerio.audioservice.notification.NotificationStrategyFactory;
import com.sylerio.audioservice.notification.SleepNotificationBuilder;
import com.sylerio.audioservice.service.playback.exo.player.PlaybackStateObserver;
import com.sylerio.audioservice.service.utils.notification.NotificationBuilder;
import com.sylerio.audioservice.stream.GetStreamDurationUseCase;
import com.sylerio.audioservice.util.IsHdEnabledUseCase;
import com.sylerio.guacamole.analytics.AnalyticsInfoProvider;
import com.sylerio.guacamole.analytics.RudderStackAnalyticsFacade;
import com.sylerio.guacamole.behaviors.navigation.NavigatorBehavior;
import com.sylerio.guacamole.mydownloads.models.DownloadsModel;
import com.sylerio.guacamole.notification.NotificationStateManager;
import com.sylerio.guacamole.playback.live.models.IObitModeMessageModel;
import com.sylerio.guacamole.playback.notification.AudioNotificationBuilder;
import com.sylerio.guacamole.playback.notification.NotificationStrategyFactoryImpl;
import com.sylerio.guacamole.playback.notification.strategies.CatchUpNotificationStrategy;
import com.sylerio.guacamole.playback.notification.strategies.LiveRestartNotificationStrategy;
import com.sylerio.guacamole.playback.notification.strategies.LiveVideoNotificationStrategy;
import com.sylerio.guacamole.playback.notification.strategies.OnDemandVideoNotificationStrategy;
import com.sylerio.guacamole.playback.notification.strategies.PodcastNotificationStrategy;
import com.sylerio.guacamole.playback.service.stream.AudioPlayerConnection;
import com.sylerio.guacamole.preferences.BrandPreferences;
import com.sylerio.guacamole.schedule.models.LiveEpisodeModel;
import com.sylerio.guacamole.schedule.models.ScheduleApiAdapter;
import com.sylerio.guacamole.storage.IDownloadManagerHelper;
import com.sylerio.guacamole.storage.TrayReader;
import com.sylerio.guacamole.utils.DeviceUtils;
import com.sylerio.guacamole.utils.IDeviceUtils;
import com.sylerio.guacamole.utils.ResourceProvider;
import com.sylerio.guacamole.utils.StreamUrlPlayerId;
import com.sylerio.guacamole.utils.uri.IUriUtils;
import com.sylerio.guacamole.utils.uri.UriUtils;

import dagger.Provides;
import dagger.Reusable;

import javax.inject.Singleton;

import static org.koin.java.KoinJavaComponent.get;

/**
 * The unused warning is silenced because these methods are reached only through Dagger's
 * factories, not from app code.
 */
@SuppressWarnings({"unused", "TypeMayBeWeakened"})
@dagger.Module
public class MainModule {

    // Dagger cannot construct an Application, so it is passed in once here and returned by both
    // provideApplication and provideContext. Every Context injection therefore receives this
    // Application object, never an Activity.
    private final Application mContext;
    // Created outside the graph and handed in, so every injection of DeepLinkModel receives this
    // exact instance.
    private final DeepLinkModel mDeepLinkModel;

    // The module holds state and has no no-argument constructor, so whoever builds the component
    // must create it with both objects.
    public MainModule(Application context, DeepLinkModel deepLinkModel) {
        mContext = context;
        mDeepLinkModel = deepLinkModel;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return mContext;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return mContext;
    }

    @Provides
    @Singleton
    ISignInUserModel provideSignInUserModel() {
        // Like the other get(...) bodies here, this asks Koin at the moment Dagger first needs the
        // object. @Singleton then keeps that reference for the component's lifetime, so Dagger
        // does not ask Koin again.
        return get(ISignInUserModel.class);
    }

    @Provides
    @Singleton
    RudderStackAnalyticsFacade provideRudderStackAnalyticsFacade() {
        return get(RudderStackAnalyticsFacade.class);
    }

    @Provides
    @Singleton
    Gson provideGson() {
        // A Gson with default settings, created here rather than taken from Koin. No type adapters
        // are registered, and @Singleton shares this one object across the graph.
        return new Gson();
    }

    @Provides
    @Singleton
    DeepLinkModel provideDeepLinkModel() {
        return mDeepLinkModel;
    }

    @Provides
    @Singleton
    SchedulerProvider provideSchedulersProvider() {
        // Built directly instead of looked up in Koin, so this SchedulerProvider is an object
        // Dagger owns and caches.
        return new Rx3SchedulerProvider();
    }

    @Provides
    @Singleton
    AnalyticsLogger provideAnalyticsLogger() {
        return get(AnalyticsLogger.class);
    }

    @Provides
    @Singleton
    PodcastsAnalytics providePodcastAnalytics() {
        return get(PodcastsAnalytics.class);
    }

    @Provides
    @Singleton
    CatchUpAnalytics provideCatchUpAnalytics() {
        return get(CatchUpAnalytics.class);
    }

    @Provides
    @Singleton
    EpisodePositionsRepository provideEpisodePositionsRepository() {
        return get(EpisodePositionsRepository.class);
    }

    @Provides
    @Singleton
    IDownloadManagerHelper provideDownloadManagerHelper() {
        return get(IDownloadManagerHelper.class);
    }

    @Provides
    @Singleton
    TrayReader provideTrayReader() {
        return get(TrayReader.class);
    }

    @Provides
    @Singleton
    IBrandPreferences provideBrandStorage(TrayReader storage) {
        // Wraps the TrayReader that provideTrayReader took from Koin. Brand preferences therefore
        // reach storage through that same TrayReader object.
        return new BrandPreferences(storage);
    }

    @Provides
    @Singleton
    IBrandedServicesProvider provideBrandedServicesProvider() {
        return get(IBrandedServicesProvider.class);
    }

    @Provides
    @Singleton
    MediaSessionConnection mediaSessionConnection() {
        return get(MediaSessionConnection.class);
    }

    @Provides
    @Singleton
    IStreamMultiplexer provideIStreamMultiplexer() {
        return get(IStreamMultiplexer.class);
    }

    @Provides
    @Singleton
    AudioPlayerConnection provideAudioPlayerConnection() {
        return get(AudioPlayerConnection.class);
    }

    // Unscoped, so each injection builds a new factory. Each of the five strategies is resolved by
    // Dagger from its own binding and follows that binding's scope.
    @Provides
    NotificationStrategyFactory provideNotificationStrategyFactory(
            PodcastNotificationStrategy podcastStrategy ,
            CatchUpNotificationStrategy catchUpStrategy,
            LiveVideoNotificationStrategy  liveVideoStrategy,
            OnDemandVideoNotificationStrategy onDemandStrategy,
            LiveRestartNotificationStrategy liveRestartStrategy) {
        return new NotificationStrategyFactoryImpl(podcastStrategy, catchUpStrategy, liveVideoStrategy, onDemandStrategy, liveRestartStrategy);
    }

    @Provides
    @Singleton
    IStreamObservable streamObservable() {
        return get(IStreamObservable.class);
    }

    @Provides
    @Singleton
    IStreamProgressObservable streamProgressObservable() {
        return get(IStreamProgressObservable.class);
    }

    @Provides
    @Singleton
    IStreamUrlPlayerId provideIStreamUrlPlayerId(ResourceProvider provider) {
        return new StreamUrlPlayerId(provider);
    }

    @Provides
    @Singleton
    IFeaturesConfigModel provideFeaturesConfigModel() {
        return get(IFeaturesConfigModel.class);
    }

    @Provides
    @Singleton
    EndpointConfigInteractor provideEndpointConfigInteractor() {
        return get(EndpointConfigInteractor.class);
    }

    @Provides
    @Singleton
    GlobalConfigInteractor provideGlobalConfigInteractor() {
        return get(GlobalConfigInteractor.class);
    }

    @Provides
    @Singleton
    INowPlayingInteractor provideNowPlayingInteractor() {
        return get(INowPlayingInteractor.class);
    }

    @Provides
    @Singleton
    ISocketLifecycleRepository provideSocketLifecycleRepository() {
        return get(ISocketLifecycleRepository.class);
    }

    @Provides
    @Singleton
    IServicesConfigModel provideServicesConfigModel() {
        return get(IServicesConfigModel.class);
    }

    @Provides
    @Reusable
    InstallationIdProvider provideInstallationIdProvider(Context context) {
        return new InstallationIdProvider();
    }

    @Provides
    @Singleton
    NavigatorBehavior provideNavigationBehavior() {
        return get(NavigatorBehavior.class);
    }

    @Provides
    @Singleton
    IScheduleObservable provideScheduleObservable(ILocalizationModel localizationModel, ScheduleApiAdapter adapter) {
        // Nothing is fetched when this provider runs; it only captures the localization model and
        // the adapter. Each call looks up the localization details for the given id and narrows
        // them step by step through the feature list and the schedule feature to the schedule URL.
        // It then passes that mapped result, with the date range, to
        // ScheduleApiAdapter.getSchedule.
        return (localizationId, dateFrom, dateTo) -> {
            return adapter.getSchedule(
                    localizationModel.getLocalizationDetails(localizationId)
                            .map(LocalizationDetailsDTO::getFeatures)
                            .map(FeatureListDTO::getSchedule)
                            .map(ScheduleFeatureDTO::getUrl),
                    dateFrom,
                    dateTo
            );
        };
    }

    @Provides
    @Reusable
    ICrashlyticsLogger providesCrashlyticsLogger() {
        // Returns the static INSTANCE field, so every injection gets whatever object that field
        // holds. @Reusable only lets Dagger skip re-reading it.
        return CrashlyticsLogger.INSTANCE;
    }

    @Provides
    @Singleton
    IDownloadIndicatorViewModel downloadIndicatorViewModel() {
        return get(IDownloadIndicatorViewModel.class);
    }

    @Provides
    @Reusable
    SubscriptionsFacade providesFirebaseMessagingFacade(Context context) {
        // @Reusable means Dagger may create more than one SubscriptionsFacade. The @Singleton
        // PushNotificationSubscriber below keeps whichever facade it received when it was first
        // built.
        return new SubscriptionsFacade(context);
    }

    @Provides
    @Singleton
    PushNotificationSubscriber providersPushNotificationTopicSubscriber(SubscriptionsFacade subscriptionsFacade) {
        // Built once per component, so the subscriber and the facade it wraps stay fixed after the
        // first injection.
        return new PushNotificationSubscriber(subscriptionsFacade);
    }

    @Provides
    @Singleton
    IObitModeModel provideObitModeModel() {
        return get(IObitModeModel.class);
    }

    @Provides
    @Singleton
    IObitModeMessageModel provideObitModeMessageModel() {
        return get(IObitModeMessageModel.class);
    }

    @Provides
    @Singleton
    MyRadioParameterProvider provideMyRadioParameterProvider() {
        return get(MyRadioParameterProvider.class);
    }

    @Provides
    @Singleton
    MyRadioComplianceModel provideMyRadioComplianceModel() {
        return get(MyRadioComplianceModel.class);
    }

    @Provides
    @Singleton
    SleepNotificationBuilder provideSleepNotificationBuilder() {
        return get(SleepNotificationBuilder.class);
    }

    @Provides
    @Singleton
    UpcomingTracksTracker provideUpcomingTracksTracker() {
        return get(UpcomingTracksTracker.class);
    }

    @Provides
    @Singleton
    SyncManager provideSyncManager() {
        return get(SyncManager.class);
    }

    @Provides
    @Singleton
    CatchUpRevisionUpdating providecatchUpRevisionUpdating() {
        return get(CatchUpRevisionUpdating.class);
    }

    @Provides
    @Singleton
    PodcastRevisionUpdating providePodcastRevisionUpdating() {
        return get(PodcastRevisionUpdating.class);
    }

    @Provides
    @Singleton
    CatchupSubscriptionsModel provideShowSubscriptionsModel() {
        return get(CatchupSubscriptionsModel.class);
    }

    @Provides
    @Singleton
    MyRadioAnalytics provideMyRadioAnalytics() {
        return get(MyRadioAnalytics.class);
    }

    @Provides
    @Singleton
    PodcastUrlBuilder providePodcastUrlBuilder() {
        return get(PodcastUrlBuilder.class);
    }

    @Provides
    GetNextEpisodeDataUseCase provideGetNextEpisodeDataUseCase() {
        return get(GetNextEpisodeDataUseCase.class);
    }

    @Provides
    GetStreamDurationUseCase provideGetStreamDurationUseCase() {
        // Unscoped like the use case above: each injection asks Koin again rather than reusing a
        // cached result.
        return get(GetStreamDurationUseCase.class);
    }

    @Provides
    @Singleton
    CustomDBMigrationsManager provideCustomDBMigrationsManager() {
        return get(CustomDBMigrationsManager.class);
    }

    @Provides
    @Singleton
    NotificationsFactory provideNotificationsFactory() {
        return get(NotificationsFactory.class);
    }

    @Singleton
    @Provides
    static PlaybarIntentResolver providePlaybarIntentResolver() {
        // Static, so Dagger can call it without a MainModule instance. The resolver is created on
        // first use and then cached by @Singleton.
        return new PlaybarIntentResolver();
    }

    @Provides
    @Singleton
    ExpireWorkerManager provideExpireWorkerManager() {
        return get(ExpireWorkerManager.class);
    }

    @Provides
    @Singleton
    SignInGateManager provideSignInGateManager() {
        return get(SignInGateManager.class);
    }

    @Provides
    @Singleton
    IBackgroundWatcher provideIBackgroundWatcher() {
        return get(IBackgroundWatcher.class);
    }

    @Provides
    @Singleton
    FeatureFlagProvider provideFeatureFlagProvider() {
        return get(FeatureFlagProvider.class);
    }

    @Provides
    @Singleton
    VersionUtils provideVersionUtils() {
        return get(VersionUtils.class);
    }

    @Provides
    @Singleton
    PodcastSubscriptionsModel providePodcastSubscriptionsModel() {
        return get(PodcastSubscriptionsModel.class);
    }

    @Provides
    @Singleton
    PlaybackStateObserver providePlaybackStateObserver() {
        return get(PlaybackStateObserver.class);
    }

    @Provides
    @Singleton
    PlaybackAnalytics providePlaybackAnalytics() {
        return get(PlaybackAnalytics.class);
    }

    @Provides
    @Singleton
    LastPlayedPreferences provideLastPlayedPreferences() {
        return get(LastPlayedPreferences.class);
    }

    @Provides
    @Singleton
    ITracklistObservableFactory provideITracklistObservableFactory() {
        return get(ITracklistObservableFactory.class);
    }

    @Provides
    ReportPlaybackProgressUseCase provideReportPlaybackProgressUseCase() {
        // Unscoped, so each injection asks Koin for the use case again.
        return get(ReportPlaybackProgressUseCase.class);
    }

    @Provides
    @Singleton
    TimeUtils provideTimeUtils() {
        return get(TimeUtils.class);
    }

    @Provides
    @Singleton
    PlaybarAnalytics providePlaybarAnalytics() {
        return get(PlaybarAnalytics.class);
    }

    @Provides
    @Singleton
    IsHdEnabledUseCase provideIsHdEnabledUseCase() {
        return get(IsHdEnabledUseCase.class);
    }

    @Provides
    @Singleton
    SyncService provideSyncService() {
        return get(SyncService.class);
    }

    @Provides
    FirebaseAnalyticsFacade provideFirebaseAnalyticsFacade() {
        return get(FirebaseAnalyticsFacade.class);
    }

    @Provides
    NotificationBuilder notificationBuilder(AudioNotificationBuilder audioNotificationBuilder) { return audioNotificationBuilder; }

    @Provides
    IAnalyticsInfoProvider provideAnalyticsInfoProvider(AnalyticsInfoProvider analyticsInfoProvider) {
        return analyticsInfoProvider;
    }

    // These @Singleton interface bindings cache the returned object under the interface type. All
    // code injecting the interface shares one instance for the component, even if the concrete
    // class is unscoped.
    @Singleton
    @Provides
    IDeviceUtils provideDeviceUtils(DeviceUtils deviceutis) { return deviceutis; }

    // Code that injects IDownloadsModel receives the DownloadsModel object Dagger supplies, kept
    // once per component by @Singleton.
    @Singleton
    @Provides
    IDownloadsModel provideDownloadsModel(DownloadsModel downloadsModel) { return downloadsModel; }

    @Singleton
    @Provides
    IFileUtils provideFileUtils(FileUtils fileUtils) { return fileUtils; }

    // LiveEpisodeModel serves as the ILiveEpisodeObservable, so subscribers to live-episode
    // updates share the single cached model.
    @Singleton
    @Provides
    ILiveEpisodeObservable provideLiveEpisodeObservable(LiveEpisodeModel liveEpisodeModel) { return liveEpisodeModel; }

    // This is the ILocalizationModel that provideScheduleObservable captures to look up schedule
    // URLs.
    @Singleton
    @Provides
    ILocalizationModel provideLocalizationModel(LocalizationModel localizationModel) { return localizationModel; }

    // The app's IMessageBus is the core MessageBus object. @Singleton makes every publisher and
    // subscriber injected here use the same bus.
    @Singleton
    @Provides
    IMessageBus provideMessageBus(MessageBus messageBus) { return messageBus; }

    // The NotificationStateManager type is bound to its own nested Impl class, cached once per
    // component.
    @Singleton
    @Provides
    NotificationStateManager provideNotificationStateManager(NotificationStateManager.Impl impl) { return impl; }

    // Interface binding for ResourceProvider; provideIStreamUrlPlayerId above asks for the
    // concrete type instead.
    @Singleton
    @Provides
    IResourceProvider provideResourceProvider(ResourceProvider resourceProvider) { return resourceProvider; }

    @Singleton
    @Provides
    IUriUtils provideUriUtils(UriUtils uriUtils) { return uriUtils; }
}
