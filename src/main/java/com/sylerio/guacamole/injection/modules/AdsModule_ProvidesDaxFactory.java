/*
 * Builds Dax from an AdsModule and three providers. get() pulls the stream url player id, the data
 * collector and the sender, in that order, and passes them to the module's providesDax, whose
 * result must be non-null. The static providesDax lets a caller that already holds the arguments
 * skip the providers.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.ads.inaudio.dax.Dax;
import com.global.ads.inaudio.dax.sonar.DaxSender;
import com.global.ads.inaudio.dax.sonar.data.DaxDataCollector;
import com.global.core.IStreamUrlPlayerId;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for AdsModule.providesDax. It does not cache; scoping is applied by whatever wraps it.
 */
@SuppressWarnings("all")
public final class AdsModule_ProvidesDaxFactory implements Factory<Dax> {
  private final AdsModule module;

  /**
   * These dependencies are held as Providers rather than instances, so nothing is resolved until
   * get() runs. The two fields below follow the same rule.
   */
  private final Provider<IStreamUrlPlayerId> streamUrlPlayerIdProvider;

  private final Provider<DaxDataCollector> daxDataCollectorProvider;

  private final Provider<DaxSender> daxSenderProvider;

  public AdsModule_ProvidesDaxFactory(AdsModule module, Provider<IStreamUrlPlayerId> streamUrlPlayerIdProvider, Provider<DaxDataCollector> daxDataCollectorProvider, Provider<DaxSender> daxSenderProvider) {
    this.module = module;
    this.streamUrlPlayerIdProvider = streamUrlPlayerIdProvider;
    this.daxDataCollectorProvider = daxDataCollectorProvider;
    this.daxSenderProvider = daxSenderProvider;
  }

  @Override
  public Dax get() {
    // Java evaluates the arguments left to right, so the player id is resolved first. If any
    // provider throws, construction stops before providesDax runs.
    return providesDax(module, streamUrlPlayerIdProvider.get(), daxDataCollectorProvider.get(), daxSenderProvider.get());
  }

  public static AdsModule_ProvidesDaxFactory create(AdsModule module, Provider<IStreamUrlPlayerId> streamUrlPlayerIdProvider, Provider<DaxDataCollector> daxDataCollectorProvider, Provider<DaxSender> daxSenderProvider) {
    return new AdsModule_ProvidesDaxFactory(module, streamUrlPlayerIdProvider, daxDataCollectorProvider, daxSenderProvider);
  }

  public static Dax providesDax(AdsModule instance, IStreamUrlPlayerId streamUrlPlayerId, DaxDataCollector daxDataCollector, DaxSender daxSender) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesDax(streamUrlPlayerId, daxDataCollector, daxSender));
  }
}
