/*
 * Builds LivePlaybarPresenter objects for Dagger by calling the presenter's no-argument
 * constructor and then setting seventeen fields on it, one value per held javax.inject.Provider.
 * The providers are stored once, when the factory is constructed, and every get() call asks each
 * of them for a value again, so one factory can build many presenters. Setting the fields is left
 * to the static inject methods of LivePlaybarPresenter_MembersInjector, so both classes must list
 * the same dependencies. A new presenter field needs a provider field, a constructor parameter and
 * a create() parameter here, plus an inject call in get().
 */
package com.sylerio.guacamole.playback.live.presenters;

import com.global.brandhub.nowplaying.NowPlayingShowUseCase;
import com.global.core.analytics.AnalyticsLogger;
import com.global.corecontracts.ITracklistObservable;
import com.global.corecontracts.configuration.IFeaturesConfigModel;
import com.global.corecontracts.rx.rx3.SchedulerProvider;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.MyRadioComplianceModel;
import com.global.guacamole.brand.BrandData;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.streams.IStreamMultiplexer;
import com.global.myradio.MyRadioAnalytics;
import com.global.myradio.injection.MyRadioParameterProvider;
import com.sylerio.audioservice.util.IsHdEnabledUseCase;
import com.sylerio.guacamole.live.models.LiveTrackInfoModel;
import com.sylerio.guacamole.playback.live.models.HeroTransitionModel;
import com.sylerio.guacamole.playback.live.models.IObitModeMessageModel;
import com.sylerio.guacamole.utils.ResourceProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements dagger.internal.Factory, so the object graph calls get() whenever it needs a
 * LivePlaybarPresenter; the class is final and holds no state beyond its providers.
 */
public final class LivePlaybarPresenter_Factory implements Factory<LivePlaybarPresenter> {
  /**
   * Each of the seventeen provider fields is final and is read only inside get(); the constructor
   * never calls get() on them, so no dependency is obtained until a presenter is built.
   */
  private final Provider<IStreamObservable> streamObservableProvider;

  private final Provider<IStreamMultiplexer> streamMultiplexerProvider;

  private final Provider<ITracklistObservable> tracklistProvider;

  private final Provider<ILocalizationModel> localizationModelProvider;

  private final Provider<BrandData> brandDataProvider;

  private final Provider<ResourceProvider> resourceProvider;

  private final Provider<LiveTrackInfoModel> trackInfoModelProvider;

  private final Provider<MyRadioParameterProvider> myRadioParameterProvider;

  private final Provider<HeroTransitionModel> heroTransitionModelProvider;

  private final Provider<MyRadioComplianceModel> myRadioComplianceModelProvider;

  private final Provider<IObitModeMessageModel> obitModeMessageModelProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  private final Provider<MyRadioAnalytics> myRadioAnalyticsProvider;

  private final Provider<IFeaturesConfigModel> featuresConfigModelProvider;

  private final Provider<NowPlayingShowUseCase> nowPlayingShowProvider;

  private final Provider<IsHdEnabledUseCase> isHdEnabledUseCaseProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Stores the providers as given, with no null check, in the same parameter order that create()
   * and the MembersInjector constructor use; a null provider only fails later, with a
   * NullPointerException on its first get() call.
   */
  public LivePlaybarPresenter_Factory(
      Provider<IStreamObservable> streamObservableProvider,
      Provider<IStreamMultiplexer> streamMultiplexerProvider,
      Provider<ITracklistObservable> tracklistProvider,
      Provider<ILocalizationModel> localizationModelProvider,
      Provider<BrandData> brandDataProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<LiveTrackInfoModel> trackInfoModelProvider,
      Provider<MyRadioParameterProvider> myRadioParameterProvider,
      Provider<HeroTransitionModel> heroTransitionModelProvider,
      Provider<MyRadioComplianceModel> myRadioComplianceModelProvider,
      Provider<IObitModeMessageModel> obitModeMessageModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<MyRadioAnalytics> myRadioAnalyticsProvider,
      Provider<IFeaturesConfigModel> featuresConfigModelProvider,
      Provider<NowPlayingShowUseCase> nowPlayingShowProvider,
      Provider<IsHdEnabledUseCase> isHdEnabledUseCaseProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.streamObservableProvider = streamObservableProvider;
    this.streamMultiplexerProvider = streamMultiplexerProvider;
    this.tracklistProvider = tracklistProvider;
    this.localizationModelProvider = localizationModelProvider;
    this.brandDataProvider = brandDataProvider;
    this.resourceProvider = resourceProvider;
    this.trackInfoModelProvider = trackInfoModelProvider;
    this.myRadioParameterProvider = myRadioParameterProvider;
    this.heroTransitionModelProvider = heroTransitionModelProvider;
    this.myRadioComplianceModelProvider = myRadioComplianceModelProvider;
    this.obitModeMessageModelProvider = obitModeMessageModelProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.myRadioAnalyticsProvider = myRadioAnalyticsProvider;
    this.featuresConfigModelProvider = featuresConfigModelProvider;
    this.nowPlayingShowProvider = nowPlayingShowProvider;
    this.isHdEnabledUseCaseProvider = isHdEnabledUseCaseProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Builds one new presenter per call: each provider is asked for exactly one value, and that
   * value is written into the new object's field, so two calls give two presenters whose fields
   * hold whatever each provider returned each time.
   */
  @Override
  public LivePlaybarPresenter get() {
    // Construction must come first because the values go into fields, not constructor parameters;
    // while the presenter's constructor runs, none of these seventeen fields is set yet.
    LivePlaybarPresenter instance = newInstance();
    // Values are set in the same order that LivePlaybarPresenter_MembersInjector.injectMembers
    // uses, starting with the stream observable; if a provider throws, the fields after it stay
    // unset and no presenter is returned.
    LivePlaybarPresenter_MembersInjector.injectStreamObservable(instance, streamObservableProvider.get());
    LivePlaybarPresenter_MembersInjector.injectStreamMultiplexer(instance, streamMultiplexerProvider.get());
    LivePlaybarPresenter_MembersInjector.injectTracklistProvider(instance, tracklistProvider.get());
    LivePlaybarPresenter_MembersInjector.injectLocalizationModel(instance, localizationModelProvider.get());
    LivePlaybarPresenter_MembersInjector.injectBrandData(instance, brandDataProvider.get());
    LivePlaybarPresenter_MembersInjector.injectResourceProvider(instance, resourceProvider.get());
    LivePlaybarPresenter_MembersInjector.injectTrackInfoModel(instance, trackInfoModelProvider.get());
    LivePlaybarPresenter_MembersInjector.injectMyRadioParameterProvider(instance, myRadioParameterProvider.get());
    LivePlaybarPresenter_MembersInjector.injectHeroTransitionModel(instance, heroTransitionModelProvider.get());
    LivePlaybarPresenter_MembersInjector.injectMyRadioComplianceModel(instance, myRadioComplianceModelProvider.get());
    LivePlaybarPresenter_MembersInjector.injectObitModeMessageModel(instance, obitModeMessageModelProvider.get());
    LivePlaybarPresenter_MembersInjector.injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
    LivePlaybarPresenter_MembersInjector.injectMyRadioAnalytics(instance, myRadioAnalyticsProvider.get());
    LivePlaybarPresenter_MembersInjector.injectFeaturesConfigModel(instance, featuresConfigModelProvider.get());
    LivePlaybarPresenter_MembersInjector.injectNowPlayingShow(instance, nowPlayingShowProvider.get());
    LivePlaybarPresenter_MembersInjector.injectIsHdEnabledUseCase(instance, isHdEnabledUseCaseProvider.get());
    LivePlaybarPresenter_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    // The presenter is handed out only here, after the last of the seventeen fields, the scheduler
    // provider, has been set.
    return instance;
  }

  /**
   * Static entry point that takes the same seventeen providers in constructor order and adds
   * nothing but a new factory, so two factories made from the same providers behave alike.
   */
  public static LivePlaybarPresenter_Factory create(
      Provider<IStreamObservable> streamObservableProvider,
      Provider<IStreamMultiplexer> streamMultiplexerProvider,
      Provider<ITracklistObservable> tracklistProvider,
      Provider<ILocalizationModel> localizationModelProvider,
      Provider<BrandData> brandDataProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<LiveTrackInfoModel> trackInfoModelProvider,
      Provider<MyRadioParameterProvider> myRadioParameterProvider,
      Provider<HeroTransitionModel> heroTransitionModelProvider,
      Provider<MyRadioComplianceModel> myRadioComplianceModelProvider,
      Provider<IObitModeMessageModel> obitModeMessageModelProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider,
      Provider<MyRadioAnalytics> myRadioAnalyticsProvider,
      Provider<IFeaturesConfigModel> featuresConfigModelProvider,
      Provider<NowPlayingShowUseCase> nowPlayingShowProvider,
      Provider<IsHdEnabledUseCase> isHdEnabledUseCaseProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new LivePlaybarPresenter_Factory(streamObservableProvider, streamMultiplexerProvider, tracklistProvider, localizationModelProvider, brandDataProvider, resourceProvider, trackInfoModelProvider, myRadioParameterProvider, heroTransitionModelProvider, myRadioComplianceModelProvider, obitModeMessageModelProvider, analyticsLoggerProvider, myRadioAnalyticsProvider, featuresConfigModelProvider, nowPlayingShowProvider, isHdEnabledUseCaseProvider, schedulerProvider);
  }

  /**
   * Public and static, so code outside Dagger can obtain a bare presenter; an object made this way
   * has none of the seventeen fields set until the inject methods or injectMembers are applied.
   */
  public static LivePlaybarPresenter newInstance() {
    return new LivePlaybarPresenter();
  }
}
