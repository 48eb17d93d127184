/*
 * Returns the BrandData that the BrandModule instance holds, checked for null.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.brand.BrandData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrandModule_ProvideBrandDataFactory implements Factory<BrandData> {
  private final BrandModule module;

  public BrandModule_ProvideBrandDataFactory(BrandModule module) {
    this.module = module;
  }

  @Override
  public BrandData get() {
    // Every call returns the same stored object, whether or not the factory is wrapped.
    return provideBrandData(module);
  }

  public static BrandModule_ProvideBrandDataFactory create(BrandModule module) {
    return new BrandModule_ProvideBrandDataFactory(module);
  }

  public static BrandData provideBrandData(BrandModule instance) {
    // Throws NullPointerException if BrandModule was built with null.
    return Preconditions.checkNotNullFromProvides(instance.provideBrandData());
  }
}
