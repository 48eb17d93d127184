/*
 * Supplies a NotificationStrategyFactory to the dependency graph by having MainModule build one
 * from five notification strategies: podcast, catch-up, live video, on-demand video and live
 * restart. The constructor, or the equivalent static create, stores the module and one Provider
 * per strategy. Nothing is resolved at construction. Each get asks every provider for its strategy
 * and passes the five values to the static provideNotificationStrategyFactory. That method calls
 * the module and refuses a null result. This class keeps no result of its own, so any reuse of the
 * factory or strategies comes from the module or from how each provider is scoped.
 */
package com.sylerio.guacamole.injection.modules;

import com.sylerio.audioservice.notification.NotificationStrategyFactory;
import com.sylerio.guacamole.playback.notification.strategies.CatchUpNotificationStrategy;
import com.sylerio.guacamole.playback.notification.strategies.LiveRestartNotificationStrategy;
import com.sylerio.guacamole.playback.notification.strategies.LiveVideoNotificationStrategy;
import com.sylerio.guacamole.playback.notification.strategies.OnDemandVideoNotificationStrategy;
import com.sylerio.guacamole.playback.notification.strategies.PodcastNotificationStrategy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideNotificationStrategyFactoryFactory implements Factory<NotificationStrategyFactory> {
  private final MainModule module;

  /**
   * Holds PodcastNotificationStrategy instances even though its name says metadata strategy; the
   * name is kept so the constructor, create and get stay in step.
   */
  private final Provider<PodcastNotificationStrategy> podcastNotificationMetadataStrategyProvider;

  private final Provider<CatchUpNotificationStrategy> catchUpNotificationStrategyProvider;

  private final Provider<LiveVideoNotificationStrategy> liveVideoNotificationStrategyProvider;

  private final Provider<OnDemandVideoNotificationStrategy> onDemandVideoNotificationStrategyProvider;

  private final Provider<LiveRestartNotificationStrategy> liveRestartNotificationStrategyProvider;

  public MainModule_ProvideNotificationStrategyFactoryFactory(MainModule module,
      Provider<PodcastNotificationStrategy> podcastNotificationMetadataStrategyProvider,
      Provider<CatchUpNotificationStrategy> catchUpNotificationStrategyProvider,
      Provider<LiveVideoNotificationStrategy> liveVideoNotificationStrategyProvider,
      Provider<OnDemandVideoNotificationStrategy> onDemandVideoNotificationStrategyProvider,
      Provider<LiveRestartNotificationStrategy> liveRestartNotificationStrategyProvider) {
    this.module = module;
    this.podcastNotificationMetadataStrategyProvider = podcastNotificationMetadataStrategyProvider;
    this.catchUpNotificationStrategyProvider = catchUpNotificationStrategyProvider;
    this.liveVideoNotificationStrategyProvider = liveVideoNotificationStrategyProvider;
    this.onDemandVideoNotificationStrategyProvider = onDemandVideoNotificationStrategyProvider;
    this.liveRestartNotificationStrategyProvider = liveRestartNotificationStrategyProvider;
  }

  @Override
  public NotificationStrategyFactory get() {
    // The providers are queried left to right in the same order as the module method's parameters,
    // so reordering these arguments would hand a strategy to the wrong parameter only if two
    // strategy types were interchangeable; with five distinct types the compiler rejects a
    // mismatch.
    return provideNotificationStrategyFactory(module, podcastNotificationMetadataStrategyProvider.get(), catchUpNotificationStrategyProvider.get(), liveVideoNotificationStrategyProvider.get(), onDemandVideoNotificationStrategyProvider.get(), liveRestartNotificationStrategyProvider.get());
  }

  /**
   * Takes the same arguments in the same order as the constructor and simply forwards them, so
   * either path yields an identical Factory.
   */
  public static MainModule_ProvideNotificationStrategyFactoryFactory create(MainModule module,
      Provider<PodcastNotificationStrategy> podcastNotificationMetadataStrategyProvider,
      Provider<CatchUpNotificationStrategy> catchUpNotificationStrategyProvider,
      Provider<LiveVideoNotificationStrategy> liveVideoNotificationStrategyProvider,
      Provider<OnDemandVideoNotificationStrategy> onDemandVideoNotificationStrategyProvider,
      Provider<LiveRestartNotificationStrategy> liveRestartNotificationStrategyProvider) {
    return new MainModule_ProvideNotificationStrategyFactoryFactory(module, podcastNotificationMetadataStrategyProvider, catchUpNotificationStrategyProvider, liveVideoNotificationStrategyProvider, onDemandVideoNotificationStrategyProvider, liveRestartNotificationStrategyProvider);
  }

  /**
   * Being static, this lets a caller that already holds resolved strategies reach the module
   * method without building a Factory or Providers first.
   */
  public static NotificationStrategyFactory provideNotificationStrategyFactory(MainModule instance,
      PodcastNotificationStrategy podcastNotificationMetadataStrategy,
      CatchUpNotificationStrategy catchUpNotificationStrategy,
      LiveVideoNotificationStrategy liveVideoNotificationStrategy,
      OnDemandVideoNotificationStrategy onDemandVideoNotificationStrategy,
      LiveRestartNotificationStrategy liveRestartNotificationStrategy) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a null factory fails at provision time rather than later when a strategy is looked up.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationStrategyFactory(podcastNotificationMetadataStrategy, catchUpNotificationStrategy, liveVideoNotificationStrategy, onDemandVideoNotificationStrategy, liveRestartNotificationStrategy));
  }
}
