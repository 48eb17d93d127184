/*
 * Builds MyRadioPlaybarPresenter for Dagger from ten providers. get() reads every provider once
 * and passes the values to newInstance in the presenter constructor's order. create wraps the
 * providers in a new factory without reading them. Every get() call yields a new presenter, and
 * the factory caches none. One of those providers is for MyRadioLiveEpisodeInfoModel, so building
 * the presenter also builds or fetches that model.
 */
package com.global.myradio.presenters;

import com.global.core.IResourceProvider;
import com.global.corecontracts.ITracklistObservable;
import com.global.corecontracts.error.rx3.IRetryHandler;
import com.global.corecontracts.rx.rx3.SchedulerProvider;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.brand.BrandData;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.streams.IStreamMultiplexer;
import com.global.myradio.MyRadioAnalytics;
import com.global.myradio.models.MyRadioLiveEpisodeInfoModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * An injector calls get() through the Factory interface, once for each presenter it needs.
 */
public final class MyRadioPlaybarPresenter_Factory implements Factory<MyRadioPlaybarPresenter> {
  /**
   * Even the brand comes from a provider, so the presenter gets whatever BrandData the provider
   * returns when get() runs, not a value fixed when the factory was made.
   */
  private final Provider<BrandData> brandDataProvider;

  private final Provider<ITracklistObservable> tracklistObservableProvider;

  private final Provider<IStreamMultiplexer> streamMultiplexerProvider;

  private final Provider<IStreamObservable> streamObservableProvider;

  private final Provider<ILocalizationModel> localizationModelProvider;

  private final Provider<IRetryHandler> retryHandlerProvider;

  private final Provider<MyRadioLiveEpisodeInfoModel> myRadioLiveEpisodeInfoModelProvider;

  private final Provider<MyRadioAnalytics> myRadioAnalyticsProvider;

  private final Provider<IResourceProvider> resourceProviderProvider;

  /**
   * The field is named schedulersProvider, not schedulerProviderProvider, but it still holds a
   * provider of SchedulerProvider.
   */
  private final Provider<SchedulerProvider> schedulersProvider;

  /**
   * Only stores the providers; none of them is called until get().
   */
  public MyRadioPlaybarPresenter_Factory(Provider<BrandData> brandDataProvider,
      Provider<ITracklistObservable> tracklistObservableProvider,
      Provider<IStreamMultiplexer> streamMultiplexerProvider,
      Provider<IStreamObservable> streamObservableProvider,
      Provider<ILocalizationModel> localizationModelProvider,
      Provider<IRetryHandler> retryHandlerProvider,
      Provider<MyRadioLiveEpisodeInfoModel> myRadioLiveEpisodeInfoModelProvider,
      Provider<MyRadioAnalytics> myRadioAnalyticsProvider,
      Provider<IResourceProvider> resourceProviderProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.brandDataProvider = brandDataProvider;
    this.tracklistObservableProvider = tracklistObservableProvider;
    this.streamMultiplexerProvider = streamMultiplexerProvider;
    this.streamObservableProvider = streamObservableProvider;
    this.localizationModelProvider = localizationModelProvider;
    this.retryHandlerProvider = retryHandlerProvider;
    this.myRadioLiveEpisodeInfoModelProvider = myRadioLiveEpisodeInfoModelProvider;
    this.myRadioAnalyticsProvider = myRadioAnalyticsProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * The ten parameter types are all distinct, so passing arguments in the wrong order would not
   * compile.
   */
  @Override
  public MyRadioPlaybarPresenter get() {
    // The providers are called left to right, one get() each, so a provider that builds a new
    // object builds exactly one per presenter.
    return newInstance(brandDataProvider.get(), tracklistObservableProvider.get(), streamMultiplexerProvider.get(), streamObservableProvider.get(), localizationModelProvider.get(), retryHandlerProvider.get(), myRadioLiveEpisodeInfoModelProvider.get(), myRadioAnalyticsProvider.get(), resourceProviderProvider.get(), schedulersProvider.get());
  }

  /**
   * Has the same effect as the constructor; it lets injection code build the factory through a
   * static call.
   */
  public static MyRadioPlaybarPresenter_Factory create(Provider<BrandData> brandDataProvider,
      Provider<ITracklistObservable> tracklistObservableProvider,
      Provider<IStreamMultiplexer> streamMultiplexerProvider,
      Provider<IStreamObservable> streamObservableProvider,
      Provider<ILocalizationModel> localizationModelProvider,
      Provider<IRetryHandler> retryHandlerProvider,
      Provider<MyRadioLiveEpisodeInfoModel> myRadioLiveEpisodeInfoModelProvider,
      Provider<MyRadioAnalytics> myRadioAnalyticsProvider,
      Provider<IResourceProvider> resourceProviderProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new MyRadioPlaybarPresenter_Factory(brandDataProvider, tracklistObservableProvider, streamMultiplexerProvider, streamObservableProvider, localizationModelProvider, retryHandlerProvider, myRadioLiveEpisodeInfoModelProvider, myRadioAnalyticsProvider, resourceProviderProvider, schedulersProvider);
  }

  /**
   * This method alone calls the presenter's constructor. A new dependency needs a field, a
   * constructor parameter, an argument in get() and a parameter here.
   */
  public static MyRadioPlaybarPresenter newInstance(BrandData brandData,
      ITracklistObservable tracklistObservable,
      IStreamMultiplexer streamMultiplexer,
      IStreamObservable streamObservable,
      ILocalizationModel localizationModel,
      IRetryHandler retryHandler,
      MyRadioLiveEpisodeInfoModel myRadioLiveEpisodeInfoModel,
      MyRadioAnalytics myRadioAnalytics,
      IResourceProvider resourceProvider,
      SchedulerProvider schedulers) {
    // The arguments keep the parameter order, which in turn matches the order of the presenter's
    // own constructor.
    return new MyRadioPlaybarPresenter(brandData, tracklistObservable, streamMultiplexer, streamObservable, localizationModel, retryHandler, myRadioLiveEpisodeInfoModel, myRadioAnalytics, resourceProvider, schedulers);
  }
}
