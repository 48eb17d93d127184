/*
 * Provides PodcastRevisionUpdating by delegating to MainModule.providePodcastRevisionUpdating. The
 * factory stores the module once and, on every get(), calls it through the static method that
 * guarantees a non-null value.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.podcasts.impl.sync.PodcastRevisionUpdating;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvidePodcastRevisionUpdatingFactory implements Factory<PodcastRevisionUpdating> {
  private final MainModule module;

  public MainModule_ProvidePodcastRevisionUpdatingFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public PodcastRevisionUpdating get() {
    return providePodcastRevisionUpdating(module);
  }

  public static MainModule_ProvidePodcastRevisionUpdatingFactory create(MainModule module) {
    return new MainModule_ProvidePodcastRevisionUpdatingFactory(module);
  }

  /**
   * Takes the module explicitly, so the same null-checked creation can run without a factory
   * object.
   */
  public static PodcastRevisionUpdating providePodcastRevisionUpdating(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePodcastRevisionUpdating());
  }
}
