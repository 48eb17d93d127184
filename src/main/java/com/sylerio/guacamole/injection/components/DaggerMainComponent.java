/*
 * Builds the application's object graph with Dagger. A Builder collects five modules,
 * MainComponentImpl turns them into a set of javax.inject Providers, and nested component classes
 * hang below it: one branch for audio playback and one for the foreground UI. Each child receives
 * its parent implementation and reads the parent's provider fields directly, so a child binding
 * can depend on anything its parents built, while no parent reads a child. A DoubleCheck-wrapped
 * provider holds one instance per component object, a SingleCheck one caches without locking, and
 * a bare factory builds a new object on every get(). Every provider field is assigned in a
 * constructor, so a component is fully wired before any getter, inject or create method can run.
 */
package com.sylerio.guacamole.injection.components;

import android.content.Context;

import com.global.ads.inaudio.dax.Dax;
import com.global.ads.inaudio.dax.sonar.DaxSender;
import com.global.ads.inaudio.dax.sonar.data.DaxDataCollector;
import com.global.analytics.api.FirebaseAnalyticsFacade;
import com.global.brandhub.injection.LiveVideoBackgroundComponent;
import com.global.brandhub.injection.LiveVideoBackgroundModule;
import com.global.brandhub.injection.LiveVideoBackgroundModule_ProvideLiveVideoPlayerModel$brandhub_releaseFactory;
import com.global.brandhub.nowplaying.NowPlayingShowUseCase;
import com.global.brandhub.nowplaying.NowPlayingShowUseCase_Factory;
import com.global.catchup.CatchUpAnalytics;
import com.global.catchup.api.IScheduleObservable;
import com.global.catchup.expire.ExpireWorkerManager;
import com.global.catchup.injection.CatchUpBackgroundComponent;
import com.global.catchup.injection.CatchUpBackgroundModule;
import com.global.catchup.injection.CatchUpBackgroundModule_ProvideCatchUpModel$catchup_releaseFactory;
import com.global.catchup.injection.CatchUpBackgroundModule_ProvideCatchUpStreamModel$catchup_releaseFactory;
import com.global.catchup.injection.CatchUpForegroundModule;
import com.global.catchup.injection.CatchUpForegroundModule_ProvidePlaybarPresenter$catchup_releaseFactory;
import com.global.catchup.playback.playbar.CatchUpPlaybarPresenter;
import com.global.catchup.playback.playbar.CatchUpPlaybarPresenter_Factory;
import com.global.catchup.playback.playbar.CatchUpPlaybarStrategy;
import com.global.catchup.playback.playbar.CatchUpPlaybarStrategy_Factory;
import com.global.catchup.playback.player.CatchUpPlayerModel;
import com.global.catchup.playback.player.CatchUpPlayerModel_Factory;
import com.global.catchup.sync.CatchUpRevisionUpdating;
import com.global.core.AdInfoProvider;
import com.global.core.ConnectivityManagerWrapper;
import com.global.core.ConnectivityManagerWrapper_Factory;
import com.global.core.FileUtils;
import com.global.core.FileUtils_Factory;
import com.global.core.IBackgroundWatcher;
import com.global.core.IFileUtils;
import com.global.core.IForegroundAnalytics;
import com.global.core.IResourceProvider;
import com.global.core.IStreamUrlPlayerId;
import com.global.core.MessageBus;
import com.global.core.MessageBus_Factory;
import com.global.core.accessibility.utils.AccessibilityUtils;
import com.global.core.accessibility.utils.AccessibilityUtils_Factory;
import com.global.core.analytics.AnalyticsLogger;
import com.global.core.chromecast.behaviors.ChromeCastActivityBehavior;
import com.global.core.chromecast.behaviors.ChromeCastMenuItemBehavior;
import com.global.core.device.InstallationIdProvider;
import com.global.core.player.IStreamPlayerModel;
import com.global.core.player.models.VariableUrlsProvider;
import com.global.core.player.models.VariableUrlsProvider_Factory;
import com.global.core.schedule.utils.EpisodeTrackInfoFactory;
import com.global.core.schedule.utils.EpisodeTrackInfoFactory_Factory;
import com.global.core.tracks.adapters.TracklistAdapter;
import com.global.core.view.PlaybarActivity;
import com.global.corecontracts.ITracklistObservable;
import com.global.corecontracts.ITracklistObservableFactory;
import com.global.corecontracts.ads.IConsentStringRepo;
import com.global.corecontracts.ads.InAudioStreamAdsCoordinator;
import com.global.corecontracts.brand.IBrandPreferences;
import com.global.corecontracts.brand.IBrandedServicesProvider;
import com.global.corecontracts.configuration.EndpointConfigInteractor;
import com.global.corecontracts.configuration.GlobalConfigInteractor;
import com.global.corecontracts.configuration.IFeaturesConfigModel;
import com.global.corecontracts.configuration.IServicesConfigModel;
import com.global.corecontracts.error.rx3.IRetryHandler;
import com.global.corecontracts.nowplaying.INowPlayingInteractor;
import com.global.corecontracts.nowplaying.ISocketLifecycleRepository;
import com.global.corecontracts.playback.ILiveStreamUrlModel;
import com.global.corecontracts.playback.ILiveTracklistModel;
import com.global.corecontracts.playback.PlaybackAnalytics;
import com.global.corecontracts.rx.rx3.SchedulerProvider;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.db.dao.catchup.CatchupEpisodesDao;
import com.global.db.dao.catchup.CatchupShowsDao;
import com.global.db.dao.legacy.MyLibraryDao;
import com.global.db.dao.podcast.PodcastsDao;
import com.global.db.migrations.custom.CustomDBMigrationsManager;
import com.global.error.rx3.RetryHandler;
import com.global.error.rx3.RetryHandler_Factory;
import com.global.event_sync.domain.sync_service.SyncService;
import com.global.feature_toggle.api.FeatureFlagProvider;
import com.global.guacamole.MyRadioComplianceModel;
import com.global.guacamole.api.ApiFactory;
import com.global.guacamole.api.IHttpClientProvider;
import com.global.guacamole.brand.BrandData;
import com.global.guacamole.data.bff.config.BffApiFactory;
import com.global.guacamole.data.bff.playlists.PlaylistsApi;
import com.global.guacamole.data.schedule.ScheduleApi;
import com.global.guacamole.data.tracks.TrackApi;
import com.global.guacamole.data.verification.VerificationApi;
import com.global.guacamole.messages.IMessageBus;
import com.global.guacamole.mvp.IPresenter;
import com.global.guacamole.network.rx2.IConnectivityObservable;
import com.global.guacamole.playback.ConnectivityPlaybarPresenter;
import com.global.guacamole.playback.ConnectivityPlaybarPresenter_Factory;
import com.global.guacamole.playback.ConnectivityPlaybarPresenter_MembersInjector;
import com.global.guacamole.playback.IStreamProgressObservable;
import com.global.guacamole.playback.download.models.IDownloadsModel;
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable;
import com.global.guacamole.playback.playbar.view.IPlaybarView;
import com.global.guacamole.playback.progress.IntervalProvider_Factory;
import com.global.guacamole.playback.progress.ProgressTimer;
import com.global.guacamole.playback.progress.ProgressTimer_Factory;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.streams.CatchUpStreamModel;
import com.global.guacamole.playback.streams.IStreamMultiplexer;
import com.global.guacamole.playback.streams.PodcastStreamModel;
import com.global.guacamole.playback.streams.StreamType;
import com.global.guacamole.playback.tracks.models.TrackDetailsModel;
import com.global.guacamole.storage.Preferences;
import com.global.guacamole.storage.Preferences_Factory;
import com.global.guacamole.storage.UserPreferences;
import com.global.guacamole.storage.UserPreferences_Factory;
import com.global.guacamole.utils.time.TimeUtils;
import com.global.location.platform.GetLastKnownLocationInteractor;
import com.global.location.platform.GetLastKnownLocationInteractor_Factory;
import com.global.location.platform.LocationModel;
import com.global.location.platform.LocationModel_Factory;
import com.global.logger.api.crashlytics.ICrashlyticsLogger;
import com.global.myradio.MyRadioAnalytics;
import com.global.myradio.injection.MyRadioParameterProvider;
import com.global.myradio.models.IObitModeModel;
import com.global.myradio.models.MyRadioLiveEpisodeInfoModel;
import com.global.myradio.models.MyRadioLiveEpisodeInfoModel_Factory;
import com.global.myradio.models.UpcomingTracksTracker;
import com.global.myradio.presenters.MyRadioPlaybarPresenter;
import com.global.myradio.presenters.MyRadioPlaybarPresenter_Factory;
import com.global.myradio.views.MyRadioComplianceDialog;
import com.global.myradio.views.MyRadioFragment;
import com.global.notification.push.NotificationsFactory;
import com.global.notification.push.PushNotificationSubscriber;
import com.global.notification.push.SubscriptionsFacade;
import com.global.playback_progress.domain.EpisodePositionsRepository;
import com.global.playback_progress.domain.ReportPlaybackProgressUseCase;
import com.global.playbar.PlaybarAnalytics;
import com.global.playbar.PlaybarIntentResolver;
import com.global.playbar.expanded.PlaybarStreamIdentifierProvider;
import com.global.playbar.expanded.PlaybarStreamIdentifierProvider_Factory;
import com.global.playlists.data.models.PlaylistTrackInfoModel;
import com.global.playlists.data.models.PlaylistTracklistModel;
import com.global.playlists.data.models.PlaylistTracklistModel_Factory;
import com.global.playlists.data.models.PlaylistTracklistModel_MembersInjector;
import com.global.playlists.playback.playbar.PlaylistPlaybarPresenter;
import com.global.playlists.playback.playbar.PlaylistPlaybarPresenter_Factory;
import com.global.playlists.playback.playbar.PlaylistPlaybarPresenter_MembersInjector;
import com.global.podcasts.impl.PodcastsAnalytics;
import com.global.podcasts.impl.domain.GetNextEpisodeDataUseCase;
import com.global.podcasts.impl.injection.PodcastsBackgroundComponent;
import com.global.podcasts.impl.injection.PodcastsBackgroundModule;
import com.global.podcasts.impl.injection.PodcastsBackgroundModule_ProvidePodcastModel$impl_releaseFactory;
import com.global.podcasts.impl.injection.PodcastsBackgroundModule_ProvidePodcastStreamModel$impl_releaseFactory;
import com.global.podcasts.impl.injection.PodcastsForegroundModule;
import com.global.podcasts.impl.injection.PodcastsForegroundModule_ProvidePlaybarPresenter$impl_releaseFactory;
import com.global.podcasts.impl.playback.playbar.ExtendedPlaybarStrategy;
import com.global.podcasts.impl.playback.playbar.ExtendedPlaybarStrategy_Factory;
import com.global.podcasts.impl.playback.playbar.PodcastsPlaybarPresenter;
import com.global.podcasts.impl.playback.playbar.PodcastsPlaybarPresenter_Factory;
import com.global.podcasts.impl.playback.player.PodcastPlayerModel;
import com.global.podcasts.impl.playback.player.PodcastPlayerModel_Factory;
import com.global.podcasts.impl.playback.player.PodcastUrlBuilder;
import com.global.podcasts.impl.sync.PodcastRevisionUpdating;
import com.global.stations.StationsModel;
import com.global.stations.StationsModel_Factory;
import com.global.stations.localization.LocalizationModel;
import com.global.stations.localization.LocalizationModel_Factory;
import com.global.user.models.ISignInUserModel;
import com.global.user.utils.SignInGateManager;
import com.global.user.views.UserAccountDetailsActivity;
import com.global.user.views.signin.CreateAccountFragment;
import com.global.user.views.signin.EmailSignInFragment;
import com.global.user.views.signin.SignInActivity;
import com.global.user.views.signin.SignInGateFragment;
import com.global.user.views.signin.SignInRequireEmailFragment;
import com.global.userconsent.consent.UserConsentChecker;
import com.global.userconsent.repository.ConsentRepository;
import com.google.common.collect.ImmutableMap;
import com.sylerio.audioservice.metadata.IceCastMetadataModel;
import com.sylerio.audioservice.metadata.IceCastMetadataModel_Factory;
import com.sylerio.audioservice.metadata.MetadataModel;
import com.sylerio.audioservice.metadata.MetadataModel_Factory;
import com.sylerio.audioservice.metadata.MetadataTrackInfoDecoder;
import com.sylerio.audioservice.metadata.MetadataTrackInfoDecoder_Factory;
import com.sylerio.audioservice.notification.NotificationStrategyFactory;
import com.sylerio.audioservice.notification.SleepNotificationBuilder;
import com.sylerio.audioservice.service.AudioService;
import com.sylerio.audioservice.service.playback.exo.player.PlaybackStateObserver;
import com.sylerio.audioservice.service.utils.notification.NotificationBuilder;
import com.sylerio.audioservice.stream.GetStreamDurationUseCase;
import com.sylerio.audioservice.util.IsHdEnabledUseCase;
import com.sylerio.guacamole.GuacamoleApplication;
import com.sylerio.guacamole.GuacamoleApplication_MembersInjector;
import com.sylerio.guacamole.analytics.Analytics;
import com.sylerio.guacamole.analytics.Analytics_Factory;
import com.sylerio.guacamole.analytics.AppsFlyerBehavior;
import com.sylerio.guacamole.analytics.DownloadsAnalytics;
import com.sylerio.guacamole.analytics.DownloadsAnalytics_Factory;
import com.sylerio.guacamole.analytics.ForegroundAnalytics;
import com.sylerio.guacamole.analytics.ForegroundAnalytics_Factory;
import com.sylerio.guacamole.analytics.RudderStackAnalyticsFacade;
import com.sylerio.guacamole.behaviors.CanGoStationPickerActivityBehavior;
import com.sylerio.guacamole.behaviors.CanGoStationPickerActivityBehavior_MembersInjector;
import com.sylerio.guacamole.behaviors.SettingsBehavior;
import com.sylerio.guacamole.behaviors.SettingsBehavior_MembersInjector;
import com.sylerio.guacamole.carmode.main.presenters.CarModePresenter_Factory;
import com.sylerio.guacamole.carmode.main.views.CarModeFragment;
import com.sylerio.guacamole.carmode.main.views.CarModeFragment_MembersInjector;
import com.sylerio.guacamole.injection.modules.AdsModule;
import com.sylerio.guacamole.injection.modules.AdsModule_ProvideAdInfoProviderFactory;
import com.sylerio.guacamole.injection.modules.AdsModule_ProvideConsentStringRepoFactory;
import com.sylerio.guacamole.injection.modules.AdsModule_ProvideInAudioStreamAdsFactory;
import com.sylerio.guacamole.injection.modules.AdsModule_ProvidesDaxDataCollectorFactory;
import com.sylerio.guacamole.injection.modules.AdsModule_ProvidesDaxFactory;
import com.sylerio.guacamole.injection.modules.AdsModule_ProvidesDaxSenderFactory;
import com.sylerio.guacamole.injection.modules.BrandAudioBackgroundModule;
import com.sylerio.guacamole.injection.modules.BrandAudioBackgroundModule_ProvideLiveStreamUrlModelFactory;
import com.sylerio.guacamole.injection.modules.BrandAudioBackgroundModule_ProvideLiveTracklistObservableFactory;
import com.sylerio.guacamole.injection.modules.BrandBackgroundModule;
import com.sylerio.guacamole.injection.modules.BrandBackgroundModule_ProvideBrandDataFactory;
import com.sylerio.guacamole.injection.modules.BrandBackgroundModule_ProvideLivePlayerModelFactory;
import com.sylerio.guacamole.injection.modules.BrandBackgroundModule_ProvideLiveRestartPlayerModelFactory;
import com.sylerio.guacamole.injection.modules.BrandBackgroundModule_ProvideTrackDetailsModelFactory;
import com.sylerio.guacamole.injection.modules.BrandModule;
import com.sylerio.guacamole.injection.modules.BrandModule_ProvideBrandDataFactory;
import com.sylerio.guacamole.injection.modules.ConsentModule;
import com.sylerio.guacamole.injection.modules.ConsentModule_ProvideConsentAwareInitialiserFactory;
import com.sylerio.guacamole.injection.modules.ConsentModule_ProvideConsentRepositoryFactory;
import com.sylerio.guacamole.injection.modules.ConsentModule_ProvidesAppsFlyerUserConsentCheckerFactory;
import com.sylerio.guacamole.injection.modules.ConsentModule_ProvidesFacebookConsentCheckerFactory;
import com.sylerio.guacamole.injection.modules.DbModule;
import com.sylerio.guacamole.injection.modules.DbModule_ProvideCatchupEpisodesDaoFactory;
import com.sylerio.guacamole.injection.modules.DbModule_ProvideCatchupShowsDaoFactory;
import com.sylerio.guacamole.injection.modules.DbModule_ProvideMyLibraryDaoFactory;
import com.sylerio.guacamole.injection.modules.DbModule_ProvideRadioEpisodeDownloadDaoFactory;
import com.sylerio.guacamole.injection.modules.MainModule;
import com.sylerio.guacamole.injection.modules.MainModule_NotificationBuilderFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideAnalyticsLoggerFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideAudioPlayerConnectionFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideBrandStorageFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideBrandedServicesProviderFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideCatchUpAnalyticsFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideContextFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideCustomDBMigrationsManagerFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideDownloadManagerHelperFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideDownloadsModelFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideEndpointConfigInteractorFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideEpisodePositionsRepositoryFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideExpireWorkerManagerFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideFeatureFlagProviderFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideFeaturesConfigModelFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideFileUtilsFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideFirebaseAnalyticsFacadeFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideGetNextEpisodeDataUseCaseFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideGetStreamDurationUseCaseFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideGlobalConfigInteractorFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideIBackgroundWatcherFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideIStreamMultiplexerFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideIStreamUrlPlayerIdFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideITracklistObservableFactoryFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideInstallationIdProviderFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideIsHdEnabledUseCaseFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideLiveEpisodeObservableFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideLocalizationModelFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideMessageBusFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideMyRadioAnalyticsFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideMyRadioComplianceModelFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideMyRadioParameterProviderFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideNotificationStateManagerFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideNotificationStrategyFactoryFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideNotificationsFactoryFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideNowPlayingInteractorFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideObitModeMessageModelFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideObitModeModelFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvidePlaybackAnalyticsFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvidePlaybackStateObserverFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvidePlaybarAnalyticsFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvidePlaybarIntentResolverFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvidePodcastAnalyticsFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvidePodcastRevisionUpdatingFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvidePodcastUrlBuilderFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideReportPlaybackProgressUseCaseFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideResourceProviderFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideRudderStackAnalyticsFacadeFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideScheduleObservableFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideSchedulersProviderFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideServicesConfigModelFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideSignInGateManagerFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideSignInUserModelFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideSleepNotificationBuilderFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideSocketLifecycleRepositoryFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideSyncServiceFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideTimeUtilsFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideTrayReaderFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvideUpcomingTracksTrackerFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvidecatchUpRevisionUpdatingFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvidersPushNotificationTopicSubscriberFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvidesCrashlyticsLoggerFactory;
import com.sylerio.guacamole.injection.modules.MainModule_ProvidesFirebaseMessagingFacadeFactory;
import com.sylerio.guacamole.injection.modules.MainModule_StreamObservableFactory;
import com.sylerio.guacamole.injection.modules.MainModule_StreamProgressObservableFactory;
import com.sylerio.guacamole.injection.modules.NetworkMainModule;
import com.sylerio.guacamole.injection.modules.NetworkMainModule_ProvideApiFactoryFactory;
import com.sylerio.guacamole.injection.modules.NetworkMainModule_ProvideBffApiFactoryFactory;
import com.sylerio.guacamole.injection.modules.NetworkMainModule_ProvideConnectivityObservableRx2Factory;
import com.sylerio.guacamole.injection.modules.NetworkMainModule_ProvideConnectivityObservableRx3Factory;
import com.sylerio.guacamole.injection.modules.NetworkMainModule_ProvideHttpClientProviderFactory;
import com.sylerio.guacamole.injection.modules.NetworkMainModule_ProvidePlaylistsApiFactory;
import com.sylerio.guacamole.injection.modules.NetworkMainModule_ProvideRetryHandlerFactory;
import com.sylerio.guacamole.injection.modules.NetworkMainModule_ProvideScheduleApiFactory;
import com.sylerio.guacamole.injection.modules.NetworkMainModule_ProvideVerificationApiFactory;
import com.sylerio.guacamole.injection.modules.PlaylistsModule;
import com.sylerio.guacamole.injection.modules.PlaylistsModule_ProvidePlaybarPresenterFactory;
import com.sylerio.guacamole.injection.modules.PlaylistsModule_ProvidePlaylistLinkFactory;
import com.sylerio.guacamole.injection.modules.PlaylistsModule_ProvideStreamPlayerModelFactory;
import com.sylerio.guacamole.injection.modules.PlaylistsModule_ProvideTrackApiObservableFactory;
import com.sylerio.guacamole.injection.modules.PlaylistsModule_ProvideTrackDetailsModelFactory;
import com.sylerio.guacamole.injection.modules.PlaylistsModule_ProvideTrackInfoModelFactory;
import com.sylerio.guacamole.injection.modules.PlaylistsModule_ProvideTracklistObservableFactory;
import com.sylerio.guacamole.injection.myradio.MyRadioForegroundComponent;
import com.sylerio.guacamole.injection.myradio.MyRadioForegroundModule;
import com.sylerio.guacamole.injection.myradio.MyRadioForegroundModule_ProvidePlaybarPresenterFactory;
import com.sylerio.guacamole.injection.myradio.MyRadioForegroundModule_ProvideTracklistObservableFactory;
import com.sylerio.guacamole.live.injection.LiveForegroundComponent;
import com.sylerio.guacamole.live.injection.LiveForegroundModule;
import com.sylerio.guacamole.live.injection.LiveForegroundModule_ProvideLiveTracklistObservableFactory;
import com.sylerio.guacamole.live.injection.LiveForegroundModule_ProvidePlaybarPresenterFactory;
import com.sylerio.guacamole.live.models.LiveTrackInfoModel;
import com.sylerio.guacamole.live.models.LiveTrackInfoModel_Factory;
import com.sylerio.guacamole.live_restart.injection.LiveRestartForegroundComponent;
import com.sylerio.guacamole.live_restart.injection.LiveRestartForegroundModule;
import com.sylerio.guacamole.live_restart.injection.LiveRestartForegroundModule_ProvidePlaybarPresenterFactory;
import com.sylerio.guacamole.main.views.MainActivity;
import com.sylerio.guacamole.main.views.SplashActivity;
import com.sylerio.guacamole.main.views.SplashActivity_MembersInjector;
import com.sylerio.guacamole.mydownloads.listing.views.MyDownloadsShowActivity;
import com.sylerio.guacamole.mydownloads.main.views.MyDownloadsFragment;
import com.sylerio.guacamole.mydownloads.models.DownloadsModel;
import com.sylerio.guacamole.mydownloads.models.DownloadsModel_Factory;
import com.sylerio.guacamole.network.rx2.ConnectivityObservable;
import com.sylerio.guacamole.network.rx2.ConnectivityObservable_Factory;
import com.sylerio.guacamole.notification.NotificationHandlerBehavior;
import com.sylerio.guacamole.notification.NotificationHandlerBehavior_MembersInjector;
import com.sylerio.guacamole.notification.NotificationHelpable;
import com.sylerio.guacamole.notification.NotificationHelper;
import com.sylerio.guacamole.notification.NotificationHelper_Factory;
import com.sylerio.guacamole.notification.NotificationStateManager;
import com.sylerio.guacamole.notification.NotificationStateManager_Impl_Factory;
import com.sylerio.guacamole.notification.deeplink.INotificationDeepLinkModel;
import com.sylerio.guacamole.notification.deeplink.NotificationDeepLinkModel;
import com.sylerio.guacamole.notification.deeplink.NotificationDeepLinkModel_Factory;
import com.sylerio.guacamole.onboarding.views.OnboardingActivity;
import com.sylerio.guacamole.onboarding.views.OnboardingActivity_MembersInjector;
import com.sylerio.guacamole.playback.live.models.HeroTransitionModel;
import com.sylerio.guacamole.playback.live.models.HeroTransitionModel_Factory;
import com.sylerio.guacamole.playback.live.models.IObitModeMessageModel;
import com.sylerio.guacamole.playback.live.models.LivePlayerModel;
import com.sylerio.guacamole.playback.live.models.LivePlayerModel_Factory;
import com.sylerio.guacamole.playback.live.models.LiveRestartPlayerModel;
import com.sylerio.guacamole.playback.live.models.LiveRestartPlayerModel_Factory;
import com.sylerio.guacamole.playback.live.models.LiveRestartStreamUrlModel;
import com.sylerio.guacamole.playback.live.models.LiveRestartStreamUrlModel_Factory;
import com.sylerio.guacamole.playback.live.models.LiveStreamUrlModel;
import com.sylerio.guacamole.playback.live.models.LiveStreamUrlModel_Factory;
import com.sylerio.guacamole.playback.live.models.LiveTrackListModel;
import com.sylerio.guacamole.playback.live.models.LiveTrackListModel_Factory;
import com.sylerio.guacamole.playback.live.presenters.LivePlaybarPresenter;
import com.sylerio.guacamole.playback.live.presenters.LivePlaybarPresenter_Factory;
import com.sylerio.guacamole.playback.live.presenters.LiveRestartPlaybarPresenter;
import com.sylerio.guacamole.playback.live.presenters.LiveRestartPlaybarPresenter_Factory;
import com.sylerio.guacamole.playback.mood.models.PlaylistPlayerModel;
import com.sylerio.guacamole.playback.mood.models.PlaylistPlayerModel_Factory;
import com.sylerio.guacamole.playback.mood.models.PlaylistPlayerModel_MembersInjector;
import com.sylerio.guacamole.playback.notification.AudioNotificationBuilder;
import com.sylerio.guacamole.playback.notification.strategies.CatchUpNotificationStrategy;
import com.sylerio.guacamole.playback.notification.strategies.CatchUpNotificationStrategy_Factory;
import com.sylerio.guacamole.playback.notification.strategies.CatchUpNotificationStrategy_MembersInjector;
import com.sylerio.guacamole.playback.notification.strategies.LiveNotificationStrategy;
import com.sylerio.guacamole.playback.notification.strategies.LiveRestartNotificationStrategy;
import com.sylerio.guacamole.playback.notification.strategies.LiveVideoNotificationStrategy;
import com.sylerio.guacamole.playback.notification.strategies.MyRadioNotificationStrategy;
import com.sylerio.guacamole.playback.notification.strategies.MyRadioNotificationStrategy_MembersInjector;
import com.sylerio.guacamole.playback.notification.strategies.OnDemandVideoNotificationStrategy;
import com.sylerio.guacamole.playback.notification.strategies.PlaylistNotificationStrategy;
import com.sylerio.guacamole.playback.notification.strategies.PlaylistNotificationStrategy_MembersInjector;
import com.sylerio.guacamole.playback.notification.strategies.PodcastNotificationStrategy;
import com.sylerio.guacamole.playback.notification.strategies.PodcastNotificationStrategy_Factory;
import com.sylerio.guacamole.playback.notification.strategies.PodcastNotificationStrategy_MembersInjector;
import com.sylerio.guacamole.playback.playbar.presenters.PlaybarContainerPresenter;
import com.sylerio.guacamole.playback.playbar.presenters.PlaybarContainerPresenter_Factory;
import com.sylerio.guacamole.playback.playbar.presenters.PlaybarMessagePresenter;
import com.sylerio.guacamole.playback.playbar.presenters.PlaybarMessagePresenter_Factory;
import com.sylerio.guacamole.playback.playbar.views.old.PlaybarContainerHelper;
import com.sylerio.guacamole.playback.playbar.views.old.PlaybarContainerHelper_MembersInjector;
import com.sylerio.guacamole.playback.playbar.views.old.PlaybarFragment;
import com.sylerio.guacamole.playback.playbar.views.old.PlaybarFragment_MembersInjector;
import com.sylerio.guacamole.playback.playbar.views.redesigned.RedesignPlaybarFragment;
import com.sylerio.guacamole.playback.playbar.views.redesigned.RedesignPlaybarFragment_MembersInjector;
import com.sylerio.guacamole.playback.playbar.views.redesigned.RedesignedPlaybarContainerHelper;
import com.sylerio.guacamole.playback.playbar.views.redesigned.RedesignedPlaybarContainerHelper_MembersInjector;
import com.sylerio.guacamole.playback.service.BrandedServices;
import com.sylerio.guacamole.playback.service.BrandedServices_MembersInjector;
import com.sylerio.guacamole.playback.service.PlaylistServices;
import com.sylerio.guacamole.playback.service.PlaylistServices_MembersInjector;
import com.sylerio.guacamole.playback.service.stream.AudioPlayerConnection;
import com.sylerio.guacamole.playback.service.stream.LiveRestartEpisodeStreamProgressObservable;
import com.sylerio.guacamole.playback.service.stream.LiveRestartEpisodeStreamProgressObservable_Factory;
import com.sylerio.guacamole.schedule.models.LiveEpisodeModel;
import com.sylerio.guacamole.schedule.models.LiveEpisodeModel_Factory;
import com.sylerio.guacamole.schedule.models.ScheduleApiAdapter;
import com.sylerio.guacamole.schedule.models.ScheduleApiAdapter_Factory;
import com.sylerio.guacamole.settings.SettingsActivity;
import com.sylerio.guacamole.storage.IDownloadManagerHelper;
import com.sylerio.guacamole.storage.StorageModel;
import com.sylerio.guacamole.storage.StorageModel_Factory;
import com.sylerio.guacamole.storage.TrayReader;
import com.sylerio.guacamole.userconsent.initialisers.ConsentAwareInitialiser;
import com.sylerio.guacamole.utils.ResourceProvider;
import com.sylerio.guacamole.utils.ResourceProvider_Factory;
import com.sylerio.guacamole.utils.uri.UrlParameterizer;
import com.sylerio.guacamole.utils.uri.UrlParameterizer_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Provider;

/**
 * Holder for the top-level component; it cannot be instantiated, so builder() is the only way in.
 */
public final class DaggerMainComponent {
  private DaggerMainComponent() {
  }

  /**
   * Each call returns an independent Builder, so separate callers never share module settings.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the modules for one MainComponent. MainModule has no default and must be supplied;
   * the other four are created with no-argument constructors if left unset.
   */
  public static final class Builder {
    /**
     * Stays null until mainModule(...) is called, and build() rejects that case instead of
     * creating a default.
     */
    private MainModule mainModule;

    private NetworkMainModule networkMainModule;

    private DbModule dbModule;

    private ConsentModule consentModule;

    private AdsModule adsModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a module can never be
     * cleared once set. Calling the setter twice keeps the later module.
     */
    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    /**
     * Optional: if never called, build() uses a new NetworkMainModule.
     */
    public Builder networkMainModule(NetworkMainModule networkMainModule) {
      this.networkMainModule = Preconditions.checkNotNull(networkMainModule);
      return this;
    }

    /**
     * Optional: if never called, build() uses a new DbModule.
     */
    public Builder dbModule(DbModule dbModule) {
      this.dbModule = Preconditions.checkNotNull(dbModule);
      return this;
    }

    /**
     * Optional: if never called, build() uses a new ConsentModule, which the foreground components
     * later read for their consent bindings.
     */
    public Builder consentModule(ConsentModule consentModule) {
      this.consentModule = Preconditions.checkNotNull(consentModule);
      return this;
    }

    /**
     * Optional: if never called, build() uses a new AdsModule, the source of the ad,
     * consent-string and location-driven ad providers.
     */
    public Builder adsModule(AdsModule adsModule) {
      this.adsModule = Preconditions.checkNotNull(adsModule);
      return this;
    }

    /**
     * Validates and fills in the modules, then constructs the whole provider graph eagerly. For
     * example, a caller that sets only mainModule gets four default modules. Each build() returns
     * a new MainComponentImpl, so two calls yield two unrelated sets of singletons.
     */
    public MainComponent build() {
      // Throws IllegalStateException naming MainModule when it was never set, before any default
      // is created or any provider is built.
      Preconditions.checkBuilderRequirement(mainModule, MainModule.class);
      // The default is assigned back into the builder field, so a second build() on the same
      // Builder reuses that same module object.
      if (networkMainModule == null) {
        this.networkMainModule = new NetworkMainModule();
      }
      if (dbModule == null) {
        this.dbModule = new DbModule();
      }
      if (consentModule == null) {
        this.consentModule = new ConsentModule();
      }
      if (adsModule == null) {
        this.adsModule = new AdsModule();
      }
      // The modules are passed positionally; the constructor keeps only MainModule and
      // ConsentModule as fields, and the rest are used only while the providers are wired.
      return new MainComponentImpl(mainModule, networkMainModule, dbModule, consentModule, adsModule);
    }
  }

  /**
   * Root component. It owns every application-wide provider, and child components read these
   * private fields directly because they are nested in the same outer class. Getter methods return
   * the provider's current instance, or a new object for unscoped bindings, and the create methods
   * start child components that share these providers.
   */
  private static final class MainComponentImpl implements MainComponent {
    /**
     * Self-reference handed to child components as their parent link, so children can reach the
     * root's provider fields.
     */
    private final MainComponentImpl mainComponentImpl = this;

    /**
     * Fields are declared in one order and assigned in another. What matters is the assignment
     * order in initialize and initialize2, because a factory's create() captures the provider
     * object passed to it at that moment.
     */
    private Provider<DownloadsModel> downloadsModelProvider;

    private Provider<StorageModel> storageModelProvider;

    private Provider<IDownloadManagerHelper> provideDownloadManagerHelperProvider;

    private Provider<Context> provideContextProvider;

    private Provider<FileUtils> fileUtilsProvider;

    private Provider<IFileUtils> provideFileUtilsProvider;

    private Provider<RudderStackAnalyticsFacade> provideRudderStackAnalyticsFacadeProvider;

    private Provider<ICrashlyticsLogger> providesCrashlyticsLoggerProvider;

    private Provider<UserPreferences> userPreferencesProvider;

    private Provider<Analytics> analyticsProvider;

    private Provider<Preferences> preferencesProvider;

    private Provider<StationsModel> stationsModelProvider;

    private Provider<LocalizationModel> localizationModelProvider;

    private Provider<TimeUtils> provideTimeUtilsProvider;

    private Provider<AnalyticsLogger> provideAnalyticsLoggerProvider;

    private Provider<DownloadsAnalytics> downloadsAnalyticsProvider;

    private Provider<CatchupShowsDao> provideCatchupShowsDaoProvider;

    private Provider<MyLibraryDao> provideMyLibraryDaoProvider;

    private Provider<CatchupEpisodesDao> provideCatchupEpisodesDaoProvider;

    /**
     * Unscoped factory for the concrete notification state manager; it is only reached through
     * provideNotificationStateManagerProvider, which caches the module's result once.
     */
    private Provider<NotificationStateManager.Impl> implProvider;

    private Provider<NotificationStateManager> provideNotificationStateManagerProvider;

    private Provider<PodcastsDao> provideRadioEpisodeDownloadDaoProvider;

    private Provider<IDownloadsModel> provideDownloadsModelProvider;

    private Provider<SchedulerProvider> provideSchedulersProvider;

    private Provider<ResourceProvider> resourceProvider;

    private Provider<IResourceProvider> provideResourceProvider;

    private Provider<TrayReader> provideTrayReaderProvider;

    private Provider<IBrandPreferences> provideBrandStorageProvider;

    private Provider<EndpointConfigInteractor> provideEndpointConfigInteractorProvider;

    private Provider<ILocalizationModel> provideLocalizationModelProvider;

    private Provider<FirebaseAnalyticsFacade> provideFirebaseAnalyticsFacadeProvider;

    private Provider<UrlParameterizer> urlParameterizerProvider;

    private Provider<ScheduleApi> provideScheduleApiProvider;

    private Provider<ScheduleApiAdapter> scheduleApiAdapterProvider;

    private Provider<IScheduleObservable> provideScheduleObservableProvider;

    private Provider<LiveEpisodeModel> liveEpisodeModelProvider;

    private Provider<ILiveEpisodeObservable> provideLiveEpisodeObservableProvider;

    private Provider<IStreamObservable> streamObservableProvider;

    private Provider<SleepNotificationBuilder> provideSleepNotificationBuilderProvider;

    private Provider<ISignInUserModel> provideSignInUserModelProvider;

    private Provider<SignInGateManager> provideSignInGateManagerProvider;

    private Provider<SubscriptionsFacade> providesFirebaseMessagingFacadeProvider;

    private Provider<PushNotificationSubscriber> providersPushNotificationTopicSubscriberProvider;

    /**
     * Exposed directly through variableUrlsProvider() and also passed into the catch-up, podcast,
     * playlist and live player models, which therefore all share one VariableUrlsProvider.
     */
    private Provider<VariableUrlsProvider> variableUrlsProvider;

    private Provider<IceCastMetadataModel> iceCastMetadataModelProvider;

    private Provider<IStreamUrlPlayerId> provideIStreamUrlPlayerIdProvider;

    private Provider<MyRadioParameterProvider> provideMyRadioParameterProvider;

    private Provider<IObitModeModel> provideObitModeModelProvider;

    private Provider<GetLastKnownLocationInteractor> getLastKnownLocationInteractorProvider;

    private Provider<AdInfoProvider> provideAdInfoProvider;

    private Provider<DaxDataCollector> providesDaxDataCollectorProvider;

    private Provider<DaxSender> providesDaxSenderProvider;

    private Provider<Dax> providesDaxProvider;

    private Provider<IConsentStringRepo> provideConsentStringRepoProvider;

    private Provider<InAudioStreamAdsCoordinator> provideInAudioStreamAdsProvider;

    private Provider<AudioPlayerConnection> provideAudioPlayerConnectionProvider;

    private Provider<MessageBus> messageBusProvider;

    private Provider<IMessageBus> provideMessageBusProvider;

    private Provider<ConnectivityObservable> connectivityObservableProvider;

    private Provider<IConnectivityObservable> provideConnectivityObservableRx2Provider;

    private Provider<IStreamMultiplexer> provideIStreamMultiplexerProvider;

    /**
     * The rx3 connectivity wrapper in another package with the same simple name as
     * connectivityObservableProvider, hence the fully qualified type and the numeric suffix.
     */
    private Provider<com.sylerio.guacamole.network.rx3.ConnectivityObservable> connectivityObservableProvider2;

    private Provider<com.global.guacamole.network.rx3.IConnectivityObservable> provideConnectivityObservableRx3Provider;

    /**
     * Concrete rx3 RetryHandler built from the rx3 connectivity stream. It is a separate binding
     * from provideRetryHandlerProvider; only PlaylistPlayerModel receives this one, and every
     * other consumer shown gets the module's IRetryHandler.
     */
    private Provider<RetryHandler> retryHandlerProvider;

    private Provider<IRetryHandler> provideRetryHandlerProvider;

    private Provider<ExpireWorkerManager> provideExpireWorkerManagerProvider;

    private Provider<FeatureFlagProvider> provideFeatureFlagProvider;

    private Provider<SyncService> provideSyncServiceProvider;

    private Provider<CatchUpAnalytics> provideCatchUpAnalyticsProvider;

    private Provider<IHttpClientProvider> provideHttpClientProvider;

    private Provider<ApiFactory> provideApiFactoryProvider;

    private Provider<ConnectivityManagerWrapper> connectivityManagerWrapperProvider;

    private Provider<IServicesConfigModel> provideServicesConfigModelProvider;

    private Provider<GlobalConfigInteractor> provideGlobalConfigInteractorProvider;

    private Provider<IFeaturesConfigModel> provideFeaturesConfigModelProvider;

    private Provider<PlaybackStateObserver> providePlaybackStateObserverProvider;

    private Provider<PlaybackAnalytics> providePlaybackAnalyticsProvider;

    private Provider<PlaybarMessagePresenter> playbarMessagePresenterProvider;

    private Provider<CatchUpRevisionUpdating> providecatchUpRevisionUpdatingProvider;

    private Provider<UpcomingTracksTracker> provideUpcomingTracksTrackerProvider;

    private Provider<PodcastRevisionUpdating> providePodcastRevisionUpdatingProvider;

    private Provider<CustomDBMigrationsManager> provideCustomDBMigrationsManagerProvider;

    private Provider<NotificationsFactory> provideNotificationsFactoryProvider;

    private Provider<EpisodePositionsRepository> provideEpisodePositionsRepositoryProvider;

    private Provider<MyRadioComplianceModel> provideMyRadioComplianceModelProvider;

    private Provider<IObitModeMessageModel> provideObitModeMessageModelProvider;

    private Provider<PodcastUrlBuilder> providePodcastUrlBuilderProvider;

    private Provider<PodcastsAnalytics> providePodcastAnalyticsProvider;

    private Provider<ReportPlaybackProgressUseCase> provideReportPlaybackProgressUseCaseProvider;

    private Provider<GetNextEpisodeDataUseCase> provideGetNextEpisodeDataUseCaseProvider;

    private Provider<MyRadioAnalytics> provideMyRadioAnalyticsProvider;

    private Provider<IBackgroundWatcher> provideIBackgroundWatcherProvider;

    private Provider<PlaybarAnalytics> providePlaybarAnalyticsProvider;

    private Provider<AccessibilityUtils> accessibilityUtilsProvider;

    private Provider<ISocketLifecycleRepository> provideSocketLifecycleRepositoryProvider;

    private Provider<INowPlayingInteractor> provideNowPlayingInteractorProvider;

    private Provider<IsHdEnabledUseCase> provideIsHdEnabledUseCaseProvider;

    private Provider<PlaybarIntentResolver> providePlaybarIntentResolverProvider;

    private Provider<GetStreamDurationUseCase> provideGetStreamDurationUseCaseProvider;

    private Provider<VerificationApi> provideVerificationApiProvider;

    private Provider<PlaylistsApi> providePlaylistsApiProvider;

    private Provider<BffApiFactory> provideBffApiFactoryProvider;

    private Provider<ITracklistObservableFactory> provideITracklistObservableFactoryProvider;

    private Provider<IStreamProgressObservable> streamProgressObservableProvider;

    private Provider<LocationModel> locationModelProvider;

    private Provider<IBrandedServicesProvider> provideBrandedServicesProvider;

    private Provider<EpisodeTrackInfoFactory> episodeTrackInfoFactoryProvider;

    /**
     * Kept after construction because getAnalytics, notificationStrategyFactory,
     * notificationBuilder and the installation-id bindings in child components call MainModule
     * provide methods directly instead of going through a cached provider.
     */
    private final MainModule mainModule;

    /**
     * Kept so each ForegroundComponentImpl can build its consent repository and consent checkers
     * from this same module instance.
     */
    private final ConsentModule consentModule;

    /**
     * Wires the entire application graph before returning. Every provider is created here, but no
     * dependency object is built until a get() call reaches it.
     */
    private MainComponentImpl(MainModule mainModuleParam,
        NetworkMainModule networkMainModuleParam, DbModule dbModuleParam,
        ConsentModule consentModuleParam, AdsModule adsModuleParam) {
      // Stored before initialize runs so the field is set by the time any getter or child
      // component can read it.
      this.mainModule = mainModuleParam;
      this.consentModule = consentModuleParam;
      // Must run first: initialize2 passes provideMessageBusProvider, provideResourceProvider and
      // provideContextProvider, which are assigned here. Reversing the two calls would hand null
      // providers to those factories.
      initialize(mainModuleParam, networkMainModuleParam, dbModuleParam, consentModuleParam, adsModuleParam);
      initialize2(mainModuleParam, networkMainModuleParam, dbModuleParam, consentModuleParam, adsModuleParam);
    }

    /**
     * Builds a new strategy on every call. It has no constructor arguments; the stream observable
     * is set afterwards by field injection.
     */
    private CatchUpNotificationStrategy catchUpNotificationStrategy() {
      return injectCatchUpNotificationStrategy(CatchUpNotificationStrategy_Factory.newInstance());
    }

    /**
     * Same pattern as the catch-up strategy: a fresh instance per call, with the shared stream
     * observable injected as a field.
     */
    private PodcastNotificationStrategy podcastNotificationStrategy() {
      return injectPodcastNotificationStrategy(PodcastNotificationStrategy_Factory.newInstance());
    }

    /**
     * Uses constructor injection, so the application-wide IStreamObservable is fetched (and
     * created on first use) at construction time.
     */
    private LiveVideoNotificationStrategy liveVideoNotificationStrategy() {
      return new LiveVideoNotificationStrategy(streamObservableProvider.get());
    }

    private OnDemandVideoNotificationStrategy onDemandVideoNotificationStrategy() {
      return new OnDemandVideoNotificationStrategy(streamObservableProvider.get());
    }

    private LiveRestartNotificationStrategy liveRestartNotificationStrategy() {
      return new LiveRestartNotificationStrategy(streamObservableProvider.get());
    }

    /**
     * A fresh builder per call that shares the scoped sign-in user model and sign-in gate manager
     * with the rest of the graph.
     */
    private AudioNotificationBuilder audioNotificationBuilder() {
      return new AudioNotificationBuilder(provideSignInUserModelProvider.get(), provideSignInGateManagerProvider.get());
    }

    /**
     * First half of the wiring. Order matters within it: each create() receives provider fields
     * that must already be assigned. For example, fileUtilsProvider needs provideContextProvider
     * from the line above, and storageModelProvider needs the two providers after that. Moving a
     * line above its inputs would capture a null provider and fail later on get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MainModule mainModuleParam,
        final NetworkMainModule networkMainModuleParam, final DbModule dbModuleParam,
        final ConsentModule consentModuleParam, final AdsModule adsModuleParam) {
      // Download-manager helper and context come first because file utilities, storage and many
      // later bindings are built from them.
      this.provideDownloadManagerHelperProvider = DoubleCheck.provider(MainModule_ProvideDownloadManagerHelperFactory.create(mainModuleParam));
      this.provideContextProvider = DoubleCheck.provider(MainModule_ProvideContextFactory.create(mainModuleParam));
      this.fileUtilsProvider = DoubleCheck.provider(FileUtils_Factory.create(provideContextProvider));
      this.provideFileUtilsProvider = DoubleCheck.provider(MainModule_ProvideFileUtilsFactory.create(mainModuleParam, fileUtilsProvider));
      // StorageModel combines the download-manager helper with the IFileUtils binding, not the
      // concrete FileUtils, so it gets whatever MainModule returns for that interface.
      this.storageModelProvider = DoubleCheck.provider(StorageModel_Factory.create(provideDownloadManagerHelperProvider, provideFileUtilsProvider));
      // All four DAO providers come from DbModule and are scoped, so DownloadsModel and any other
      // holder share one DAO instance per type.
      this.provideRadioEpisodeDownloadDaoProvider = DoubleCheck.provider(DbModule_ProvideRadioEpisodeDownloadDaoFactory.create(dbModuleParam));
      this.provideCatchupShowsDaoProvider = DoubleCheck.provider(DbModule_ProvideCatchupShowsDaoFactory.create(dbModuleParam));
      this.provideCatchupEpisodesDaoProvider = DoubleCheck.provider(DbModule_ProvideCatchupEpisodesDaoFactory.create(dbModuleParam));
      this.provideMyLibraryDaoProvider = DoubleCheck.provider(DbModule_ProvideMyLibraryDaoFactory.create(dbModuleParam));
      // Left unscoped because the only consumer is the scoped provider on the next line, so in
      // practice one Impl is created and handed to MainModule.
      this.implProvider = NotificationStateManager_Impl_Factory.create(provideContextProvider);
      this.provideNotificationStateManagerProvider = DoubleCheck.provider(MainModule_ProvideNotificationStateManagerFactory.create(mainModuleParam, implProvider));
      this.provideSchedulersProvider = DoubleCheck.provider(MainModule_ProvideSchedulersProviderFactory.create(mainModuleParam));
      this.provideTimeUtilsProvider = DoubleCheck.provider(MainModule_ProvideTimeUtilsFactory.create(mainModuleParam));
      this.provideAnalyticsLoggerProvider = DoubleCheck.provider(MainModule_ProvideAnalyticsLoggerFactory.create(mainModuleParam));
      this.downloadsAnalyticsProvider = DoubleCheck.provider(DownloadsAnalytics_Factory.create(provideAnalyticsLoggerProvider));
      // DownloadsModel takes nine inputs: storage, the four DAOs, the notification state manager,
      // schedulers, time utilities and download analytics. All are scoped, so it shares their
      // single instances.
      this.downloadsModelProvider = DoubleCheck.provider(DownloadsModel_Factory.create(storageModelProvider, provideRadioEpisodeDownloadDaoProvider, provideCatchupShowsDaoProvider, provideCatchupEpisodesDaoProvider, provideMyLibraryDaoProvider, provideNotificationStateManagerProvider, provideSchedulersProvider, provideTimeUtilsProvider, downloadsAnalyticsProvider));
      // The interface binding wraps the concrete DownloadsModel through MainModule;
      // getDownloadsModel() returns this wrapped form.
      this.provideDownloadsModelProvider = DoubleCheck.provider(MainModule_ProvideDownloadsModelFactory.create(mainModuleParam, downloadsModelProvider));
      this.resourceProvider = DoubleCheck.provider(ResourceProvider_Factory.create(provideContextProvider));
      this.provideResourceProvider = DoubleCheck.provider(MainModule_ProvideResourceProviderFactory.create(mainModuleParam, resourceProvider));
      // Not cached: each get() asks MainModule again for the Firebase analytics facade.
      this.provideFirebaseAnalyticsFacadeProvider = MainModule_ProvideFirebaseAnalyticsFacadeFactory.create(mainModuleParam);
      this.provideRudderStackAnalyticsFacadeProvider = DoubleCheck.provider(MainModule_ProvideRudderStackAnalyticsFacadeFactory.create(mainModuleParam));
      // SingleCheck caches the crashlytics logger without locking, so concurrent first calls may
      // each create one, and later calls return the cached value.
      this.providesCrashlyticsLoggerProvider = SingleCheck.provider(MainModule_ProvidesCrashlyticsLoggerFactory.create(mainModuleParam));
      this.userPreferencesProvider = DoubleCheck.provider(UserPreferences_Factory.create());
      // Unscoped, so every get() builds a new Analytics. The three facades it wraps are shared,
      // except Firebase, which is fetched anew each time.
      this.analyticsProvider = Analytics_Factory.create(provideFirebaseAnalyticsFacadeProvider, provideRudderStackAnalyticsFacadeProvider, providesCrashlyticsLoggerProvider, userPreferencesProvider);
      this.provideHttpClientProvider = DoubleCheck.provider(NetworkMainModule_ProvideHttpClientProviderFactory.create(networkMainModuleParam));
      this.provideApiFactoryProvider = DoubleCheck.provider(NetworkMainModule_ProvideApiFactoryFactory.create(networkMainModuleParam));
      this.preferencesProvider = DoubleCheck.provider(Preferences_Factory.create());
      // Reads preferencesProvider, so the Preferences binding has to be assigned on the line
      // above.
      this.connectivityManagerWrapperProvider = DoubleCheck.provider(ConnectivityManagerWrapper_Factory.create(provideContextProvider, preferencesProvider));
      this.provideServicesConfigModelProvider = DoubleCheck.provider(MainModule_ProvideServicesConfigModelFactory.create(mainModuleParam));
      this.provideEndpointConfigInteractorProvider = DoubleCheck.provider(MainModule_ProvideEndpointConfigInteractorFactory.create(mainModuleParam));
      // StationsModel depends on the services config model and the endpoint config interactor,
      // which are assigned just above it.
      this.stationsModelProvider = DoubleCheck.provider(StationsModel_Factory.create(provideServicesConfigModelProvider, provideEndpointConfigInteractorProvider));
      this.provideTrayReaderProvider = DoubleCheck.provider(MainModule_ProvideTrayReaderFactory.create(mainModuleParam));
      this.provideBrandStorageProvider = DoubleCheck.provider(MainModule_ProvideBrandStorageFactory.create(mainModuleParam, provideTrayReaderProvider));
      // Combines the services config, stations, brand storage and preferences; its interface form
      // on the next line is what most consumers receive.
      this.localizationModelProvider = DoubleCheck.provider(LocalizationModel_Factory.create(provideServicesConfigModelProvider, stationsModelProvider, provideBrandStorageProvider, preferencesProvider));
      this.provideLocalizationModelProvider = DoubleCheck.provider(MainModule_ProvideLocalizationModelFactory.create(mainModuleParam, localizationModelProvider));
      this.urlParameterizerProvider = DoubleCheck.provider(UrlParameterizer_Factory.create());
      // The schedule API comes from the shared ApiFactory, and the adapter below pairs it with the
      // URL parameterizer.
      this.provideScheduleApiProvider = DoubleCheck.provider(NetworkMainModule_ProvideScheduleApiFactory.create(networkMainModuleParam, provideApiFactoryProvider));
      this.scheduleApiAdapterProvider = DoubleCheck.provider(ScheduleApiAdapter_Factory.create(urlParameterizerProvider, provideScheduleApiProvider));
      // Schedule data flows localization plus adapter into the schedule observable, then into
      // LiveEpisodeModel, then into the ILiveEpisodeObservable binding that the rest of the graph
      // receives.
      this.provideScheduleObservableProvider = DoubleCheck.provider(MainModule_ProvideScheduleObservableFactory.create(mainModuleParam, provideLocalizationModelProvider, scheduleApiAdapterProvider));
      this.liveEpisodeModelProvider = DoubleCheck.provider(LiveEpisodeModel_Factory.create(provideScheduleObservableProvider));
      this.provideLiveEpisodeObservableProvider = DoubleCheck.provider(MainModule_ProvideLiveEpisodeObservableFactory.create(mainModuleParam, liveEpisodeModelProvider));
      this.streamObservableProvider = DoubleCheck.provider(MainModule_StreamObservableFactory.create(mainModuleParam));
      this.provideSleepNotificationBuilderProvider = DoubleCheck.provider(MainModule_ProvideSleepNotificationBuilderFactory.create(mainModuleParam));
      this.provideSignInUserModelProvider = DoubleCheck.provider(MainModule_ProvideSignInUserModelFactory.create(mainModuleParam));
      this.provideSignInGateManagerProvider = DoubleCheck.provider(MainModule_ProvideSignInGateManagerFactory.create(mainModuleParam));
      // Firebase messaging facade, cached with SingleCheck and built from the application context;
      // the push topic subscriber below depends on it.
      this.providesFirebaseMessagingFacadeProvider = SingleCheck.provider(MainModule_ProvidesFirebaseMessagingFacadeFactory.create(mainModuleParam, provideContextProvider));
      this.providersPushNotificationTopicSubscriberProvider = DoubleCheck.provider(MainModule_ProvidersPushNotificationTopicSubscriberFactory.create(mainModuleParam, providesFirebaseMessagingFacadeProvider));
      this.variableUrlsProvider = DoubleCheck.provider(VariableUrlsProvider_Factory.create());
      this.iceCastMetadataModelProvider = DoubleCheck.provider(IceCastMetadataModel_Factory.create());
      // Gets the concrete ResourceProvider rather than the interface binding; both resolve to the
      // single ResourceProvider created here.
      this.provideIStreamUrlPlayerIdProvider = DoubleCheck.provider(MainModule_ProvideIStreamUrlPlayerIdFactory.create(mainModuleParam, resourceProvider));
      this.provideMyRadioParameterProvider = DoubleCheck.provider(MainModule_ProvideMyRadioParameterProviderFactory.create(mainModuleParam));
      this.provideObitModeModelProvider = DoubleCheck.provider(MainModule_ProvideObitModeModelFactory.create(mainModuleParam));
      this.provideIBackgroundWatcherProvider = DoubleCheck.provider(MainModule_ProvideIBackgroundWatcherFactory.create(mainModuleParam));
      // Bare factories: each get() on the interactor builds a new interactor with a new
      // LocationModel, sharing only preferences and the background watcher.
      this.locationModelProvider = LocationModel_Factory.create(provideContextProvider);
      this.getLastKnownLocationInteractorProvider = GetLastKnownLocationInteractor_Factory.create(locationModelProvider, preferencesProvider, provideIBackgroundWatcherProvider);
      // Ad wiring chain: the ad info provider and location interactor feed the Dax data collector;
      // the HTTP client feeds the Dax sender; these plus the stream-URL player id make up Dax. Dax
      // and the consent-string repo then feed the in-audio ads coordinator.
      this.provideAdInfoProvider = SingleCheck.provider(AdsModule_ProvideAdInfoProviderFactory.create(adsModuleParam));
      // The data collector receives the unscoped location interactor provider, so whether it asks
      // for a new interactor each time depends on how it uses the provider.
      this.providesDaxDataCollectorProvider = SingleCheck.provider(AdsModule_ProvidesDaxDataCollectorFactory.create(adsModuleParam, getLastKnownLocationInteractorProvider, provideAdInfoProvider));
      this.providesDaxSenderProvider = SingleCheck.provider(AdsModule_ProvidesDaxSenderFactory.create(adsModuleParam, provideHttpClientProvider));
      // Dax is DoubleCheck-scoped even though two of its inputs are SingleCheck, so Dax itself is
      // created at most once.
      this.providesDaxProvider = DoubleCheck.provider(AdsModule_ProvidesDaxFactory.create(adsModuleParam, provideIStreamUrlPlayerIdProvider, providesDaxDataCollectorProvider, providesDaxSenderProvider));
      this.provideConsentStringRepoProvider = SingleCheck.provider(AdsModule_ProvideConsentStringRepoFactory.create(adsModuleParam));
      // The coordinator also receives user preferences and the location interactor directly,
      // besides Dax and the consent repo.
      this.provideInAudioStreamAdsProvider = SingleCheck.provider(AdsModule_ProvideInAudioStreamAdsFactory.create(adsModuleParam, providesDaxProvider, provideConsentStringRepoProvider, userPreferencesProvider, provideAdInfoProvider, getLastKnownLocationInteractorProvider));
      this.provideAudioPlayerConnectionProvider = DoubleCheck.provider(MainModule_ProvideAudioPlayerConnectionFactory.create(mainModuleParam));
      this.messageBusProvider = DoubleCheck.provider(MessageBus_Factory.create());
      this.provideMessageBusProvider = DoubleCheck.provider(MainModule_ProvideMessageBusFactory.create(mainModuleParam, messageBusProvider));
      // Connectivity is built in layers: platform context to the rx2 observable, the rx2 binding
      // to the rx3 wrapper, the rx3 binding to RetryHandler. Each layer is scoped, so all rx3
      // consumers watch the same rx2 source.
      this.connectivityObservableProvider = DoubleCheck.provider(ConnectivityObservable_Factory.create(provideContextProvider));
      this.provideConnectivityObservableRx2Provider = DoubleCheck.provider(NetworkMainModule_ProvideConnectivityObservableRx2Factory.create(networkMainModuleParam, connectivityObservableProvider));
      this.provideIStreamMultiplexerProvider = DoubleCheck.provider(MainModule_ProvideIStreamMultiplexerFactory.create(mainModuleParam));
      this.connectivityObservableProvider2 = DoubleCheck.provider(com.sylerio.guacamole.network.rx3.ConnectivityObservable_Factory.create(provideConnectivityObservableRx2Provider));
      this.provideConnectivityObservableRx3Provider = DoubleCheck.provider(NetworkMainModule_ProvideConnectivityObservableRx3Factory.create(networkMainModuleParam, connectivityObservableProvider2));
      this.retryHandlerProvider = DoubleCheck.provider(RetryHandler_Factory.create(provideConnectivityObservableRx3Provider));
      // The module's IRetryHandler is created with no dependency on the connectivity providers
      // above.
      this.provideRetryHandlerProvider = DoubleCheck.provider(NetworkMainModule_ProvideRetryHandlerFactory.create(networkMainModuleParam));
      this.provideExpireWorkerManagerProvider = DoubleCheck.provider(MainModule_ProvideExpireWorkerManagerFactory.create(mainModuleParam));
      this.provideFeatureFlagProvider = DoubleCheck.provider(MainModule_ProvideFeatureFlagProviderFactory.create(mainModuleParam));
      this.provideSyncServiceProvider = DoubleCheck.provider(MainModule_ProvideSyncServiceFactory.create(mainModuleParam));
      // The remaining bindings in this method come straight from MainModule with no inputs from
      // other providers.
      this.provideCatchUpAnalyticsProvider = DoubleCheck.provider(MainModule_ProvideCatchUpAnalyticsFactory.create(mainModuleParam));
    }

    /**
     * Second half of the wiring, run after initialize. It relies on providers assigned there, such
     * as the message bus, resource provider, context and ApiFactory, so it must not run before
     * initialize.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final MainModule mainModuleParam,
        final NetworkMainModule networkMainModuleParam, final DbModule dbModuleParam,
        final ConsentModule consentModuleParam, final AdsModule adsModuleParam) {
      this.provideGlobalConfigInteractorProvider = DoubleCheck.provider(MainModule_ProvideGlobalConfigInteractorFactory.create(mainModuleParam));
      this.provideFeaturesConfigModelProvider = DoubleCheck.provider(MainModule_ProvideFeaturesConfigModelFactory.create(mainModuleParam));
      // The playbar message presenter is scoped at the application level, so every foreground
      // component's container presenter shares it.
      this.playbarMessagePresenterProvider = DoubleCheck.provider(PlaybarMessagePresenter_Factory.create(provideMessageBusProvider, provideResourceProvider));
      this.providePlaybackStateObserverProvider = DoubleCheck.provider(MainModule_ProvidePlaybackStateObserverFactory.create(mainModuleParam));
      this.providePlaybackAnalyticsProvider = DoubleCheck.provider(MainModule_ProvidePlaybackAnalyticsFactory.create(mainModuleParam));
      this.providecatchUpRevisionUpdatingProvider = DoubleCheck.provider(MainModule_ProvidecatchUpRevisionUpdatingFactory.create(mainModuleParam));
      this.provideUpcomingTracksTrackerProvider = DoubleCheck.provider(MainModule_ProvideUpcomingTracksTrackerFactory.create(mainModuleParam));
      this.providePodcastRevisionUpdatingProvider = DoubleCheck.provider(MainModule_ProvidePodcastRevisionUpdatingFactory.create(mainModuleParam));
      this.provideCustomDBMigrationsManagerProvider = DoubleCheck.provider(MainModule_ProvideCustomDBMigrationsManagerFactory.create(mainModuleParam));
      this.provideNotificationsFactoryProvider = DoubleCheck.provider(MainModule_ProvideNotificationsFactoryFactory.create(mainModuleParam));
      this.provideEpisodePositionsRepositoryProvider = DoubleCheck.provider(MainModule_ProvideEpisodePositionsRepositoryFactory.create(mainModuleParam));
      this.provideMyRadioComplianceModelProvider = DoubleCheck.provider(MainModule_ProvideMyRadioComplianceModelFactory.create(mainModuleParam));
      this.provideObitModeMessageModelProvider = DoubleCheck.provider(MainModule_ProvideObitModeMessageModelFactory.create(mainModuleParam));
      this.providePodcastUrlBuilderProvider = DoubleCheck.provider(MainModule_ProvidePodcastUrlBuilderFactory.create(mainModuleParam));
      this.providePodcastAnalyticsProvider = DoubleCheck.provider(MainModule_ProvidePodcastAnalyticsFactory.create(mainModuleParam));
      // These two use cases and the stream duration one below are unscoped: each player model that
      // pulls them gets its own instance.
      this.provideReportPlaybackProgressUseCaseProvider = MainModule_ProvideReportPlaybackProgressUseCaseFactory.create(mainModuleParam);
      this.provideGetNextEpisodeDataUseCaseProvider = MainModule_ProvideGetNextEpisodeDataUseCaseFactory.create(mainModuleParam);
      this.provideMyRadioAnalyticsProvider = DoubleCheck.provider(MainModule_ProvideMyRadioAnalyticsFactory.create(mainModuleParam));
      this.accessibilityUtilsProvider = DoubleCheck.provider(AccessibilityUtils_Factory.create(provideContextProvider));
      this.providePlaybarAnalyticsProvider = DoubleCheck.provider(MainModule_ProvidePlaybarAnalyticsFactory.create(mainModuleParam));
      this.provideNowPlayingInteractorProvider = DoubleCheck.provider(MainModule_ProvideNowPlayingInteractorFactory.create(mainModuleParam));
      this.provideSocketLifecycleRepositoryProvider = DoubleCheck.provider(MainModule_ProvideSocketLifecycleRepositoryFactory.create(mainModuleParam));
      this.provideIsHdEnabledUseCaseProvider = DoubleCheck.provider(MainModule_ProvideIsHdEnabledUseCaseFactory.create(mainModuleParam));
      // This factory takes no module, so the intent resolver is produced without MainModule state.
      this.providePlaybarIntentResolverProvider = DoubleCheck.provider(MainModule_ProvidePlaybarIntentResolverFactory.create());
      this.provideGetStreamDurationUseCaseProvider = MainModule_ProvideGetStreamDurationUseCaseFactory.create(mainModuleParam);
      this.provideVerificationApiProvider = DoubleCheck.provider(NetworkMainModule_ProvideVerificationApiFactory.create(networkMainModuleParam, provideApiFactoryProvider));
      // The BFF API factory is built without any module; the playlists API below is created from
      // it, not from the main ApiFactory.
      this.provideBffApiFactoryProvider = DoubleCheck.provider(NetworkMainModule_ProvideBffApiFactoryFactory.create());
      this.providePlaylistsApiProvider = DoubleCheck.provider(NetworkMainModule_ProvidePlaylistsApiFactory.create(provideBffApiFactoryProvider));
      // The tracklist observable factory, stream progress observable, branded services provider
      // and episode track info factory are each cached once here and shared by the foreground
      // components below.
      this.provideITracklistObservableFactoryProvider = DoubleCheck.provider(MainModule_ProvideITracklistObservableFactoryFactory.create(mainModuleParam));
      this.streamProgressObservableProvider = DoubleCheck.provider(MainModule_StreamProgressObservableFactory.create(mainModuleParam));
      this.provideBrandedServicesProvider = DoubleCheck.provider(MainModule_ProvideBrandedServicesProviderFactory.create(mainModuleParam));
      this.episodeTrackInfoFactoryProvider = DoubleCheck.provider(EpisodeTrackInfoFactory_Factory.create());
    }

    /**
     * Returns the interface-wrapped downloads model; repeated calls return the same object.
     */
    @Override
    public IDownloadsModel getDownloadsModel() {
      return provideDownloadsModelProvider.get();
    }

    @Override
    public IResourceProvider getResourceProvider() {
      return provideResourceProvider.get();
    }

    @Override
    public AnalyticsLogger getAnalyticsLogger() {
      return provideAnalyticsLoggerProvider.get();
    }

    /**
     * Builds a new Analytics on each call instead of using analyticsProvider. Rudder, crashlytics
     * and user preferences come from their caches, while the Firebase facade is requested from
     * MainModule again every time.
     */
    @Override
    public Analytics getAnalytics() {
      return new Analytics(MainModule_ProvideFirebaseAnalyticsFacadeFactory.provideFirebaseAnalyticsFacade(mainModule), provideRudderStackAnalyticsFacadeProvider.get(), providesCrashlyticsLoggerProvider.get(), userPreferencesProvider.get());
    }

    @Override
    public UserPreferences getUserPreferences() {
      return userPreferencesProvider.get();
    }

    @Override
    public IHttpClientProvider getClientProvider() {
      return provideHttpClientProvider.get();
    }

    @Override
    public ApiFactory getApiFactory() {
      return provideApiFactoryProvider.get();
    }

    @Override
    public ConnectivityManagerWrapper getConnectivityManagerWrapper() {
      return connectivityManagerWrapperProvider.get();
    }

    @Override
    public RudderStackAnalyticsFacade getRudderStackAnalyticsFacade() {
      return provideRudderStackAnalyticsFacadeProvider.get();
    }

    @Override
    public Preferences getPreferences() {
      return preferencesProvider.get();
    }

    /**
     * Both this getter and BrandComponent.getLocalizationModel read
     * provideLocalizationModelProvider, so every caller gets the same localization model.
     */
    @Override
    public ILocalizationModel getLocalizationModel() {
      return provideLocalizationModelProvider.get();
    }

    @Override
    public IBrandPreferences getBrandInterProcessPreferences() {
      return provideBrandStorageProvider.get();
    }

    @Override
    public ILiveEpisodeObservable getLiveEpisodeObservable() {
      return provideLiveEpisodeObservableProvider.get();
    }

    /**
     * Builds five new strategies per call and hands them to MainModule in a fixed order: podcast,
     * catch-up, live video, on-demand video, live restart. Java evaluates the arguments left to
     * right, and each strategy gets the shared stream observable.
     */
    @Override
    public NotificationStrategyFactory notificationStrategyFactory() {
      return MainModule_ProvideNotificationStrategyFactoryFactory.provideNotificationStrategyFactory(mainModule, podcastNotificationStrategy(), catchUpNotificationStrategy(), liveVideoNotificationStrategy(), onDemandVideoNotificationStrategy(), liveRestartNotificationStrategy());
    }

    @Override
    public SleepNotificationBuilder sleepNotificationBuilder() {
      return provideSleepNotificationBuilderProvider.get();
    }

    @Override
    public NotificationBuilder notificationBuilder() {
      // A new AudioNotificationBuilder is built and passed to MainModule on every call, so the
      // result is not cached here.
      return MainModule_NotificationBuilderFactory.notificationBuilder(mainModule, audioNotificationBuilder());
    }

    @Override
    public ICrashlyticsLogger getCrashlyticsLogger() {
      return providesCrashlyticsLoggerProvider.get();
    }

    @Override
    public PushNotificationSubscriber getPushNotificationTopicSubscriber() {
      return providersPushNotificationTopicSubscriberProvider.get();
    }

    @Override
    public VariableUrlsProvider variableUrlsProvider() {
      return variableUrlsProvider.get();
    }

    @Override
    public IceCastMetadataModel iceCastMetadataModel() {
      return iceCastMetadataModelProvider.get();
    }

    /**
     * Returns the concrete FileUtils singleton, the same object passed to MainModule when the
     * IFileUtils binding is first resolved.
     */
    @Override
    public FileUtils getFileUtils() {
      return fileUtilsProvider.get();
    }

    @Override
    public InAudioStreamAdsCoordinator getInAudioStreamAds() {
      return provideInAudioStreamAdsProvider.get();
    }

    @Override
    public Dax getDax() {
      return providesDaxProvider.get();
    }

    /**
     * Each call creates a separate foreground component with its own cached analytics, consent and
     * notification providers, while sharing everything scoped here. For example, two calls give
     * two ForegroundAnalytics objects but one StationsModel.
     */
    @Override
    public ForegroundComponent createForegroundComponent() {
      return new ForegroundComponentImpl(mainComponentImpl);
    }

    /**
     * Each call creates a new audio component; it holds no providers of its own and only forwards
     * to the root and creates further children.
     */
    @Override
    public AudioComponent createAudioComponent() {
      return new AudioComponentImpl(mainComponentImpl);
    }

    /**
     * Sets the stream observable field after construction; the instance is returned so the call
     * can be chained inside podcastNotificationStrategy().
     */
    private PodcastNotificationStrategy injectPodcastNotificationStrategy(
        PodcastNotificationStrategy instance) {
      PodcastNotificationStrategy_MembersInjector.injectStreamObservable(instance, streamObservableProvider.get());
      return instance;
    }

    private CatchUpNotificationStrategy injectCatchUpNotificationStrategy(
        CatchUpNotificationStrategy instance) {
      CatchUpNotificationStrategy_MembersInjector.injectStreamObservable(instance, streamObservableProvider.get());
      return instance;
    }
  }

  /**
   * Parent of the playback-side components. It keeps only the root link, so every child it creates
   * shares the root's application-wide providers.
   */
  private static final class AudioComponentImpl implements AudioComponent {
    private final MainComponentImpl mainComponentImpl;

    /**
     * Self-reference passed as the parent link to the background components this class creates.
     */
    private final AudioComponentImpl audioComponentImpl = this;

    private AudioComponentImpl(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
    }

    /**
     * The stream multiplexer is application-scoped, so this returns the same instance the player
     * models and playbar presenters receive.
     */
    @Override
    public IStreamMultiplexer getStreamMultiplexer() {
      return mainComponentImpl.provideIStreamMultiplexerProvider.get();
    }

    /**
     * Checks both modules before constructing, so a null argument throws NullPointerException
     * before any provider is wired.
     */
    @Override
    public BrandBackgroundComponent createBrandBackgroundComponent(
        BrandBackgroundModule brandBackgroundModule,
        BrandAudioBackgroundModule brandAudioBackgroundModule) {
      Preconditions.checkNotNull(brandBackgroundModule);
      Preconditions.checkNotNull(brandAudioBackgroundModule);
      return new BrandBackgroundComponentImpl(mainComponentImpl, audioComponentImpl, brandBackgroundModule, brandAudioBackgroundModule);
    }

    /**
     * Each call yields an independent playlists component with its own installation-id cache.
     */
    @Override
    public PlaylistsComponent createPlaylistsComponent(PlaylistsModule playlistsModule) {
      Preconditions.checkNotNull(playlistsModule);
      return new PlaylistsComponentImpl(mainComponentImpl, audioComponentImpl, playlistsModule);
    }

    @Override
    public PodcastsBackgroundComponent createPodcastsComponent(
        PodcastsBackgroundModule podcastsBackgroundModule) {
      Preconditions.checkNotNull(podcastsBackgroundModule);
      return new PodcastsBackgroundComponentImpl(mainComponentImpl, audioComponentImpl, podcastsBackgroundModule);
    }

    @Override
    public CatchUpBackgroundComponent createCatchUpComponent(
        CatchUpBackgroundModule catchUpBackgroundModule) {
      Preconditions.checkNotNull(catchUpBackgroundModule);
      return new CatchUpBackgroundComponentImpl(mainComponentImpl, audioComponentImpl, catchUpBackgroundModule);
    }

    @Override
    public LiveVideoBackgroundComponent createLiveVideoComponent(
        LiveVideoBackgroundModule liveVideoBackgroundModule) {
      Preconditions.checkNotNull(liveVideoBackgroundModule);
      return new LiveVideoBackgroundComponentImpl(mainComponentImpl, audioComponentImpl, liveVideoBackgroundModule);
    }

    /**
     * Performs no injection; the AudioService passed in is left unchanged.
     */
    @Override
    public void inject(AudioService audioService) {
    }
  }

  /**
   * Supplies one player model for live video. Its only provider comes from the module, and nothing
   * from the root is used.
   */
  private static final class LiveVideoBackgroundComponentImpl implements LiveVideoBackgroundComponent {
    private final MainComponentImpl mainComponentImpl;

    private final AudioComponentImpl audioComponentImpl;

    private final LiveVideoBackgroundComponentImpl liveVideoBackgroundComponentImpl = this;

    private Provider<IStreamPlayerModel> provideLiveVideoPlayerModel$brandhub_releaseProvider;

    private LiveVideoBackgroundComponentImpl(MainComponentImpl mainComponentImpl,
        AudioComponentImpl audioComponentImpl, LiveVideoBackgroundModule liveVideoBackgroundModule) {
      this.mainComponentImpl = mainComponentImpl;
      this.audioComponentImpl = audioComponentImpl;
      initialize(liveVideoBackgroundModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LiveVideoBackgroundModule liveVideoBackgroundModule) {
      // Cached per component, so repeated getStreamModel() calls on one instance return the same
      // player model.
      this.provideLiveVideoPlayerModel$brandhub_releaseProvider = DoubleCheck.provider(LiveVideoBackgroundModule_ProvideLiveVideoPlayerModel$brandhub_releaseFactory.create(liveVideoBackgroundModule));
    }

    @Override
    public IStreamPlayerModel getStreamModel() {
      return provideLiveVideoPlayerModel$brandhub_releaseProvider.get();
    }
  }

  /**
   * Builds the catch-up player graph: the module's stream model and twelve root providers feed
   * CatchUpPlayerModel, which the module then wraps as an IStreamPlayerModel.
   */
  private static final class CatchUpBackgroundComponentImpl implements CatchUpBackgroundComponent {
    private final MainComponentImpl mainComponentImpl;

    private final AudioComponentImpl audioComponentImpl;

    private final CatchUpBackgroundComponentImpl catchUpBackgroundComponentImpl = this;

    private Provider<CatchUpStreamModel> provideCatchUpModel$catchup_releaseProvider;

    private Provider<CatchUpPlayerModel> catchUpPlayerModelProvider;

    private Provider<IStreamPlayerModel> provideCatchUpStreamModel$catchup_releaseProvider;

    private CatchUpBackgroundComponentImpl(MainComponentImpl mainComponentImpl,
        AudioComponentImpl audioComponentImpl, CatchUpBackgroundModule catchUpBackgroundModule) {
      this.mainComponentImpl = mainComponentImpl;
      this.audioComponentImpl = audioComponentImpl;
      initialize(catchUpBackgroundModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CatchUpBackgroundModule catchUpBackgroundModule) {
      // Must be assigned before the next line, which passes it as the player model's third input.
      this.provideCatchUpModel$catchup_releaseProvider = DoubleCheck.provider(CatchUpBackgroundModule_ProvideCatchUpModel$catchup_releaseFactory.create(catchUpBackgroundModule));
      // Takes analytics, URLs, the catch-up stream model, multiplexer, episode positions, stream
      // observable, playback state, schedulers, crashlytics, in-audio ads, progress reporting and
      // stream duration. The last two are unscoped in the root, so this model gets its own
      // use-case instances.
      this.catchUpPlayerModelProvider = DoubleCheck.provider(CatchUpPlayerModel_Factory.create(mainComponentImpl.provideCatchUpAnalyticsProvider, mainComponentImpl.variableUrlsProvider, provideCatchUpModel$catchup_releaseProvider, mainComponentImpl.provideIStreamMultiplexerProvider, mainComponentImpl.provideEpisodePositionsRepositoryProvider, mainComponentImpl.streamObservableProvider, mainComponentImpl.providePlaybackStateObserverProvider, mainComponentImpl.provideSchedulersProvider, mainComponentImpl.providesCrashlyticsLoggerProvider, mainComponentImpl.provideInAudioStreamAdsProvider, mainComponentImpl.provideReportPlaybackProgressUseCaseProvider, mainComponentImpl.provideGetStreamDurationUseCaseProvider));
      // The module wraps the scoped player model, and the wrapper is cached too, so
      // getStreamModel() returns one object per component.
      this.provideCatchUpStreamModel$catchup_releaseProvider = DoubleCheck.provider(CatchUpBackgroundModule_ProvideCatchUpStreamModel$catchup_releaseFactory.create(catchUpBackgroundModule, catchUpPlayerModelProvider));
    }

    @Override
    public IStreamPlayerModel getStreamModel() {
      return provideCatchUpStreamModel$catchup_releaseProvider.get();
    }
  }

  /**
   * Mirrors the catch-up component for podcasts: the module's podcast stream model plus fifteen
   * root providers feed PodcastPlayerModel, which the module exposes as an IStreamPlayerModel.
   */
  private static final class PodcastsBackgroundComponentImpl implements PodcastsBackgroundComponent {
    private final MainComponentImpl mainComponentImpl;

    private final AudioComponentImpl audioComponentImpl;

    private final PodcastsBackgroundComponentImpl podcastsBackgroundComponentImpl = this;

    private Provider<PodcastStreamModel> providePodcastModel$impl_releaseProvider;

    private Provider<PodcastPlayerModel> podcastPlayerModelProvider;

    private Provider<IStreamPlayerModel> providePodcastStreamModel$impl_releaseProvider;

    private PodcastsBackgroundComponentImpl(MainComponentImpl mainComponentImpl,
        AudioComponentImpl audioComponentImpl,
        PodcastsBackgroundModule podcastsBackgroundModule) {
      this.mainComponentImpl = mainComponentImpl;
      this.audioComponentImpl = audioComponentImpl;
      initialize(podcastsBackgroundModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PodcastsBackgroundModule podcastsBackgroundModule) {
      this.providePodcastModel$impl_releaseProvider = DoubleCheck.provider(PodcastsBackgroundModule_ProvidePodcastModel$impl_releaseFactory.create(podcastsBackgroundModule));
      // Besides the shared playback inputs, this model takes the URL builder, next-episode lookup,
      // time utilities, preferences and stream duration. Its three use cases come from unscoped
      // factories, so this player holds instances no other component shares.
      this.podcastPlayerModelProvider = DoubleCheck.provider(PodcastPlayerModel_Factory.create(mainComponentImpl.providePodcastAnalyticsProvider, mainComponentImpl.variableUrlsProvider, providePodcastModel$impl_releaseProvider, mainComponentImpl.provideIStreamMultiplexerProvider, mainComponentImpl.provideEpisodePositionsRepositoryProvider, mainComponentImpl.streamObservableProvider, mainComponentImpl.providePlaybackStateObserverProvider, mainComponentImpl.provideSchedulersProvider, mainComponentImpl.providesCrashlyticsLoggerProvider, mainComponentImpl.providePodcastUrlBuilderProvider, mainComponentImpl.provideReportPlaybackProgressUseCaseProvider, mainComponentImpl.provideGetNextEpisodeDataUseCaseProvider, mainComponentImpl.provideTimeUtilsProvider, mainComponentImpl.preferencesProvider, mainComponentImpl.provideGetStreamDurationUseCaseProvider));
      this.providePodcastStreamModel$impl_releaseProvider = DoubleCheck.provider(PodcastsBackgroundModule_ProvidePodcastStreamModel$impl_releaseFactory.create(podcastsBackgroundModule, podcastPlayerModelProvider));
    }

    @Override
    public IStreamPlayerModel getStreamModel() {
      return providePodcastStreamModel$impl_releaseProvider.get();
    }
  }

  /**
   * Builds playlist playback objects, mostly without caching. Each helper below makes a new object
   * on every call, so two injections, or a presenter and a notification strategy, get separate
   * tracklist, track info, metadata and track detail instances.
   */
  private static final class PlaylistsComponentImpl implements PlaylistsComponent {
    private final MainComponentImpl mainComponentImpl;

    private final AudioComponentImpl audioComponentImpl;

    private final PlaylistsComponentImpl playlistsComponentImpl = this;

    /**
     * Kept because most playlist bindings call the module's provide methods directly instead of
     * through providers.
     */
    private final PlaylistsModule playlistsModule;

    /**
     * Cached per playlists component; a brand background component created elsewhere keeps its own
     * separate InstallationIdProvider.
     */
    private Provider<InstallationIdProvider> provideInstallationIdProvider;

    private PlaylistsComponentImpl(MainComponentImpl mainComponentImpl,
        AudioComponentImpl audioComponentImpl, PlaylistsModule playlistsModuleParam) {
      this.mainComponentImpl = mainComponentImpl;
      this.audioComponentImpl = audioComponentImpl;
      this.playlistsModule = playlistsModuleParam;
      initialize(playlistsModuleParam);
    }

    /**
     * Asks the module for the playlist link, then for a tracklist observable built from it; both
     * are recomputed on every call.
     */
    private ITracklistObservable iTracklistObservable() {
      return PlaylistsModule_ProvideTracklistObservableFactory.provideTracklistObservable(playlistsModule, PlaylistsModule_ProvidePlaylistLinkFactory.providePlaylistLink(playlistsModule));
    }

    /**
     * The casts match the provider outputs to the parameter types; the playlists API and
     * ResourceProvider are shared singletons, while the returned model is new.
     */
    private PlaylistTrackInfoModel playlistTrackInfoModel() {
      return PlaylistsModule_ProvideTrackInfoModelFactory.provideTrackInfoModel(playlistsModule, (PlaylistsApi) mainComponentImpl.providePlaylistsApiProvider.get(), (ResourceProvider) mainComponentImpl.resourceProvider.get());
    }

    private PlaylistPlaybarPresenter playlistPlaybarPresenter() {
      return injectPlaylistPlaybarPresenter(PlaylistPlaybarPresenter_Factory.newInstance());
    }

    /**
     * Builds a new field-injected PlaylistPlaybarPresenter and lets the module wrap it as the
     * view's presenter.
     */
    private IPresenter<IPlaybarView> iPresenterOfIPlaybarView() {
      return PlaylistsModule_ProvidePlaybarPresenterFactory.providePlaybarPresenter(playlistsModule, playlistPlaybarPresenter());
    }

    /**
     * A private copy of the foreground component's connectivity presenter wiring, used because
     * this component has no foreground parent to borrow it from.
     */
    private ConnectivityPlaybarPresenter connectivityPlaybarPresenter() {
      return injectConnectivityPlaybarPresenter(ConnectivityPlaybarPresenter_Factory.newInstance());
    }

    /**
     * Each MetadataModel gets its own new MetadataTrackInfoDecoder but shares the application-wide
     * IceCast metadata model.
     */
    private MetadataModel metadataModel() {
      return new MetadataModel(
          (IceCastMetadataModel) mainComponentImpl.iceCastMetadataModelProvider.get(), new MetadataTrackInfoDecoder());
    }

    /**
     * Combines the playlists API with the main ApiFactory; each call yields a new Observable, and
     * trackDetailsModel() requests one each time.
     */
    private Observable<TrackApi> observableOfTrackApi() {
      return PlaylistsModule_ProvideTrackApiObservableFactory.provideTrackApiObservable(playlistsModule, (PlaylistsApi) mainComponentImpl.providePlaylistsApiProvider.get(), (ApiFactory) mainComponentImpl.provideApiFactoryProvider.get());
    }

    private TrackDetailsModel trackDetailsModel() {
      return PlaylistsModule_ProvideTrackDetailsModelFactory.provideTrackDetailsModel(playlistsModule, observableOfTrackApi());
    }

    private PlaylistTracklistModel playlistTracklistModel() {
      return injectPlaylistTracklistModel(PlaylistTracklistModel_Factory.newInstance());
    }

    /**
     * New instance per call, filled by field injection in injectPlaylistPlayerModel.
     */
    private PlaylistPlayerModel playlistPlayerModel() {
      return injectPlaylistPlayerModel(PlaylistPlayerModel_Factory.newInstance());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PlaylistsModule playlistsModuleParam) {
      // Uses the root's MainModule and context, so the installation id comes from the same source
      // as the brand background component's copy.
      this.provideInstallationIdProvider = SingleCheck.provider(MainModule_ProvideInstallationIdProviderFactory.create(mainComponentImpl.mainModule, mainComponentImpl.provideContextProvider));
    }

    @Override
    public void inject(PlaylistServices service) {
      injectPlaylistServices(service);
    }

    @Override
    public void inject(PlaylistNotificationStrategy strategy) {
      injectPlaylistNotificationStrategy(strategy);
    }

    @Override
    public void inject(PlaybarFragment playbarFragment) {
      injectPlaybarFragment(playbarFragment);
    }

    @Override
    public void inject(RedesignPlaybarFragment playbarFragment) {
      injectRedesignPlaybarFragment(playbarFragment);
    }

    /**
     * Not cached: every call builds and injects a new PlaylistPlayerModel and passes it through
     * the module.
     */
    @Override
    public IStreamPlayerModel getStreamModel() {
      return PlaylistsModule_ProvideStreamPlayerModelFactory.provideStreamPlayerModel(playlistsModule, playlistPlayerModel());
    }

    /**
     * Fills nine fields in order. The tracklist observable and track info model are built fresh
     * here, so they are not the instances a notification strategy or PlaylistServices receives.
     */
    private PlaylistPlaybarPresenter injectPlaylistPlaybarPresenter(
        PlaylistPlaybarPresenter instance) {
      PlaylistPlaybarPresenter_MembersInjector.injectStreamObservable(instance, mainComponentImpl.streamObservableProvider.get());
      PlaylistPlaybarPresenter_MembersInjector.injectStreamMultiplexer(instance, mainComponentImpl.provideIStreamMultiplexerProvider.get());
      PlaylistPlaybarPresenter_MembersInjector.injectTracklistObservable(instance, iTracklistObservable());
      PlaylistPlaybarPresenter_MembersInjector.injectPlaylistsApi(instance, mainComponentImpl.providePlaylistsApiProvider.get());
      PlaylistPlaybarPresenter_MembersInjector.injectTrackInfoModel(instance, playlistTrackInfoModel());
      PlaylistPlaybarPresenter_MembersInjector.injectRetryHandler(instance, mainComponentImpl.provideRetryHandlerProvider.get());
      PlaylistPlaybarPresenter_MembersInjector.injectSignInUserModel(instance, mainComponentImpl.provideSignInUserModelProvider.get());
      PlaylistPlaybarPresenter_MembersInjector.injectFeaturesConfigModel(instance, mainComponentImpl.provideFeaturesConfigModelProvider.get());
      PlaylistPlaybarPresenter_MembersInjector.injectResourceProvider(instance, mainComponentImpl.provideResourceProvider.get());
      return instance;
    }

    private ConnectivityPlaybarPresenter injectConnectivityPlaybarPresenter(
        ConnectivityPlaybarPresenter instance) {
      ConnectivityPlaybarPresenter_MembersInjector.injectMConnectivityObservable(instance, mainComponentImpl.provideConnectivityObservableRx2Provider.get());
      ConnectivityPlaybarPresenter_MembersInjector.injectMStreamObservable(instance, mainComponentImpl.streamObservableProvider.get());
      ConnectivityPlaybarPresenter_MembersInjector.injectSchedulersProvider(instance, mainComponentImpl.provideSchedulersProvider.get());
      return instance;
    }

    /**
     * Also receives the accessibility utilities, which the redesigned fragment below does not.
     */
    private PlaybarFragment injectPlaybarFragment(PlaybarFragment instance) {
      PlaybarFragment_MembersInjector.injectMPresenter(instance, iPresenterOfIPlaybarView());
      PlaybarFragment_MembersInjector.injectMConnectivityPlaybarPresenter(instance, connectivityPlaybarPresenter());
      PlaybarFragment_MembersInjector.injectMSignInUserModel(instance, mainComponentImpl.provideSignInUserModelProvider.get());
      PlaybarFragment_MembersInjector.injectPlaybarIntentResolver(instance, mainComponentImpl.providePlaybarIntentResolverProvider.get());
      PlaybarFragment_MembersInjector.injectFeaturesConfigModel(instance, mainComponentImpl.provideFeaturesConfigModelProvider.get());
      PlaybarFragment_MembersInjector.injectAccessibilityUtils(instance, mainComponentImpl.accessibilityUtilsProvider.get());
      return instance;
    }

    /**
     * Receives the same kind of presenter as PlaybarFragment but no connectivity presenter or
     * accessibility utilities.
     */
    private RedesignPlaybarFragment injectRedesignPlaybarFragment(RedesignPlaybarFragment instance) {
      RedesignPlaybarFragment_MembersInjector.injectExternalPresenter(instance, iPresenterOfIPlaybarView());
      RedesignPlaybarFragment_MembersInjector.injectMSignInUserModel(instance, mainComponentImpl.provideSignInUserModelProvider.get());
      RedesignPlaybarFragment_MembersInjector.injectPlaybarIntentResolver(instance, mainComponentImpl.providePlaybarIntentResolverProvider.get());
      RedesignPlaybarFragment_MembersInjector.injectFeaturesConfigModel(instance, mainComponentImpl.provideFeaturesConfigModelProvider.get());
      return instance;
    }

    /**
     * Builds a new metadata model, tracklist link, track info model and track details model for
     * this one tracklist model.
     */
    private PlaylistTracklistModel injectPlaylistTracklistModel(PlaylistTracklistModel instance) {
      PlaylistTracklistModel_MembersInjector.injectMetadataModel(instance, metadataModel());
      PlaylistTracklistModel_MembersInjector.injectStreamObservable(instance, mainComponentImpl.streamObservableProvider.get());
      PlaylistTracklistModel_MembersInjector.injectRetryHandler(instance, mainComponentImpl.provideRetryHandlerProvider.get());
      PlaylistTracklistModel_MembersInjector.injectPlaylistLink(instance, PlaylistsModule_ProvidePlaylistLinkFactory.providePlaylistLink(playlistsModule));
      PlaylistTracklistModel_MembersInjector.injectTrackInfoModel(instance, playlistTrackInfoModel());
      PlaylistTracklistModel_MembersInjector.injectTrackDetailsModel(instance, trackDetailsModel());
      return instance;
    }

    /**
     * Each injection builds a full new PlaylistTracklistModel, including its own metadata and
     * track details graph.
     */
    private PlaylistServices injectPlaylistServices(PlaylistServices instance) {
      PlaylistServices_MembersInjector.injectMTracklistModel(instance, playlistTracklistModel());
      return instance;
    }

    /**
     * Injects seven fields; together with PlaybarFragment injection, at least three separate
     * PlaylistTrackInfoModel objects can exist (presenter, tracklist model, strategy).
     */
    private PlaylistNotificationStrategy injectPlaylistNotificationStrategy(
        PlaylistNotificationStrategy instance) {
      PlaylistNotificationStrategy_MembersInjector.injectTrackInfoModel(instance, playlistTrackInfoModel());
      PlaylistNotificationStrategy_MembersInjector.injectTracklistObservable(instance, iTracklistObservable());
      PlaylistNotificationStrategy_MembersInjector.injectStreamObservable(instance, mainComponentImpl.streamObservableProvider.get());
      PlaylistNotificationStrategy_MembersInjector.injectPlaylistsApi(instance, mainComponentImpl.providePlaylistsApiProvider.get());
      PlaylistNotificationStrategy_MembersInjector.injectResourceProvider(instance, mainComponentImpl.resourceProvider.get());
      PlaylistNotificationStrategy_MembersInjector.injectMetadataModel(instance, metadataModel());
      PlaylistNotificationStrategy_MembersInjector.injectTrackDetailsModel(instance, trackDetailsModel());
      return instance;
    }

    /**
     * The retry handler here is the root's concrete rx3 RetryHandler (retryHandlerProvider), not
     * the module-provided IRetryHandler used by the presenter and tracklist model.
     */
    private PlaylistPlayerModel injectPlaylistPlayerModel(PlaylistPlayerModel instance) {
      PlaylistPlayerModel_MembersInjector.injectVariableUrlsProvider(instance, mainComponentImpl.variableUrlsProvider.get());
      PlaylistPlayerModel_MembersInjector.injectSchedulersProvider(instance, mainComponentImpl.provideSchedulersProvider.get());
      PlaylistPlayerModel_MembersInjector.injectInstallationIdProvider(instance, provideInstallationIdProvider.get());
      PlaylistPlayerModel_MembersInjector.injectAnalytics(instance, mainComponentImpl.provideAnalyticsLoggerProvider.get());
      PlaylistPlayerModel_MembersInjector.injectPlaylistsApi(instance, mainComponentImpl.providePlaylistsApiProvider.get());
      PlaylistPlayerModel_MembersInjector.injectRetryHandler(instance, mainComponentImpl.retryHandlerProvider.get());
      PlaylistPlayerModel_MembersInjector.injectStreamObservable(instance, mainComponentImpl.streamObservableProvider.get());
      PlaylistPlayerModel_MembersInjector.injectInAudioStreamAdsCoordinator(instance, mainComponentImpl.provideInAudioStreamAdsProvider.get());
      return instance;
    }
  }

  /**
   * Builds the live and live-restart player graph for one brand. Brand data from the module is
   * cached and fed into the URL, player and tracklist models, and BrandedServices is injected from
   * the same cached objects.
   */
  private static final class BrandBackgroundComponentImpl implements BrandBackgroundComponent {
    private final MainComponentImpl mainComponentImpl;

    private final AudioComponentImpl audioComponentImpl;

    private final BrandBackgroundComponentImpl brandBackgroundComponentImpl = this;

    /**
     * One BrandData per component; every model in this component sees the same brand instance.
     */
    private Provider<BrandData> provideBrandDataProvider;

    private Provider<InstallationIdProvider> provideInstallationIdProvider;

    private Provider<LiveRestartPlayerModel> liveRestartPlayerModelProvider;

    private Provider<LiveStreamUrlModel> liveStreamUrlModelProvider;

    private Provider<MetadataModel> metadataModelProvider;

    private Provider<NowPlayingShowUseCase> nowPlayingShowUseCaseProvider;

    private Provider<LiveRestartStreamUrlModel> liveRestartStreamUrlModelProvider;

    private Provider<ILiveStreamUrlModel> provideLiveStreamUrlModelProvider;

    private Provider<LivePlayerModel> livePlayerModelProvider;

    private Provider<PlaybarStreamIdentifierProvider> playbarStreamIdentifierProvider;

    private Provider<TrackDetailsModel> provideTrackDetailsModelProvider;

    private Provider<LiveTrackListModel> liveTrackListModelProvider;

    private Provider<ILiveTracklistModel> provideLiveTracklistObservableProvider;

    /**
     * Kept because the two player-model accessors below call the module directly on every use.
     */
    private final BrandBackgroundModule brandBackgroundModule;

    private BrandBackgroundComponentImpl(MainComponentImpl mainComponentImpl,
        AudioComponentImpl audioComponentImpl,
        BrandBackgroundModule brandBackgroundModule,
        BrandAudioBackgroundModule brandAudioBackgroundModule) {
      this.mainComponentImpl = mainComponentImpl;
      this.audioComponentImpl = audioComponentImpl;
      this.brandBackgroundModule = brandBackgroundModule;
      initialize(brandBackgroundModule, brandAudioBackgroundModule);
    }

    /**
     * Passes the cached LivePlayerModel to the module on each call; the module method runs again
     * every time, but its input is always the same instance.
     */
    private IStreamPlayerModel provideLivePlayerModel() {
      return BrandBackgroundModule_ProvideLivePlayerModelFactory.provideLivePlayerModel(brandBackgroundModule, livePlayerModelProvider.get());
    }

    private IStreamPlayerModel provideLiveRestartPlayerModel() {
      return BrandBackgroundModule_ProvideLiveRestartPlayerModelFactory.provideLiveRestartPlayerModel(brandBackgroundModule, liveRestartPlayerModelProvider.get());
    }

    /**
     * Order matters: brand data and installation id come first because the stream URL model needs
     * them, and the URL model and metadata provider must exist before LivePlayerModel and
     * LiveTrackListModel capture them.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final BrandBackgroundModule brandBackgroundModule,
        final BrandAudioBackgroundModule brandAudioBackgroundModule) {
      this.provideBrandDataProvider = DoubleCheck.provider(BrandBackgroundModule_ProvideBrandDataFactory.create(brandBackgroundModule));
      this.provideInstallationIdProvider = SingleCheck.provider(MainModule_ProvideInstallationIdProviderFactory.create(mainComponentImpl.mainModule, mainComponentImpl.provideContextProvider));
      // The live stream URL model combines localization, retry, in-audio ads, installation id,
      // brand storage, the signed-in user and brand data.
      this.liveStreamUrlModelProvider = DoubleCheck.provider(LiveStreamUrlModel_Factory.create(mainComponentImpl.provideLocalizationModelProvider, mainComponentImpl.provideRetryHandlerProvider, mainComponentImpl.provideInAudioStreamAdsProvider, provideInstallationIdProvider, mainComponentImpl.provideBrandStorageProvider, mainComponentImpl.provideSignInUserModelProvider, provideBrandDataProvider));
      this.provideLiveStreamUrlModelProvider = DoubleCheck.provider(BrandAudioBackgroundModule_ProvideLiveStreamUrlModelFactory.create(brandAudioBackgroundModule, liveStreamUrlModelProvider));
      // Unscoped: LivePlayerModel and LiveTrackListModel each get their own MetadataModel, since
      // each pulls one when it is first built.
      this.metadataModelProvider = MetadataModel_Factory.create(mainComponentImpl.iceCastMetadataModelProvider, MetadataTrackInfoDecoder_Factory.create());
      // Unscoped, but used only by the cached LivePlayerModel, so one now-playing use case exists
      // per component.
      this.nowPlayingShowUseCaseProvider = NowPlayingShowUseCase_Factory.create(mainComponentImpl.provideNowPlayingInteractorProvider, mainComponentImpl.provideSocketLifecycleRepositoryProvider);
      this.playbarStreamIdentifierProvider = PlaybarStreamIdentifierProvider_Factory.create(provideBrandDataProvider, mainComponentImpl.provideBrandStorageProvider);
      // Takes fifteen inputs, among them the live stream URL model's interface binding, upcoming
      // tracks, metadata, multiplexer, playback analytics, now-playing interactor, stations and
      // the playbar stream identifier.
      this.livePlayerModelProvider = DoubleCheck.provider(LivePlayerModel_Factory.create(mainComponentImpl.variableUrlsProvider, provideBrandDataProvider, provideLiveStreamUrlModelProvider, mainComponentImpl.provideRetryHandlerProvider, mainComponentImpl.provideUpcomingTracksTrackerProvider, metadataModelProvider, mainComponentImpl.provideIStreamMultiplexerProvider, mainComponentImpl.provideAnalyticsLoggerProvider, mainComponentImpl.provideLocalizationModelProvider, mainComponentImpl.providesCrashlyticsLoggerProvider, mainComponentImpl.providePlaybackAnalyticsProvider, mainComponentImpl.provideNowPlayingInteractorProvider, mainComponentImpl.stationsModelProvider, nowPlayingShowUseCaseProvider, playbarStreamIdentifierProvider));
      // The live-restart path is separate: its URL model uses ads, HD setting and brand data, and
      // its player model adds playback state, schedulers, the audio player connection and playbar
      // analytics.
      this.liveRestartStreamUrlModelProvider = DoubleCheck.provider(LiveRestartStreamUrlModel_Factory.create(mainComponentImpl.provideInAudioStreamAdsProvider, mainComponentImpl.provideIsHdEnabledUseCaseProvider, provideBrandDataProvider));
      this.liveRestartPlayerModelProvider = DoubleCheck.provider(LiveRestartPlayerModel_Factory.create(mainComponentImpl.provideIStreamMultiplexerProvider, mainComponentImpl.providePlaybackStateObserverProvider, mainComponentImpl.provideSchedulersProvider, liveRestartStreamUrlModelProvider, mainComponentImpl.provideAudioPlayerConnectionProvider, mainComponentImpl.streamObservableProvider, mainComponentImpl.providePlaybarAnalyticsProvider));
      this.provideTrackDetailsModelProvider = DoubleCheck.provider(BrandBackgroundModule_ProvideTrackDetailsModelFactory.create(brandBackgroundModule));
      // Reads the module's track details model, assigned on the line above, alongside the
      // verification API, obit mode model and other shared root providers.
      this.liveTrackListModelProvider = DoubleCheck.provider(LiveTrackListModel_Factory.create(provideTrackDetailsModelProvider, provideBrandDataProvider, mainComponentImpl.streamObservableProvider, metadataModelProvider, mainComponentImpl.provideLocalizationModelProvider, mainComponentImpl.provideRetryHandlerProvider, mainComponentImpl.provideObitModeModelProvider, mainComponentImpl.provideVerificationApiProvider, mainComponentImpl.provideSchedulersProvider));
      this.provideLiveTracklistObservableProvider = DoubleCheck.provider(BrandAudioBackgroundModule_ProvideLiveTracklistObservableFactory.create(brandAudioBackgroundModule, liveTrackListModelProvider));
    }

    /**
     * Returns a new immutable map on each call with two entries in insertion order, LIVE then
     * LIVE_RESTART; the values wrap the cached player models. Guava's ImmutableMap rejects null
     * values, so a null from the module would throw here.
     */
    @Override
    public Map<StreamType, IStreamPlayerModel> getStreamModelMap() {
      return ImmutableMap.of(StreamType.LIVE, provideLivePlayerModel(), StreamType.LIVE_RESTART, provideLiveRestartPlayerModel());
    }

    @Override
    public void inject(BrandedServices brandedServices) {
      injectBrandedServices(brandedServices);
    }

    /**
     * BrandedServices receives the same tracklist and stream URL interface bindings that this
     * component built for its player models.
     */
    private BrandedServices injectBrandedServices(BrandedServices instance) {
      BrandedServices_MembersInjector.injectMLiveEpisodeObservable(instance, mainComponentImpl.provideLiveEpisodeObservableProvider.get());
      BrandedServices_MembersInjector.injectMLocalizationModel(instance, mainComponentImpl.provideLocalizationModelProvider.get());
      BrandedServices_MembersInjector.injectMLiveTracklistModel(instance, provideLiveTracklistObservableProvider.get());
      BrandedServices_MembersInjector.injectMLiveStreamUrlModel(instance, provideLiveStreamUrlModelProvider.get());
      return instance;
    }
  }

  /**
   * UI-side parent. It owns consent, analytics, playbar container and notification helper caches
   * per instance, and it starts the brand, podcast and catch-up foreground components.
   */
  private static final class ForegroundComponentImpl implements ForegroundComponent {
    private final MainComponentImpl mainComponentImpl;

    private final ForegroundComponentImpl foregroundComponentImpl = this;

    /**
     * Scoped here, not in the root, so each foreground component has its own ForegroundAnalytics.
     */
    private Provider<ForegroundAnalytics> foregroundAnalyticsProvider;

    private Provider<ConsentRepository> provideConsentRepositoryProvider;

    private Provider<UserConsentChecker> providesFacebookConsentCheckerProvider;

    private Provider<ConsentAwareInitialiser> provideConsentAwareInitialiserProvider;

    private Provider<UserConsentChecker> providesAppsFlyerUserConsentCheckerProvider;

    private Provider<PlaybarContainerPresenter> playbarContainerPresenterProvider;

    private Provider<INotificationDeepLinkModel> provideNotificationDeepLinkModelProvider;

    private Provider<NotificationDeepLinkModel> notificationDeepLinkModelProvider;

    private Provider<NotificationHelpable> provideNotificationHelperProvider;

    private Provider<NotificationHelper> notificationHelperProvider;

    private ForegroundComponentImpl(MainComponentImpl mainComponentImpl) {
      this.mainComponentImpl = mainComponentImpl;
      initialize();
    }

    /**
     * A new AppsFlyerBehavior per call, built from the platform context and the AppsFlyer consent
     * checker cached in this component.
     */
    private AppsFlyerBehavior appsFlyerBehavior() {
      return new AppsFlyerBehavior(mainComponentImpl.provideContextProvider.get(), providesAppsFlyerUserConsentCheckerProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Wraps the root's unscoped Analytics factory, so each foreground component creates one new
      // Analytics object the first time its ForegroundAnalytics is built.
      this.foregroundAnalyticsProvider = DoubleCheck.provider(ForegroundAnalytics_Factory.create(mainComponentImpl.analyticsProvider));
      // Consent chain: the repository feeds the Facebook checker, which feeds the consent-aware
      // initialiser, and the same repository feeds the AppsFlyer checker. All are
      // SingleCheck-cached per foreground component, and the repository must be assigned first.
      this.provideConsentRepositoryProvider = SingleCheck.provider(ConsentModule_ProvideConsentRepositoryFactory.create(mainComponentImpl.consentModule));
      this.providesFacebookConsentCheckerProvider = SingleCheck.provider(ConsentModule_ProvidesFacebookConsentCheckerFactory.create(mainComponentImpl.consentModule, provideConsentRepositoryProvider));
      this.provideConsentAwareInitialiserProvider = SingleCheck.provider(ConsentModule_ProvideConsentAwareInitialiserFactory.create(mainComponentImpl.consentModule, providesFacebookConsentCheckerProvider));
      this.providesAppsFlyerUserConsentCheckerProvider = SingleCheck.provider(ConsentModule_ProvidesAppsFlyerUserConsentCheckerFactory.create(mainComponentImpl.consentModule, provideConsentRepositoryProvider));
      // Cached, so the old and redesigned container helpers injected from one foreground component
      // share a single container presenter.
      this.playbarContainerPresenterProvider = DoubleCheck.provider(PlaybarContainerPresenter_Factory.create(mainComponentImpl.streamObservableProvider, mainComponentImpl.playbarMessagePresenterProvider));
      // The deep link model factory is unscoped, but consumers only see it through the DoubleCheck
      // wrapper on the next line. The raw cast lets the concrete-typed provider stand in for the
      // interface-typed field.
      this.notificationDeepLinkModelProvider = NotificationDeepLinkModel_Factory.create(mainComponentImpl.provideLocalizationModelProvider);
      this.provideNotificationDeepLinkModelProvider = DoubleCheck.provider((Provider) notificationDeepLinkModelProvider);
      // The helper receives the wrapped deep link provider, so each foreground component has one
      // deep link model shared by its notification helper.
      this.notificationHelperProvider = NotificationHelper_Factory.create(foregroundAnalyticsProvider, provideNotificationDeepLinkModelProvider);
      this.provideNotificationHelperProvider = DoubleCheck.provider((Provider) notificationHelperProvider);
    }

    /**
     * Returns the root's scoped StationsModel, so every foreground component sees the same
     * stations.
     */
    @Override
    public StationsModel getStationsModel() {
      return mainComponentImpl.stationsModelProvider.get();
    }

    @Override
    public IForegroundAnalytics getForegroundAnalytics() {
      return foregroundAnalyticsProvider.get();
    }

    @Override
    public IMessageBus getMessageBus() {
      return mainComponentImpl.provideMessageBusProvider.get();
    }

    /**
     * Builds a new presenter on each call. The podcast, catch-up, live, live-restart and my-radio
     * fragment injections all call this, so each fragment gets its own presenter over the shared
     * connectivity and stream observables.
     */
    @Override
    public ConnectivityPlaybarPresenter getConnectivityPlaybarPresenter() {
      return injectConnectivityPlaybarPresenter(ConnectivityPlaybarPresenter_Factory.newInstance());
    }

    private ConnectivityPlaybarPresenter injectConnectivityPlaybarPresenter(
        ConnectivityPlaybarPresenter instance) {
      ConnectivityPlaybarPresenter_MembersInjector.injectMConnectivityObservable(instance, mainComponentImpl.provideConnectivityObservableRx2Provider.get());
      ConnectivityPlaybarPresenter_MembersInjector.injectMStreamObservable(instance, mainComponentImpl.streamObservableProvider.get());
      ConnectivityPlaybarPresenter_MembersInjector.injectSchedulersProvider(instance, mainComponentImpl.provideSchedulersProvider.get());
      return instance;
    }

    @Override
    public void inject(OnboardingActivity onboardingActivity) {
      injectOnboardingActivity(onboardingActivity);
    }

    @Override
    public void inject(GuacamoleApplication instance) {
      injectGuacamoleApplication(instance);
    }

    @Override
    public void inject(CarModeFragment carModeFragment) {
      injectCarModeFragment(carModeFragment);
    }

    @Override
    public void inject(PlaybarContainerHelper playbarContainerHelper) {
      injectPlaybarContainerHelper(playbarContainerHelper);
    }

    @Override
    public void inject(RedesignedPlaybarContainerHelper redesignedPlaybarContainerHelper) {
      injectRedesignedPlaybarContainerHelper(redesignedPlaybarContainerHelper);
    }

    /**
     * This and the other empty inject methods below set no fields on their argument.
     */
    @Override
    public void inject(UserAccountDetailsActivity userAccountDetailsActivity) {
    }

    @Override
    public void inject(SignInActivity signInActivity) {
    }

    @Override
    public void inject(SplashActivity splashActivity) {
      injectSplashActivity(splashActivity);
    }

    @Override
    public void inject(SettingsActivity settingsActivity) {
    }

    @Override
    public void inject(SettingsBehavior settingsBehavior) {
      injectSettingsBehavior(settingsBehavior);
    }

    @Override
    public void inject(EmailSignInFragment emailSignInFragment) {
    }

    @Override
    public void inject(CreateAccountFragment createAccountFragment) {
    }

    @Override
    public void inject(SignInGateFragment signInGateFragment) {
    }

    @Override
    public void inject(SignInRequireEmailFragment signInRequireEmailFragment) {
    }

    @Override
    public void inject(MainActivity mainActivity) {
    }

    @Override
    public void inject(TracklistAdapter tracklistAdapter) {
    }

    @Override
    public void inject(CanGoStationPickerActivityBehavior canGoStationPickerActivityBehavior) {
      injectCanGoStationPickerActivityBehavior(canGoStationPickerActivityBehavior);
    }

    @Override
    public void inject(PlaybarActivity playbarActivity) {
    }

    @Override
    public void inject(ChromeCastActivityBehavior chromeCastActivityBehavior) {
    }

    @Override
    public void inject(ChromeCastMenuItemBehavior chromeCastMenuItemBehavior) {
    }

    @Override
    public void inject(NotificationHandlerBehavior notificationHandlerBehavior) {
      injectNotificationHandlerBehavior(notificationHandlerBehavior);
    }

    @Override
    public void inject(MyDownloadsFragment myDownloadsFragment) {
    }

    /**
     * Checks the module first, then gives the new brand component both the root and this
     * foreground component, so it can reach foreground analytics.
     */
    @Override
    public BrandComponent createBrandComponent(BrandModule brandModule) {
      Preconditions.checkNotNull(brandModule);
      return new BrandComponentImpl(mainComponentImpl, foregroundComponentImpl, brandModule);
    }

    @Override
    public PodcastsForegroundComponent createPodcastsForegroundComponent(
        PodcastsForegroundModule podcastsForegroundModule) {
      Preconditions.checkNotNull(podcastsForegroundModule);
      return new PodcastsForegroundComponentImpl(mainComponentImpl, foregroundComponentImpl, podcastsForegroundModule);
    }

    @Override
    public CatchUpForegroundComponent createCatchUpForegroundComponent(
        CatchUpForegroundModule catchUpForegroundModule) {
      Preconditions.checkNotNull(catchUpForegroundModule);
      return new CatchUpForegroundComponentImpl(mainComponentImpl, foregroundComponentImpl, catchUpForegroundModule);
    }

    /**
     * Sets thirteen fields, mixing root singletons with this foreground component's consent
     * repository and consent-aware initialiser.
     */
    private GuacamoleApplication injectGuacamoleApplication(GuacamoleApplication instance) {
      GuacamoleApplication_MembersInjector.injectMPreferences(instance, mainComponentImpl.preferencesProvider.get());
      GuacamoleApplication_MembersInjector.injectMInAudioStreamAds(instance, mainComponentImpl.provideInAudioStreamAdsProvider.get());
      GuacamoleApplication_MembersInjector.injectMConsentRepository(instance, provideConsentRepositoryProvider.get());
      GuacamoleApplication_MembersInjector.injectMConsentAwareInitialiser(instance, provideConsentAwareInitialiserProvider.get());
      GuacamoleApplication_MembersInjector.injectCatchUpRevisionUpdating(instance, mainComponentImpl.providecatchUpRevisionUpdatingProvider.get());
      GuacamoleApplication_MembersInjector.injectPodcastRevisionUpdating(instance, mainComponentImpl.providePodcastRevisionUpdatingProvider.get());
      GuacamoleApplication_MembersInjector.injectDbMigrationsManager(instance, mainComponentImpl.provideCustomDBMigrationsManagerProvider.get());
      GuacamoleApplication_MembersInjector.injectNotificationsFactory(instance, mainComponentImpl.provideNotificationsFactoryProvider.get());
      GuacamoleApplication_MembersInjector.injectExpireWorkerManager(instance, mainComponentImpl.provideExpireWorkerManagerProvider.get());
      GuacamoleApplication_MembersInjector.injectBackgroundWatcher(instance, mainComponentImpl.provideIBackgroundWatcherProvider.get());
      GuacamoleApplication_MembersInjector.injectFeatureFlagProvider(instance, mainComponentImpl.provideFeatureFlagProvider.get());
      GuacamoleApplication_MembersInjector.injectAnalyticsLogger(instance, mainComponentImpl.provideAnalyticsLoggerProvider.get());
      GuacamoleApplication_MembersInjector.injectSyncService(instance, mainComponentImpl.provideSyncServiceProvider.get());
      return instance;
    }

    private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
      OnboardingActivity_MembersInjector.injectMPreferences(instance, mainComponentImpl.preferencesProvider.get());
      OnboardingActivity_MembersInjector.injectFeatureFlagProvider(instance, mainComponentImpl.provideFeatureFlagProvider.get());
      OnboardingActivity_MembersInjector.injectGlobalConfigInteractor(instance, mainComponentImpl.provideGlobalConfigInteractorProvider.get());
      return instance;
    }

    /**
     * The AppsFlyer behavior is built new for this activity; the other seven fields come from
     * cached providers.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      SplashActivity_MembersInjector.injectPreferences(instance, mainComponentImpl.preferencesProvider.get());
      SplashActivity_MembersInjector.injectAnalytics(instance, foregroundAnalyticsProvider.get());
      SplashActivity_MembersInjector.injectStreamObservable(instance, mainComponentImpl.streamObservableProvider.get());
      SplashActivity_MembersInjector.injectFeaturesConfigModel(instance, mainComponentImpl.provideFeaturesConfigModelProvider.get());
      SplashActivity_MembersInjector.injectAppsFlyerBehavior(instance, appsFlyerBehavior());
      SplashActivity_MembersInjector.injectSignInGateManager(instance, mainComponentImpl.provideSignInGateManagerProvider.get());
      SplashActivity_MembersInjector.injectSignInUserModel(instance, mainComponentImpl.provideSignInUserModelProvider.get());
      SplashActivity_MembersInjector.injectSchedulersProvider(instance, mainComponentImpl.provideSchedulersProvider.get());
      return instance;
    }

    /**
     * A new car mode presenter with no dependencies per injection.
     */
    private CarModeFragment injectCarModeFragment(CarModeFragment instance) {
      CarModeFragment_MembersInjector.injectMPresenter(instance, CarModePresenter_Factory.newInstance());
      return instance;
    }

    private PlaybarContainerHelper injectPlaybarContainerHelper(PlaybarContainerHelper instance) {
      PlaybarContainerHelper_MembersInjector.injectMPlaybarContainerPresenter(instance, playbarContainerPresenterProvider.get());
      return instance;
    }

    private RedesignedPlaybarContainerHelper injectRedesignedPlaybarContainerHelper(
        RedesignedPlaybarContainerHelper instance) {
      RedesignedPlaybarContainerHelper_MembersInjector.injectMPlaybarContainerPresenter(instance, playbarContainerPresenterProvider.get());
      return instance;
    }

    private SettingsBehavior injectSettingsBehavior(SettingsBehavior instance) {
      SettingsBehavior_MembersInjector.injectMAnalytics(instance, foregroundAnalyticsProvider.get());
      return instance;
    }

    private CanGoStationPickerActivityBehavior injectCanGoStationPickerActivityBehavior(
        CanGoStationPickerActivityBehavior instance) {
      CanGoStationPickerActivityBehavior_MembersInjector.injectMAnalytics(instance, foregroundAnalyticsProvider.get());
      return instance;
    }

    /**
     * Uses the cached helper, so every notification handler behavior injected from this foreground
     * component shares one NotificationHelper.
     */
    private NotificationHandlerBehavior injectNotificationHandlerBehavior(
        NotificationHandlerBehavior instance) {
      NotificationHandlerBehavior_MembersInjector.injectNotificationHelper(instance, provideNotificationHelperProvider.get());
      return instance;
    }
  }

  /**
   * Builds the podcast playbar presenter once per component and injects it into both playbar
   * fragment types, with the connectivity presenter taken from the parent foreground component.
   */
  private static final class PodcastsForegroundComponentImpl implements PodcastsForegroundComponent {
    private final MainComponentImpl mainComponentImpl;

    private final ForegroundComponentImpl foregroundComponentImpl;

    private final PodcastsForegroundComponentImpl podcastsForegroundComponentImpl = this;

    private Provider<IPresenter<IPlaybarView>> providePlaybarPresenter$impl_releaseProvider;

    private Provider<PodcastsPlaybarPresenter> podcastsPlaybarPresenterProvider;

    private Provider<ExtendedPlaybarStrategy> extendedPlaybarStrategyProvider;

    private PodcastsForegroundComponentImpl(MainComponentImpl mainComponentImpl,
        ForegroundComponentImpl foregroundComponentImpl,
        PodcastsForegroundModule podcastsForegroundModule) {
      this.mainComponentImpl = mainComponentImpl;
      this.foregroundComponentImpl = foregroundComponentImpl;
      initialize(podcastsForegroundModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final PodcastsForegroundModule podcastsForegroundModule) {
      // Unscoped strategy, consumed only by the cached presenter on the next line, so in practice
      // one per component.
      this.extendedPlaybarStrategyProvider = ExtendedPlaybarStrategy_Factory.create(mainComponentImpl.streamObservableProvider);
      // The presenter combines schedulers, stream state, time utilities, multiplexer, stream
      // progress, the extended strategy and resources.
      this.podcastsPlaybarPresenterProvider = DoubleCheck.provider(PodcastsPlaybarPresenter_Factory.create(mainComponentImpl.provideSchedulersProvider, mainComponentImpl.streamObservableProvider, mainComponentImpl.provideTimeUtilsProvider, mainComponentImpl.provideIStreamMultiplexerProvider, mainComponentImpl.streamProgressObservableProvider, extendedPlaybarStrategyProvider, mainComponentImpl.provideResourceProvider));
      this.providePlaybarPresenter$impl_releaseProvider = DoubleCheck.provider(PodcastsForegroundModule_ProvidePlaybarPresenter$impl_releaseFactory.create(podcastsForegroundModule, podcastsPlaybarPresenterProvider));
    }

    @Override
    public void inject(PlaybarFragment playbarFragment) {
      injectPlaybarFragment(playbarFragment);
    }

    @Override
    public void inject(RedesignPlaybarFragment playbarFragment) {
      injectRedesignPlaybarFragment(playbarFragment);
    }

    /**
     * The presenter is shared with any RedesignPlaybarFragment injected from this component; the
     * connectivity presenter is new for each fragment.
     */
    private PlaybarFragment injectPlaybarFragment(PlaybarFragment instance) {
      PlaybarFragment_MembersInjector.injectMPresenter(instance, providePlaybarPresenter$impl_releaseProvider.get());
      PlaybarFragment_MembersInjector.injectMConnectivityPlaybarPresenter(instance, foregroundComponentImpl.getConnectivityPlaybarPresenter());
      PlaybarFragment_MembersInjector.injectMSignInUserModel(instance, mainComponentImpl.provideSignInUserModelProvider.get());
      PlaybarFragment_MembersInjector.injectPlaybarIntentResolver(instance, mainComponentImpl.providePlaybarIntentResolverProvider.get());
      PlaybarFragment_MembersInjector.injectFeaturesConfigModel(instance, mainComponentImpl.provideFeaturesConfigModelProvider.get());
      PlaybarFragment_MembersInjector.injectAccessibilityUtils(instance, mainComponentImpl.accessibilityUtilsProvider.get());
      return instance;
    }

    private RedesignPlaybarFragment injectRedesignPlaybarFragment(RedesignPlaybarFragment instance) {
      RedesignPlaybarFragment_MembersInjector.injectExternalPresenter(instance, providePlaybarPresenter$impl_releaseProvider.get());
      RedesignPlaybarFragment_MembersInjector.injectMSignInUserModel(instance, mainComponentImpl.provideSignInUserModelProvider.get());
      RedesignPlaybarFragment_MembersInjector.injectPlaybarIntentResolver(instance, mainComponentImpl.providePlaybarIntentResolverProvider.get());
      RedesignPlaybarFragment_MembersInjector.injectFeaturesConfigModel(instance, mainComponentImpl.provideFeaturesConfigModelProvider.get());
      return instance;
    }
  }

  /**
   * Catch-up counterpart of the podcast foreground component: one cached catch-up playbar
   * presenter, wrapped by the module and injected into both fragment types.
   */
  private static final class CatchUpForegroundComponentImpl implements CatchUpForegroundComponent {
    private final MainComponentImpl mainComponentImpl;

    private final ForegroundComponentImpl foregroundComponentImpl;

    private final CatchUpForegroundComponentImpl catchUpForegroundComponentImpl = this;

    private Provider<IPresenter<IPlaybarView>> providePlaybarPresenter$catchup_releaseProvider;

    private Provider<CatchUpPlaybarPresenter> catchUpPlaybarPresenterProvider;

    private Provider<CatchUpPlaybarStrategy> catchUpPlaybarStrategyProvider;

    private CatchUpForegroundComponentImpl(MainComponentImpl mainComponentImpl,
        ForegroundComponentImpl foregroundComponentImpl,
        CatchUpForegroundModule catchUpForegroundModule) {
      this.mainComponentImpl = mainComponentImpl;
      this.foregroundComponentImpl = foregroundComponentImpl;
      initialize(catchUpForegroundModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CatchUpForegroundModule catchUpForegroundModule) {
      // Unscoped, but only the cached presenter below consumes it, so one strategy exists per
      // component.
      this.catchUpPlaybarStrategyProvider = CatchUpPlaybarStrategy_Factory.create(mainComponentImpl.streamObservableProvider);
      this.catchUpPlaybarPresenterProvider = DoubleCheck.provider(CatchUpPlaybarPresenter_Factory.create(mainComponentImpl.streamObservableProvider, mainComponentImpl.provideTimeUtilsProvider, mainComponentImpl.provideIStreamMultiplexerProvider, mainComponentImpl.streamProgressObservableProvider, catchUpPlaybarStrategyProvider, mainComponentImpl.provideSchedulersProvider, mainComponentImpl.provideResourceProvider));
      this.providePlaybarPresenter$catchup_releaseProvider = DoubleCheck.provider(CatchUpForegroundModule_ProvidePlaybarPresenter$catchup_releaseFactory.create(catchUpForegroundModule, catchUpPlaybarPresenterProvider));
    }

    @Override
    public void inject(PlaybarFragment playbarFragment) {
      injectPlaybarFragment(playbarFragment);
    }

    @Override
    public void inject(RedesignPlaybarFragment playbarFragment) {
      injectRedesignPlaybarFragment(playbarFragment);
    }

    /**
     * The fragment's connectivity presenter comes from the parent foreground component and is
     * newly built for each injection.
     */
    private PlaybarFragment injectPlaybarFragment(PlaybarFragment instance) {
      PlaybarFragment_MembersInjector.injectMPresenter(instance, providePlaybarPresenter$catchup_releaseProvider.get());
      PlaybarFragment_MembersInjector.injectMConnectivityPlaybarPresenter(instance, foregroundComponentImpl.getConnectivityPlaybarPresenter());
      PlaybarFragment_MembersInjector.injectMSignInUserModel(instance, mainComponentImpl.provideSignInUserModelProvider.get());
      PlaybarFragment_MembersInjector.injectPlaybarIntentResolver(instance, mainComponentImpl.providePlaybarIntentResolverProvider.get());
      PlaybarFragment_MembersInjector.injectFeaturesConfigModel(instance, mainComponentImpl.provideFeaturesConfigModelProvider.get());
      PlaybarFragment_MembersInjector.injectAccessibilityUtils(instance, mainComponentImpl.accessibilityUtilsProvider.get());
      return instance;
    }

    private RedesignPlaybarFragment injectRedesignPlaybarFragment(RedesignPlaybarFragment instance) {
      RedesignPlaybarFragment_MembersInjector.injectExternalPresenter(instance, providePlaybarPresenter$catchup_releaseProvider.get());
      RedesignPlaybarFragment_MembersInjector.injectMSignInUserModel(instance, mainComponentImpl.provideSignInUserModelProvider.get());
      RedesignPlaybarFragment_MembersInjector.injectPlaybarIntentResolver(instance, mainComponentImpl.providePlaybarIntentResolverProvider.get());
      RedesignPlaybarFragment_MembersInjector.injectFeaturesConfigModel(instance, mainComponentImpl.provideFeaturesConfigModelProvider.get());
      return instance;
    }
  }

  /**
   * Per-brand UI scope. It caches brand data and the hero transition model, and any live,
   * live-restart or my-radio component created from it shares those two objects.
   */
  private static final class BrandComponentImpl implements BrandComponent {
    private final MainComponentImpl mainComponentImpl;

    private final ForegroundComponentImpl foregroundComponentImpl;

    private final BrandComponentImpl brandComponentImpl = this;

    /**
     * Separate from BrandBackgroundComponentImpl's brand data: this one comes from BrandModule on
     * the UI side.
     */
    private Provider<BrandData> provideBrandDataProvider;

    /**
     * Shared by every live foreground component created from this brand component, through
     * LivePlaybarPresenter.
     */
    private Provider<HeroTransitionModel> heroTransitionModelProvider;

    private BrandComponentImpl(MainComponentImpl mainComponentImpl,
        ForegroundComponentImpl foregroundComponentImpl, BrandModule brandModule) {
      this.mainComponentImpl = mainComponentImpl;
      this.foregroundComponentImpl = foregroundComponentImpl;
      initialize(brandModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final BrandModule brandModule) {
      this.provideBrandDataProvider = DoubleCheck.provider(BrandModule_ProvideBrandDataFactory.create(brandModule));
      this.heroTransitionModelProvider = DoubleCheck.provider(HeroTransitionModel_Factory.create());
    }

    @Override
    public ILocalizationModel getLocalizationModel() {
      return mainComponentImpl.provideLocalizationModelProvider.get();
    }

    /**
     * Returns the root's SingleCheck-cached ad info provider, the same one the Dax and ads wiring
     * uses.
     */
    @Override
    public AdInfoProvider getAdInfoProvider() {
      return mainComponentImpl.provideAdInfoProvider.get();
    }

    /**
     * Gives SettingsBehavior the parent foreground component's analytics, the same object the
     * foreground component's own inject would set.
     */
    @Override
    public void inject(SettingsBehavior setSettingsBehavior) {
      injectSettingsBehavior(setSettingsBehavior);
    }

    @Override
    public void inject(MyDownloadsShowActivity myDownloadsShowActivity) {
    }

    /**
     * The live foreground component gets the root, foreground and brand parents, so it can use
     * brand data and hero transitions as well as root singletons.
     */
    @Override
    public LiveForegroundComponent createLiveForegroundComponent(LiveForegroundModule liveForegroundModule) {
      Preconditions.checkNotNull(liveForegroundModule);
      return new LiveForegroundComponentImpl(mainComponentImpl, foregroundComponentImpl, brandComponentImpl, liveForegroundModule);
    }

    @Override
    public LiveRestartForegroundComponent createLiveRestartForegroundComponent(
        LiveRestartForegroundModule liveRestartForegroundModule) {
      Preconditions.checkNotNull(liveRestartForegroundModule);
      return new LiveRestartForegroundComponentImpl(mainComponentImpl, foregroundComponentImpl, brandComponentImpl, liveRestartForegroundModule);
    }

    @Override
    public MyRadioForegroundComponent createMyRadioForegroundComponent(
        MyRadioForegroundModule myRadioForegroundModule) {
      Preconditions.checkNotNull(myRadioForegroundModule);
      return new MyRadioForegroundComponentImpl(mainComponentImpl, foregroundComponentImpl, brandComponentImpl, myRadioForegroundModule);
    }

    private SettingsBehavior injectSettingsBehavior(SettingsBehavior instance) {
      SettingsBehavior_MembersInjector.injectMAnalytics(instance, foregroundComponentImpl.foregroundAnalyticsProvider.get());
      return instance;
    }
  }

  /**
   * Builds the live playbar presenter from root, brand and module providers. It caches one
   * presenter per component and injects it into both playbar fragment types.
   */
  private static final class LiveForegroundComponentImpl implements LiveForegroundComponent {
    private final MainComponentImpl mainComponentImpl;

    private final ForegroundComponentImpl foregroundComponentImpl;

    private final LiveForegroundComponentImpl liveForegroundComponentImpl = this;

    private final BrandComponentImpl brandComponentImpl;

    private Provider<IPresenter<IPlaybarView>> providePlaybarPresenterProvider;

    private Provider<LivePlaybarPresenter> livePlaybarPresenterProvider;

    private Provider<ITracklistObservable> provideLiveTracklistObservableProvider;

    private Provider<LiveTrackInfoModel> liveTrackInfoModelProvider;

    private Provider<NowPlayingShowUseCase> nowPlayingShowUseCaseProvider;

    private LiveForegroundComponentImpl(MainComponentImpl mainComponentImpl,
        ForegroundComponentImpl foregroundComponentImpl, BrandComponentImpl brandComponentImpl,
        LiveForegroundModule liveForegroundModule) {
      this.mainComponentImpl = mainComponentImpl;
      this.foregroundComponentImpl = foregroundComponentImpl;
      this.brandComponentImpl = brandComponentImpl;
      initialize(liveForegroundModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LiveForegroundModule liveForegroundModule) {
      // The live tracklist observable is built from the audio player connection, the branded
      // services provider and this brand's data.
      this.provideLiveTracklistObservableProvider = DoubleCheck.provider(LiveForegroundModule_ProvideLiveTracklistObservableFactory.create(liveForegroundModule, mainComponentImpl.provideAudioPlayerConnectionProvider, mainComponentImpl.provideBrandedServicesProvider, brandComponentImpl.provideBrandDataProvider));
      this.liveTrackInfoModelProvider = DoubleCheck.provider(LiveTrackInfoModel_Factory.create(mainComponentImpl.episodeTrackInfoFactoryProvider, mainComponentImpl.provideLocalizationModelProvider, mainComponentImpl.provideLiveEpisodeObservableProvider, brandComponentImpl.provideBrandDataProvider));
      // Unscoped, but used only by the cached presenter below, so one now-playing use case is
      // created per component.
      this.nowPlayingShowUseCaseProvider = NowPlayingShowUseCase_Factory.create(mainComponentImpl.provideNowPlayingInteractorProvider, mainComponentImpl.provideSocketLifecycleRepositoryProvider);
      // Takes seventeen inputs, including the concrete ResourceProvider, the brand's hero
      // transition model, my-radio parameters and compliance, obit mode messages, the HD setting
      // and schedulers.
      this.livePlaybarPresenterProvider = DoubleCheck.provider(LivePlaybarPresenter_Factory.create(mainComponentImpl.streamObservableProvider, mainComponentImpl.provideIStreamMultiplexerProvider, provideLiveTracklistObservableProvider, mainComponentImpl.provideLocalizationModelProvider, brandComponentImpl.provideBrandDataProvider, mainComponentImpl.resourceProvider, liveTrackInfoModelProvider, mainComponentImpl.provideMyRadioParameterProvider, brandComponentImpl.heroTransitionModelProvider, mainComponentImpl.provideMyRadioComplianceModelProvider, mainComponentImpl.provideObitModeMessageModelProvider, mainComponentImpl.provideAnalyticsLoggerProvider, mainComponentImpl.provideMyRadioAnalyticsProvider, mainComponentImpl.provideFeaturesConfigModelProvider, nowPlayingShowUseCaseProvider, mainComponentImpl.provideIsHdEnabledUseCaseProvider, mainComponentImpl.provideSchedulersProvider));
      this.providePlaybarPresenterProvider = DoubleCheck.provider(LiveForegroundModule_ProvidePlaybarPresenterFactory.create(liveForegroundModule, livePlaybarPresenterProvider));
    }

    @Override
    public void inject(PlaybarFragment playbarFragment) {
      injectPlaybarFragment(playbarFragment);
    }

    @Override
    public void inject(RedesignPlaybarFragment playbarFragment) {
      injectRedesignPlaybarFragment(playbarFragment);
    }

    /**
     * Sets no fields on the strategy.
     */
    @Override
    public void inject(LiveNotificationStrategy liveNotificationStrategy) {
    }

    private PlaybarFragment injectPlaybarFragment(PlaybarFragment instance) {
      PlaybarFragment_MembersInjector.injectMPresenter(instance, providePlaybarPresenterProvider.get());
      PlaybarFragment_MembersInjector.injectMConnectivityPlaybarPresenter(instance, foregroundComponentImpl.getConnectivityPlaybarPresenter());
      PlaybarFragment_MembersInjector.injectMSignInUserModel(instance, mainComponentImpl.provideSignInUserModelProvider.get());
      PlaybarFragment_MembersInjector.injectPlaybarIntentResolver(instance, mainComponentImpl.providePlaybarIntentResolverProvider.get());
      PlaybarFragment_MembersInjector.injectFeaturesConfigModel(instance, mainComponentImpl.provideFeaturesConfigModelProvider.get());
      PlaybarFragment_MembersInjector.injectAccessibilityUtils(instance, mainComponentImpl.accessibilityUtilsProvider.get());
      return instance;
    }

    private RedesignPlaybarFragment injectRedesignPlaybarFragment(RedesignPlaybarFragment instance) {
      RedesignPlaybarFragment_MembersInjector.injectExternalPresenter(instance, providePlaybarPresenterProvider.get());
      RedesignPlaybarFragment_MembersInjector.injectMSignInUserModel(instance, mainComponentImpl.provideSignInUserModelProvider.get());
      RedesignPlaybarFragment_MembersInjector.injectPlaybarIntentResolver(instance, mainComponentImpl.providePlaybarIntentResolverProvider.get());
      RedesignPlaybarFragment_MembersInjector.injectFeaturesConfigModel(instance, mainComponentImpl.provideFeaturesConfigModelProvider.get());
      return instance;
    }
  }

  /**
   * Builds the live-restart playbar presenter with its own progress pipeline: a timer drives the
   * episode progress observable, which feeds the cached presenter.
   */
  private static final class LiveRestartForegroundComponentImpl implements LiveRestartForegroundComponent {
    private final MainComponentImpl mainComponentImpl;

    private final ForegroundComponentImpl foregroundComponentImpl;

    private final LiveRestartForegroundComponentImpl liveRestartForegroundComponentImpl = this;

    private final BrandComponentImpl brandComponentImpl;

    private Provider<IPresenter<IPlaybarView>> providePlaybarPresenterProvider;

    private Provider<LiveRestartPlaybarPresenter> liveRestartPlaybarPresenterProvider;

    private Provider<ProgressTimer> progressTimerProvider;

    private Provider<LiveRestartEpisodeStreamProgressObservable> liveRestartEpisodeStreamProgressObservableProvider;

    private LiveRestartForegroundComponentImpl(MainComponentImpl mainComponentImpl,
        ForegroundComponentImpl foregroundComponentImpl, BrandComponentImpl brandComponentImpl,
        LiveRestartForegroundModule liveRestartForegroundModule) {
      this.mainComponentImpl = mainComponentImpl;
      this.foregroundComponentImpl = foregroundComponentImpl;
      this.brandComponentImpl = brandComponentImpl;
      initialize(liveRestartForegroundModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LiveRestartForegroundModule liveRestartForegroundModule) {
      // Unscoped, with a new interval provider per timer; the progress observable below pulls one
      // when the presenter is first built.
      this.progressTimerProvider = ProgressTimer_Factory.create(IntervalProvider_Factory.create(), mainComponentImpl.provideSchedulersProvider);
      // Combines the stream observable, audio player connection, progress timer and stream
      // duration use case into an episode progress stream.
      this.liveRestartEpisodeStreamProgressObservableProvider = LiveRestartEpisodeStreamProgressObservable_Factory.create(mainComponentImpl.streamObservableProvider, mainComponentImpl.provideAudioPlayerConnectionProvider, progressTimerProvider, mainComponentImpl.provideGetStreamDurationUseCaseProvider);
      // Beyond the progress stream, it takes brand data, the feature flag provider, the tracklist
      // observable factory and the HD setting.
      this.liveRestartPlaybarPresenterProvider = DoubleCheck.provider(LiveRestartPlaybarPresenter_Factory.create(mainComponentImpl.streamObservableProvider, liveRestartEpisodeStreamProgressObservableProvider, mainComponentImpl.provideIStreamMultiplexerProvider, brandComponentImpl.provideBrandDataProvider, mainComponentImpl.resourceProvider, mainComponentImpl.provideSchedulersProvider, mainComponentImpl.provideFeatureFlagProvider, mainComponentImpl.provideITracklistObservableFactoryProvider, mainComponentImpl.provideIsHdEnabledUseCaseProvider));
      this.providePlaybarPresenterProvider = DoubleCheck.provider(LiveRestartForegroundModule_ProvidePlaybarPresenterFactory.create(liveRestartForegroundModule, liveRestartPlaybarPresenterProvider));
    }

    @Override
    public void inject(PlaybarFragment playbarFragment) {
      injectPlaybarFragment(playbarFragment);
    }

    @Override
    public void inject(RedesignPlaybarFragment playbarFragment) {
      injectRedesignPlaybarFragment(playbarFragment);
    }

    @Override
    public void inject(LiveRestartNotificationStrategy liveRestartNotificationStrategy) {
    }

    private PlaybarFragment injectPlaybarFragment(PlaybarFragment instance) {
      PlaybarFragment_MembersInjector.injectMPresenter(instance, providePlaybarPresenterProvider.get());
      PlaybarFragment_MembersInjector.injectMConnectivityPlaybarPresenter(instance, foregroundComponentImpl.getConnectivityPlaybarPresenter());
      PlaybarFragment_MembersInjector.injectMSignInUserModel(instance, mainComponentImpl.provideSignInUserModelProvider.get());
      PlaybarFragment_MembersInjector.injectPlaybarIntentResolver(instance, mainComponentImpl.providePlaybarIntentResolverProvider.get());
      PlaybarFragment_MembersInjector.injectFeaturesConfigModel(instance, mainComponentImpl.provideFeaturesConfigModelProvider.get());
      PlaybarFragment_MembersInjector.injectAccessibilityUtils(instance, mainComponentImpl.accessibilityUtilsProvider.get());
      return instance;
    }

    private RedesignPlaybarFragment injectRedesignPlaybarFragment(RedesignPlaybarFragment instance) {
      RedesignPlaybarFragment_MembersInjector.injectExternalPresenter(instance, providePlaybarPresenterProvider.get());
      RedesignPlaybarFragment_MembersInjector.injectMSignInUserModel(instance, mainComponentImpl.provideSignInUserModelProvider.get());
      RedesignPlaybarFragment_MembersInjector.injectPlaybarIntentResolver(instance, mainComponentImpl.providePlaybarIntentResolverProvider.get());
      RedesignPlaybarFragment_MembersInjector.injectFeaturesConfigModel(instance, mainComponentImpl.provideFeaturesConfigModelProvider.get());
      return instance;
    }
  }

  /**
   * My-radio UI wiring. Its cached tracklist observable is shared by the playbar presenter and the
   * notification strategy, unlike the playlist component, which builds separate ones.
   */
  private static final class MyRadioForegroundComponentImpl implements MyRadioForegroundComponent {
    private final MainComponentImpl mainComponentImpl;

    private final ForegroundComponentImpl foregroundComponentImpl;

    private final MyRadioForegroundComponentImpl myRadioForegroundComponentImpl = this;

    private final BrandComponentImpl brandComponentImpl;

    private Provider<ITracklistObservable> provideTracklistObservableProvider;

    private Provider<MyRadioLiveEpisodeInfoModel> myRadioLiveEpisodeInfoModelProvider;

    private Provider<MyRadioPlaybarPresenter> myRadioPlaybarPresenterProvider;

    private Provider<IPresenter<IPlaybarView>> providePlaybarPresenterProvider;

    private MyRadioForegroundComponentImpl(MainComponentImpl mainComponentImpl,
        ForegroundComponentImpl foregroundComponentImpl, BrandComponentImpl brandComponentImpl,
        MyRadioForegroundModule myRadioForegroundModule) {
      this.mainComponentImpl = mainComponentImpl;
      this.foregroundComponentImpl = foregroundComponentImpl;
      this.brandComponentImpl = brandComponentImpl;
      initialize(myRadioForegroundModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MyRadioForegroundModule myRadioForegroundModule) {
      // Built from this brand's data only, and cached, so every consumer in this component sees
      // one tracklist.
      this.provideTracklistObservableProvider = DoubleCheck.provider(MyRadioForegroundModule_ProvideTracklistObservableFactory.create(myRadioForegroundModule, brandComponentImpl.provideBrandDataProvider));
      // The live episode info model uses the root's live episode observable, track info factory,
      // retry handler and localization.
      this.myRadioLiveEpisodeInfoModelProvider = DoubleCheck.provider(MyRadioLiveEpisodeInfoModel_Factory.create(mainComponentImpl.provideLiveEpisodeObservableProvider, mainComponentImpl.episodeTrackInfoFactoryProvider, mainComponentImpl.provideRetryHandlerProvider, mainComponentImpl.provideLocalizationModelProvider));
      // Combines brand data, the cached tracklist, multiplexer, stream observable, localization,
      // retry, episode info, my-radio analytics, resources and schedulers.
      this.myRadioPlaybarPresenterProvider = DoubleCheck.provider(MyRadioPlaybarPresenter_Factory.create(brandComponentImpl.provideBrandDataProvider, provideTracklistObservableProvider, mainComponentImpl.provideIStreamMultiplexerProvider, mainComponentImpl.streamObservableProvider, mainComponentImpl.provideLocalizationModelProvider, mainComponentImpl.provideRetryHandlerProvider, myRadioLiveEpisodeInfoModelProvider, mainComponentImpl.provideMyRadioAnalyticsProvider, mainComponentImpl.provideResourceProvider, mainComponentImpl.provideSchedulersProvider));
      this.providePlaybarPresenterProvider = DoubleCheck.provider(MyRadioForegroundModule_ProvidePlaybarPresenterFactory.create(myRadioForegroundModule, myRadioPlaybarPresenterProvider));
    }

    @Override
    public void inject(MyRadioNotificationStrategy strategy) {
      injectMyRadioNotificationStrategy(strategy);
    }

    @Override
    public void inject(PlaybarFragment playbarFragment) {
      injectPlaybarFragment(playbarFragment);
    }

    @Override
    public void inject(RedesignPlaybarFragment playbarFragment) {
      injectRedesignPlaybarFragment(playbarFragment);
    }

    /**
     * Sets no fields on the fragment; the compliance dialog method below behaves the same way.
     */
    @Override
    public void inject(MyRadioFragment myRadioFragment) {
    }

    @Override
    public void inject(MyRadioComplianceDialog myRadioComplianceDialog) {
    }

    /**
     * The tracklist observable and brand data are the cached instances the playbar presenter also
     * uses.
     */
    private MyRadioNotificationStrategy injectMyRadioNotificationStrategy(
        MyRadioNotificationStrategy instance) {
      MyRadioNotificationStrategy_MembersInjector.injectStreamObservable(instance, mainComponentImpl.streamObservableProvider.get());
      MyRadioNotificationStrategy_MembersInjector.injectTracklistObservable(instance, provideTracklistObservableProvider.get());
      MyRadioNotificationStrategy_MembersInjector.injectLiveEpisodeObservable(instance, mainComponentImpl.provideLiveEpisodeObservableProvider.get());
      MyRadioNotificationStrategy_MembersInjector.injectBrandData(instance, brandComponentImpl.provideBrandDataProvider.get());
      MyRadioNotificationStrategy_MembersInjector.injectLocalizationModel(instance, mainComponentImpl.provideLocalizationModelProvider.get());
      return instance;
    }

    /**
     * The presenter is this component's cached one; the connectivity presenter is new for each
     * injection.
     */
    private PlaybarFragment injectPlaybarFragment(PlaybarFragment instance) {
      PlaybarFragment_MembersInjector.injectMPresenter(instance, providePlaybarPresenterProvider.get());
      PlaybarFragment_MembersInjector.injectMConnectivityPlaybarPresenter(instance, foregroundComponentImpl.getConnectivityPlaybarPresenter());
      PlaybarFragment_MembersInjector.injectMSignInUserModel(instance, mainComponentImpl.provideSignInUserModelProvider.get());
      PlaybarFragment_MembersInjector.injectPlaybarIntentResolver(instance, mainComponentImpl.providePlaybarIntentResolverProvider.get());
      PlaybarFragment_MembersInjector.injectFeaturesConfigModel(instance, mainComponentImpl.provideFeaturesConfigModelProvider.get());
      PlaybarFragment_MembersInjector.injectAccessibilityUtils(instance, mainComponentImpl.accessibilityUtilsProvider.get());
      return instance;
    }

    private RedesignPlaybarFragment injectRedesignPlaybarFragment(RedesignPlaybarFragment instance) {
      RedesignPlaybarFragment_MembersInjector.injectExternalPresenter(instance, providePlaybarPresenterProvider.get());
      RedesignPlaybarFragment_MembersInjector.injectMSignInUserModel(instance, mainComponentImpl.provideSignInUserModelProvider.get());
      RedesignPlaybarFragment_MembersInjector.injectPlaybarIntentResolver(instance, mainComponentImpl.providePlaybarIntentResolverProvider.get());
      RedesignPlaybarFragment_MembersInjector.injectFeaturesConfigModel(instance, mainComponentImpl.provideFeaturesConfigModelProvider.get());
      return instance;
    }
  }
}
