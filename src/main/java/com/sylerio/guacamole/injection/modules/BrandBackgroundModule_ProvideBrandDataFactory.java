/*
 * Returns the BrandData that the BrandBackgroundModule instance was constructed with, checked for
 * null.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.brand.BrandData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every call returns the module's single stored BrandData, so results are the same object even
 * without a caching wrapper.
 */
public final class BrandBackgroundModule_ProvideBrandDataFactory implements Factory<BrandData> {
  private final BrandBackgroundModule module;

  public BrandBackgroundModule_ProvideBrandDataFactory(BrandBackgroundModule module) {
    this.module = module;
  }

  @Override
  public BrandData get() {
    return provideBrandData(module);
  }

  public static BrandBackgroundModule_ProvideBrandDataFactory create(BrandBackgroundModule module) {
    return new BrandBackgroundModule_ProvideBrandDataFactory(module);
  }

  public static BrandData provideBrandData(BrandBackgroundModule instance) {
    // Throws NullPointerException if the module was built with a null BrandData.
    return Preconditions.checkNotNullFromProvides(instance.provideBrandData());
  }
}
