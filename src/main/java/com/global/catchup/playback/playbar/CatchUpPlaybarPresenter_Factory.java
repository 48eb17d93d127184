/*
 * Dagger Factory for CatchUpPlaybarPresenter, holding a Provider for each of the presenter's seven
 * constructor parameters. It offers three ways in: the static create() wraps providers into a
 * factory, get() resolves them and builds a presenter, and the static newInstance() builds one
 * from values already in hand. get() delegates to newInstance(), so both paths construct the
 * presenter the same way.
 */
package com.global.catchup.playback.playbar;

import com.global.core.IResourceProvider;
import com.global.corecontracts.rx.rx3.SchedulerProvider;
import com.global.guacamole.playback.IStreamProgressObservable;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.streams.IStreamMultiplexer;
import com.global.guacamole.utils.time.TimeUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CatchUpPlaybarPresenter_Factory implements Factory<CatchUpPlaybarPresenter> {
  /**
   * One Provider per constructor parameter; none is resolved until get() runs.
   */
  private final Provider<IStreamObservable> streamObservableProvider;

  private final Provider<TimeUtils> timeUtilsProvider;

  private final Provider<IStreamMultiplexer> streamMultiplexerProvider;

  private final Provider<IStreamProgressObservable> streamProgressObservableProvider;

  private final Provider<CatchUpPlaybarStrategy> playbarStrategyProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<IResourceProvider> resourceProvider;

  public CatchUpPlaybarPresenter_Factory(Provider<IStreamObservable> streamObservableProvider,
      Provider<TimeUtils> timeUtilsProvider,
      Provider<IStreamMultiplexer> streamMultiplexerProvider,
      Provider<IStreamProgressObservable> streamProgressObservableProvider,
      Provider<CatchUpPlaybarStrategy> playbarStrategyProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<IResourceProvider> resourceProvider) {
    this.streamObservableProvider = streamObservableProvider;
    this.timeUtilsProvider = timeUtilsProvider;
    this.streamMultiplexerProvider = streamMultiplexerProvider;
    this.streamProgressObservableProvider = streamProgressObservableProvider;
    this.playbarStrategyProvider = playbarStrategyProvider;
    this.schedulersProvider = schedulersProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public CatchUpPlaybarPresenter get() {
    // Every provider is read on each call, so each get() builds a new presenter with freshly
    // obtained dependencies.
    return newInstance(streamObservableProvider.get(), timeUtilsProvider.get(), streamMultiplexerProvider.get(), streamProgressObservableProvider.get(), playbarStrategyProvider.get(), schedulersProvider.get(), resourceProvider.get());
  }

  public static CatchUpPlaybarPresenter_Factory create(
      Provider<IStreamObservable> streamObservableProvider,
      Provider<TimeUtils> timeUtilsProvider,
      Provider<IStreamMultiplexer> streamMultiplexerProvider,
      Provider<IStreamProgressObservable> streamProgressObservableProvider,
      Provider<CatchUpPlaybarStrategy> playbarStrategyProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<IResourceProvider> resourceProvider) {
    // Only wraps the providers; no presenter is built here.
    return new CatchUpPlaybarPresenter_Factory(streamObservableProvider, timeUtilsProvider, streamMultiplexerProvider, streamProgressObservableProvider, playbarStrategyProvider, schedulersProvider, resourceProvider);
  }

  public static CatchUpPlaybarPresenter newInstance(IStreamObservable streamObservable,
      TimeUtils timeUtils, IStreamMultiplexer streamMultiplexer,
      IStreamProgressObservable streamProgressObservable, CatchUpPlaybarStrategy playbarStrategy,
      SchedulerProvider schedulersProvider, IResourceProvider resourceProvider) {
    // Passes the values straight to the constructor in its parameter order, without touching any
    // Provider.
    return new CatchUpPlaybarPresenter(streamObservable, timeUtils, streamMultiplexer, streamProgressObservable, playbarStrategy, schedulersProvider, resourceProvider);
  }
}
