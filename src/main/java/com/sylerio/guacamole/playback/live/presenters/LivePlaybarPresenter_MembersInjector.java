/*
 * Fills the dependency fields of an already constructed LivePlaybarPresenter by implementing
 * Dagger's MembersInjector. Seventeen javax.inject.Provider objects are stored at construction.
 * injectMembers asks each provider for a value and passes it to a matching public static inject
 * method, which assigns it straight to the presenter's field. LivePlaybarPresenter_Factory.get()
 * calls those static methods one by one as well, so both entry points go through the same
 * assignments. The presenter's fields must be visible from this package, or the direct writes
 * would not compile.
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

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Final, with no state apart from its providers, so one injector can fill any number of
 * presenters, each call making the same seventeen assignments.
 */
public final class LivePlaybarPresenter_MembersInjector implements MembersInjector<LivePlaybarPresenter> {
  /**
   * Seventeen final providers that match the factory's list field for field; none is read until
   * injectMembers runs.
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
   * Only stores the providers, in the same parameter order as create() and
   * LivePlaybarPresenter_Factory; since every parameter has a different Provider type argument,
   * passing two of them in swapped order does not compile.
   */
  public LivePlaybarPresenter_MembersInjector(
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
   * Returns the injector as the MembersInjector interface type, so callers depend only on
   * injectMembers; the arguments go to the constructor in the same order.
   */
  public static MembersInjector<LivePlaybarPresenter> create(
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
    return new LivePlaybarPresenter_MembersInjector(streamObservableProvider, streamMultiplexerProvider, tracklistProvider, localizationModelProvider, brandDataProvider, resourceProvider, trackInfoModelProvider, myRadioParameterProvider, heroTransitionModelProvider, myRadioComplianceModelProvider, obitModeMessageModelProvider, analyticsLoggerProvider, myRadioAnalyticsProvider, featuresConfigModelProvider, nowPlayingShowProvider, isHdEnabledUseCaseProvider, schedulerProvider);
  }

  /**
   * Overwrites all seventeen fields on each call with fresh provider values, so calling it twice
   * on one presenter replaces the earlier values; with a null instance, the first provider is
   * still queried before the assignment in injectStreamObservable throws a NullPointerException.
   */
  @Override
  public void injectMembers(LivePlaybarPresenter instance) {
    // The assignment order is fixed and matches LivePlaybarPresenter_Factory.get(); if a provider
    // throws part way through, the fields earlier in this list are already set and the later ones
    // keep their previous values.
    injectStreamObservable(instance, streamObservableProvider.get());
    injectStreamMultiplexer(instance, streamMultiplexerProvider.get());
    injectTracklistProvider(instance, tracklistProvider.get());
    injectLocalizationModel(instance, localizationModelProvider.get());
    injectBrandData(instance, brandDataProvider.get());
    injectResourceProvider(instance, resourceProvider.get());
    injectTrackInfoModel(instance, trackInfoModelProvider.get());
    injectMyRadioParameterProvider(instance, myRadioParameterProvider.get());
    injectHeroTransitionModel(instance, heroTransitionModelProvider.get());
    injectMyRadioComplianceModel(instance, myRadioComplianceModelProvider.get());
    injectObitModeMessageModel(instance, obitModeMessageModelProvider.get());
    injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
    injectMyRadioAnalytics(instance, myRadioAnalyticsProvider.get());
    injectFeaturesConfigModel(instance, featuresConfigModelProvider.get());
    injectNowPlayingShow(instance, nowPlayingShowProvider.get());
    injectIsHdEnabledUseCase(instance, isHdEnabledUseCaseProvider.get());
    // The scheduler provider is the last value set, and nothing here calls back into the presenter
    // after injection.
    injectSchedulerProvider(instance, schedulerProvider.get());
  }

  /**
   * Each static inject method does a single field write with no check, so a null value is stored
   * as is; because the methods are static, the factory can inject without creating an injector
   * object.
   */
  public static void injectStreamObservable(LivePlaybarPresenter instance,
      IStreamObservable streamObservable) {
    // Writes straight to the presenter's field, so no setter runs and the presenter cannot react
    // at the moment the value is set.
    instance.streamObservable = streamObservable;
  }

  public static void injectStreamMultiplexer(LivePlaybarPresenter instance,
      IStreamMultiplexer streamMultiplexer) {
    instance.streamMultiplexer = streamMultiplexer;
  }

  /**
   * The presenter field named tracklistProvider receives an ITracklistObservable value, not a
   * javax.inject.Provider, while this class's own field of the same name is a Provider.
   */
  public static void injectTracklistProvider(LivePlaybarPresenter instance,
      ITracklistObservable tracklistProvider) {
    instance.tracklistProvider = tracklistProvider;
  }

  public static void injectLocalizationModel(LivePlaybarPresenter instance,
      ILocalizationModel localizationModel) {
    instance.localizationModel = localizationModel;
  }

  public static void injectBrandData(LivePlaybarPresenter instance, BrandData brandData) {
    instance.brandData = brandData;
  }

  public static void injectResourceProvider(LivePlaybarPresenter instance,
      ResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }

  public static void injectTrackInfoModel(LivePlaybarPresenter instance,
      LiveTrackInfoModel trackInfoModel) {
    instance.trackInfoModel = trackInfoModel;
  }

  /**
   * The parameter and the presenter field share the name myRadioParameterProvider and hold a
   * MyRadioParameterProvider instance, which is passed through directly rather than wrapped in a
   * javax.inject.Provider.
   */
  public static void injectMyRadioParameterProvider(LivePlaybarPresenter instance,
      MyRadioParameterProvider myRadioParameterProvider) {
    instance.myRadioParameterProvider = myRadioParameterProvider;
  }

  public static void injectHeroTransitionModel(LivePlaybarPresenter instance,
      HeroTransitionModel heroTransitionModel) {
    instance.heroTransitionModel = heroTransitionModel;
  }

  public static void injectMyRadioComplianceModel(LivePlaybarPresenter instance,
      MyRadioComplianceModel myRadioComplianceModel) {
    instance.myRadioComplianceModel = myRadioComplianceModel;
  }

  public static void injectObitModeMessageModel(LivePlaybarPresenter instance,
      IObitModeMessageModel obitModeMessageModel) {
    instance.obitModeMessageModel = obitModeMessageModel;
  }

  public static void injectAnalyticsLogger(LivePlaybarPresenter instance,
      AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  public static void injectMyRadioAnalytics(LivePlaybarPresenter instance,
      MyRadioAnalytics myRadioAnalytics) {
    instance.myRadioAnalytics = myRadioAnalytics;
  }

  public static void injectFeaturesConfigModel(LivePlaybarPresenter instance,
      IFeaturesConfigModel featuresConfigModel) {
    instance.featuresConfigModel = featuresConfigModel;
  }

  /**
   * Stores a NowPlayingShowUseCase in the field nowPlayingShow; the field name differs from its
   * type name, so renaming either one means updating both this injector and the factory.
   */
  public static void injectNowPlayingShow(LivePlaybarPresenter instance,
      NowPlayingShowUseCase nowPlayingShow) {
    instance.nowPlayingShow = nowPlayingShow;
  }

  public static void injectIsHdEnabledUseCase(LivePlaybarPresenter instance,
      IsHdEnabledUseCase isHdEnabledUseCase) {
    instance.isHdEnabledUseCase = isHdEnabledUseCase;
  }

  /**
   * Last of the inject methods and the last call in injectMembers; a new dependency needs another
   * method of this form plus matching entries in the constructor, create(), injectMembers and the
   * factory.
   */
  public static void injectSchedulerProvider(LivePlaybarPresenter instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
