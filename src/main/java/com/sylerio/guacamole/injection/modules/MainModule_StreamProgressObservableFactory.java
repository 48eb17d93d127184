/*
 * Provides IStreamProgressObservable by forwarding to MainModule.streamProgressObservable. The
 * factory keeps just the module, and each get() call runs the module method through the static
 * helper, which turns a null result into a NullPointerException.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.playback.IStreamProgressObservable;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_StreamProgressObservableFactory implements Factory<IStreamProgressObservable> {
  private final MainModule module;

  /**
   * Construction does nothing beyond storing the module; the observable is obtained only when
   * requested.
   */
  public MainModule_StreamProgressObservableFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public IStreamProgressObservable get() {
    return streamProgressObservable(module);
  }

  public static MainModule_StreamProgressObservableFactory create(MainModule module) {
    return new MainModule_StreamProgressObservableFactory(module);
  }

  public static IStreamProgressObservable streamProgressObservable(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.streamProgressObservable());
  }
}
