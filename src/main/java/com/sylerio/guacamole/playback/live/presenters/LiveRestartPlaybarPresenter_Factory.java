/*
 * Builds LiveRestartPlaybarPresenter instances for Dagger from nine javax.inject.Provider objects,
 * one per constructor argument. create() and the constructor only store the providers, and nothing
 * is resolved until get() runs. get() pulls one value from every provider and passes them by
 * position to newInstance(), which calls the presenter's constructor. Because newInstance() always
 * uses new, every get() returns a separate presenter, while whether its dependencies are shared
 * depends on how each provider is scoped.
 */
package com.sylerio.guacamole.playback.live.presenters;

import com.global.corecontracts.ITracklistObservableFactory;
import com.global.corecontracts.rx.rx3.SchedulerProvider;
import com.global.feature_toggle.api.FeatureFlagProvider;
import com.global.guacamole.brand.BrandData;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.streams.IStreamMultiplexer;
import com.sylerio.audioservice.util.IsHdEnabledUseCase;
import com.sylerio.guacamole.playback.service.stream.LiveRestartEpisodeStreamProgressObservable;
import com.sylerio.guacamole.utils.ResourceProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Implementing dagger.internal.Factory, which extends Provider, lets the graph use this class
 * wherever a Provider<LiveRestartPlaybarPresenter> is expected.
 */
public final class LiveRestartPlaybarPresenter_Factory implements Factory<LiveRestartPlaybarPresenter> {
  /**
   * Each field holds a Provider rather than a value, so lookups are deferred to get() and repeated
   * on every call.
   */
  private final Provider<IStreamObservable> streamObservableProvider;

  private final Provider<LiveRestartEpisodeStreamProgressObservable> streamProgressObservableProvider;

  private final Provider<IStreamMultiplexer> streamMultiplexerProvider;

  private final Provider<BrandData> brandDataProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<FeatureFlagProvider> featureFlagProviderProvider;

  private final Provider<ITracklistObservableFactory> tracklistObservableFactoryProvider;

  private final Provider<IsHdEnabledUseCase> isHdEnabledUseCaseProvider;

  /**
   * Stores the providers without calling them or checking them for null, so a missing dependency
   * surfaces only when get() runs.
   */
  public LiveRestartPlaybarPresenter_Factory(Provider<IStreamObservable> streamObservableProvider,
      Provider<LiveRestartEpisodeStreamProgressObservable> streamProgressObservableProvider,
      Provider<IStreamMultiplexer> streamMultiplexerProvider,
      Provider<BrandData> brandDataProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<FeatureFlagProvider> featureFlagProviderProvider,
      Provider<ITracklistObservableFactory> tracklistObservableFactoryProvider,
      Provider<IsHdEnabledUseCase> isHdEnabledUseCaseProvider) {
    this.streamObservableProvider = streamObservableProvider;
    this.streamProgressObservableProvider = streamProgressObservableProvider;
    this.streamMultiplexerProvider = streamMultiplexerProvider;
    this.brandDataProvider = brandDataProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.schedulersProvider = schedulersProvider;
    this.featureFlagProviderProvider = featureFlagProviderProvider;
    this.tracklistObservableFactoryProvider = tracklistObservableFactoryProvider;
    this.isHdEnabledUseCaseProvider = isHdEnabledUseCaseProvider;
  }

  @Override
  public LiveRestartPlaybarPresenter get() {
    // The values go to newInstance() by position, so this order must match its parameter list; all
    // nine types differ, so a mismatch fails to compile rather than wiring the wrong object.
    return newInstance(streamObservableProvider.get(), streamProgressObservableProvider.get(), streamMultiplexerProvider.get(), brandDataProvider.get(), resourceProviderProvider.get(), schedulersProvider.get(), featureFlagProviderProvider.get(), tracklistObservableFactoryProvider.get(), isHdEnabledUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor, wrapping the nine providers without resolving any of
   * them.
   */
  public static LiveRestartPlaybarPresenter_Factory create(Provider<IStreamObservable> streamObservableProvider,
      Provider<LiveRestartEpisodeStreamProgressObservable> streamProgressObservableProvider,
      Provider<IStreamMultiplexer> streamMultiplexerProvider,
      Provider<BrandData> brandDataProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<FeatureFlagProvider> featureFlagProviderProvider,
      Provider<ITracklistObservableFactory> tracklistObservableFactoryProvider,
      Provider<IsHdEnabledUseCase> isHdEnabledUseCaseProvider) {
    return new LiveRestartPlaybarPresenter_Factory(streamObservableProvider, streamProgressObservableProvider, streamMultiplexerProvider, brandDataProvider, resourceProviderProvider, schedulersProvider, featureFlagProviderProvider, tracklistObservableFactoryProvider, isHdEnabledUseCaseProvider);
  }

  /**
   * Builds a presenter directly from ready values, bypassing the providers; get() delegates here,
   * so this is the one place that calls the presenter's constructor.
   */
  public static LiveRestartPlaybarPresenter newInstance(IStreamObservable streamObservable, LiveRestartEpisodeStreamProgressObservable streamProgressObservable, IStreamMultiplexer streamMultiplexer, BrandData brandData, ResourceProvider resourceProvider, SchedulerProvider schedulers, FeatureFlagProvider featureFlagProvider, ITracklistObservableFactory tracklistObservableFactory, IsHdEnabledUseCase isHdEnabledUseCase) {
    return new LiveRestartPlaybarPresenter(streamObservable, streamProgressObservable, streamMultiplexer, brandData, resourceProvider, schedulers, featureFlagProvider, tracklistObservableFactory, isHdEnabledUseCase);
  }
}
