/*
 * Sets six dependencies of a PodcastsPlaybarPresenter on an existing instance. The constructor
 * stores one provider per dependency. injectMembers then asks each provider for a value once and
 * hands it to the matching static inject method, which writes it straight into the presenter's
 * field. The static methods can also be called alone to set one field on an instance this class
 * did not handle.
 */
package com.global.podcasts.playback.playbar;

import com.global.core.IResourceProvider;
import com.global.guacamole.playback.IStreamProgressObservable;
import com.global.guacamole.playback.service.IStreamObservable;
import com.global.guacamole.playback.streams.IStreamMultiplexer;
import com.global.guacamole.utils.time.TimeUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PodcastsPlaybarPresenter_MembersInjector implements MembersInjector<PodcastsPlaybarPresenter> {
  /**
   * Providers are held for this injector's whole life. Whether the presenters get shared or fresh
   * objects depends on what each provider's get returns.
   */
  private final Provider<IStreamObservable> mStreamObservableProvider;

  private final Provider<TimeUtils> timeUtilsProvider;

  private final Provider<IStreamMultiplexer> mStreamMultiplexerProvider;

  private final Provider<IStreamProgressObservable> mStreamProgressObservableProvider;

  private final Provider<ExtendedPlaybarStrategy> mPlaybarStrategyProvider;

  private final Provider<IResourceProvider> resourceProvider;

  /**
   * Every parameter type is different, so passing providers in the wrong order fails to compile
   * instead of filling the wrong field.
   */
  public PodcastsPlaybarPresenter_MembersInjector(
      Provider<IStreamObservable> mStreamObservableProvider,
      Provider<TimeUtils> timeUtilsProvider,
      Provider<IStreamMultiplexer> mStreamMultiplexerProvider,
      Provider<IStreamProgressObservable> mStreamProgressObservableProvider,
      Provider<ExtendedPlaybarStrategy> mPlaybarStrategyProvider,
      Provider<IResourceProvider> resourceProvider) {
    this.mStreamObservableProvider = mStreamObservableProvider;
    this.timeUtilsProvider = timeUtilsProvider;
    this.mStreamMultiplexerProvider = mStreamMultiplexerProvider;
    this.mStreamProgressObservableProvider = mStreamProgressObservableProvider;
    this.mPlaybarStrategyProvider = mPlaybarStrategyProvider;
    this.resourceProvider = resourceProvider;
  }

  /**
   * Static entry point that builds the same injector as the constructor, with the same argument
   * order.
   */
  public static MembersInjector<PodcastsPlaybarPresenter> create(
      Provider<IStreamObservable> mStreamObservableProvider,
      Provider<TimeUtils> timeUtilsProvider,
      Provider<IStreamMultiplexer> mStreamMultiplexerProvider,
      Provider<IStreamProgressObservable> mStreamProgressObservableProvider,
      Provider<ExtendedPlaybarStrategy> mPlaybarStrategyProvider,
      Provider<IResourceProvider> resourceProvider) {
    return new PodcastsPlaybarPresenter_MembersInjector(mStreamObservableProvider, timeUtilsProvider, mStreamMultiplexerProvider, mStreamProgressObservableProvider, mPlaybarStrategyProvider, resourceProvider);
  }

  @Override
  public void injectMembers(PodcastsPlaybarPresenter instance) {
    // Fields are filled one after another in this fixed order, and each provider's get is called
    // once per injectMembers call.
    injectMStreamObservable(instance, mStreamObservableProvider.get());
    injectTimeUtils(instance, timeUtilsProvider.get());
    injectMStreamMultiplexer(instance, mStreamMultiplexerProvider.get());
    injectMStreamProgressObservable(instance, mStreamProgressObservableProvider.get());
    injectMPlaybarStrategy(instance, mPlaybarStrategyProvider.get());
    injectResourceProvider(instance, resourceProvider.get());
  }

  /**
   * The presenter's fields are assigned directly, which requires them to be visible from this
   * package and not private.
   */
  public static void injectMStreamObservable(PodcastsPlaybarPresenter instance,
      IStreamObservable mStreamObservable) {
    instance.mStreamObservable = mStreamObservable;
  }

  /**
   * Assigns the given value as is, with no null check, so a null from a provider is stored as
   * null.
   */
  public static void injectTimeUtils(PodcastsPlaybarPresenter instance, TimeUtils timeUtils) {
    instance.timeUtils = timeUtils;
  }

  public static void injectMStreamMultiplexer(PodcastsPlaybarPresenter instance,
      IStreamMultiplexer mStreamMultiplexer) {
    instance.mStreamMultiplexer = mStreamMultiplexer;
  }

  public static void injectMStreamProgressObservable(PodcastsPlaybarPresenter instance,
      IStreamProgressObservable mStreamProgressObservable) {
    instance.mStreamProgressObservable = mStreamProgressObservable;
  }

  /**
   * The playbar strategy is typed as ExtendedPlaybarStrategy, so a provider of a more general
   * strategy type cannot be passed here.
   */
  public static void injectMPlaybarStrategy(PodcastsPlaybarPresenter instance,
      ExtendedPlaybarStrategy mPlaybarStrategy) {
    instance.mPlaybarStrategy = mPlaybarStrategy;
  }

  /**
   * Last of the six writes. After it returns from injectMembers, every listed field holds the
   * value its provider gave on that call.
   */
  public static void injectResourceProvider(PodcastsPlaybarPresenter instance,
      IResourceProvider resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }
}
