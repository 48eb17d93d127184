/*
 * Builds MyRadioLiveEpisodeInfoModel for Dagger from four providers. get() reads each provider
 * once and hands the values to newInstance, which calls the model's constructor. create only wraps
 * the providers. get() builds a new model on every call and keeps none of them.
 */
package com.global.myradio.models;

import com.global.core.schedule.utils.EpisodeTrackInfoFactory;
import com.global.corecontracts.error.rx3.IRetryHandler;
import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.playback.live.models.ILiveEpisodeObservable;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so an injector can call get() whenever it needs a model.
 */
public final class MyRadioLiveEpisodeInfoModel_Factory implements Factory<MyRadioLiveEpisodeInfoModel> {
  /**
   * Each field holds a provider rather than a value, so every get() call fetches its dependency
   * anew.
   */
  private final Provider<ILiveEpisodeObservable> liveEpisodeObservableProvider;

  private final Provider<EpisodeTrackInfoFactory> episodeTrackInfoFactoryProvider;

  private final Provider<IRetryHandler> retryHandlerProvider;

  private final Provider<ILocalizationModel> localizationModelProvider;

  public MyRadioLiveEpisodeInfoModel_Factory(
      Provider<ILiveEpisodeObservable> liveEpisodeObservableProvider,
      Provider<EpisodeTrackInfoFactory> episodeTrackInfoFactoryProvider,
      Provider<IRetryHandler> retryHandlerProvider,
      Provider<ILocalizationModel> localizationModelProvider) {
    this.liveEpisodeObservableProvider = liveEpisodeObservableProvider;
    this.episodeTrackInfoFactoryProvider = episodeTrackInfoFactoryProvider;
    this.retryHandlerProvider = retryHandlerProvider;
    this.localizationModelProvider = localizationModelProvider;
  }

  /**
   * The four providers are read in the constructor's parameter order; any change to that order
   * must change here too.
   */
  @Override
  public MyRadioLiveEpisodeInfoModel get() {
    return newInstance(liveEpisodeObservableProvider.get(), episodeTrackInfoFactoryProvider.get(), retryHandlerProvider.get(), localizationModelProvider.get());
  }

  /**
   * Has the same effect as calling the constructor and exists so injection code can build the
   * factory through a static call.
   */
  public static MyRadioLiveEpisodeInfoModel_Factory create(
      Provider<ILiveEpisodeObservable> liveEpisodeObservableProvider,
      Provider<EpisodeTrackInfoFactory> episodeTrackInfoFactoryProvider,
      Provider<IRetryHandler> retryHandlerProvider,
      Provider<ILocalizationModel> localizationModelProvider) {
    return new MyRadioLiveEpisodeInfoModel_Factory(liveEpisodeObservableProvider, episodeTrackInfoFactoryProvider, retryHandlerProvider, localizationModelProvider);
  }

  /**
   * This method alone calls the model's constructor, so a new constructor parameter needs a change
   * here and in get().
   */
  public static MyRadioLiveEpisodeInfoModel newInstance(ILiveEpisodeObservable liveEpisodeObservable,
      EpisodeTrackInfoFactory episodeTrackInfoFactory, IRetryHandler retryHandler,
      ILocalizationModel localizationModel) {
    return new MyRadioLiveEpisodeInfoModel(liveEpisodeObservable, episodeTrackInfoFactory, retryHandler, localizationModel);
  }
}
