/*
 * Creates PlaybarStreamIdentifierProvider instances for Dagger. It holds providers for the brand
 * and the brand preferences; get pulls a value from each and builds a new instance. create wraps
 * given providers in a factory, and newInstance builds straight from values.
 */
package com.global.playbar.expanded;

import com.global.corecontracts.brand.IBrandPreferences;
import com.global.guacamole.brand.BrandData;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaybarStreamIdentifierProvider_Factory implements Factory<PlaybarStreamIdentifierProvider> {
  private final Provider<BrandData> brandProvider;

  private final Provider<IBrandPreferences> brandPreferencesProvider;

  public PlaybarStreamIdentifierProvider_Factory(Provider<BrandData> brandProvider,
      Provider<IBrandPreferences> brandPreferencesProvider) {
    this.brandProvider = brandProvider;
    this.brandPreferencesProvider = brandPreferencesProvider;
  }

  @Override
  public PlaybarStreamIdentifierProvider get() {
    // Every call builds a new provider; nothing is cached here.
    return newInstance(brandProvider.get(), brandPreferencesProvider.get());
  }

  public static PlaybarStreamIdentifierProvider_Factory create(Provider<BrandData> brandProvider,
      Provider<IBrandPreferences> brandPreferencesProvider) {
    return new PlaybarStreamIdentifierProvider_Factory(brandProvider, brandPreferencesProvider);
  }

  public static PlaybarStreamIdentifierProvider newInstance(BrandData brand,
      IBrandPreferences brandPreferences) {
    return new PlaybarStreamIdentifierProvider(brand, brandPreferences);
  }
}
