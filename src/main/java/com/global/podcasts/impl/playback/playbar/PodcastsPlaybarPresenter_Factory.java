/*
 * Creates PodcastsPlaybarPresenter in two phases. The constructor receives only the
 * SchedulerProvider, and the remaining six dependencies are then written into fields through the
 * static setters of PodcastsPlaybarPresenter_MembersInjector. All seven providers are held from
 * construction and queried on every get call. Because field assignment happens only after the
 * constructor returns, code in the presenter's constructor that read those fields would see their
 * default values.
 */
package com.global.podcasts.impl.playback.playbar;

import com.global.core.IResourceProvider;
import com.global.corecontracts.rx.rx3.SchedulerProvider;
import com.global.guacamole.playback.IStreamProgressObservable;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.streams.IStreamMultiplexer;
import com.global.guacamole.utils.time.TimeUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PodcastsPlaybarPresenter_Factory implements Factory<PodcastsPlaybarPresenter> {
  /**
   * The only dependency passed through the constructor. Each of the other six providers feeds a
   * field that is set after construction.
   */
  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<IStreamObservable> mStreamObservableProvider;

  private final Provider<TimeUtils> timeUtilsProvider;

  private final Provider<IStreamMultiplexer> mStreamMultiplexerProvider;

  private final Provider<IStreamProgressObservable> mStreamProgressObservableProvider;

  private final Provider<ExtendedPlaybarStrategy> mPlaybarStrategyProvider;

  private final Provider<IResourceProvider> resourceProvider;

  public PodcastsPlaybarPresenter_Factory(Provider<SchedulerProvider> schedulersProvider,
      Provider<IStreamObservable> mStreamObservableProvider,
      Provider<TimeUtils> timeUtilsProvider,
      Provider<IStreamMultiplexer> mStreamMultiplexerProvider,
      Provider<IStreamProgressObservable> mStreamProgressObservableProvider,
      Provider<ExtendedPlaybarStrategy> mPlaybarStrategyProvider,
      Provider<IResourceProvider> resourceProvider) {
    this.schedulersProvider = schedulersProvider;
    this.mStreamObservableProvider = mStreamObservableProvider;
    this.timeUtilsProvider = timeUtilsProvider;
    this.mStreamMultiplexerProvider = mStreamMultiplexerProvider;
    this.mStreamProgressObservableProvider = mStreamProgressObservableProvider;
    this.mPlaybarStrategyProvider = mPlaybarStrategyProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public PodcastsPlaybarPresenter get() {
    // Construction must come first, because the injector setters below need an existing instance
    // to write into.
    PodcastsPlaybarPresenter instance = newInstance(schedulersProvider.get());
    // The six setters run in the same order as the injector's injectMembers, and providers are
    // resolved one at a time. If a later provider throws, the partly filled instance is dropped
    // and never returned.
    PodcastsPlaybarPresenter_MembersInjector.injectMStreamObservable(instance, mStreamObservableProvider.get());
    PodcastsPlaybarPresenter_MembersInjector.injectTimeUtils(instance, timeUtilsProvider.get());
    PodcastsPlaybarPresenter_MembersInjector.injectMStreamMultiplexer(instance, mStreamMultiplexerProvider.get());
    PodcastsPlaybarPresenter_MembersInjector.injectMStreamProgressObservable(instance, mStreamProgressObservableProvider.get());
    PodcastsPlaybarPresenter_MembersInjector.injectMPlaybarStrategy(instance, mPlaybarStrategyProvider.get());
    PodcastsPlaybarPresenter_MembersInjector.injectResourceProvider(instance, resourceProvider.get());
    // Reached only after all six fields have been assigned.
    return instance;
  }

  public static PodcastsPlaybarPresenter_Factory create(
      Provider<SchedulerProvider> schedulersProvider,
      Provider<IStreamObservable> mStreamObservableProvider,
      Provider<TimeUtils> timeUtilsProvider,
      Provider<IStreamMultiplexer> mStreamMultiplexerProvider,
      Provider<IStreamProgressObservable> mStreamProgressObservableProvider,
      Provider<ExtendedPlaybarStrategy> mPlaybarStrategyProvider,
      Provider<IResourceProvider> resourceProvider) {
    return new PodcastsPlaybarPresenter_Factory(schedulersProvider, mStreamObservableProvider, timeUtilsProvider, mStreamMultiplexerProvider, mStreamProgressObservableProvider, mPlaybarStrategyProvider, resourceProvider);
  }

  /**
   * Returns a presenter whose injected fields are still unset. A direct caller must fill them
   * itself, for example through the members injector.
   */
  public static PodcastsPlaybarPresenter newInstance(SchedulerProvider schedulersProvider) {
    return new PodcastsPlaybarPresenter(schedulersProvider);
  }
}
