/*
 * Builds IDownloadsModel from a concrete DownloadsModel. get() obtains a DownloadsModel from its
 * provider and passes it to MainModule.provideDownloadsModel, which returns the IDownloadsModel
 * that is then checked for null.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.guacamole.playback.download.models.IDownloadsModel;
import com.sylerio.guacamole.mydownloads.models.DownloadsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideDownloadsModelFactory implements Factory<IDownloadsModel> {
  private final MainModule module;

  /**
   * Called once per get(), so this provider decides whether instances are shared.
   */
  private final Provider<DownloadsModel> downloadsModelProvider;

  public MainModule_ProvideDownloadsModelFactory(MainModule module, Provider<DownloadsModel> downloadsModelProvider) {
    this.module = module;
    this.downloadsModelProvider = downloadsModelProvider;
  }

  @Override
  public IDownloadsModel get() {
    return provideDownloadsModel(module, downloadsModelProvider.get());
  }

  public static MainModule_ProvideDownloadsModelFactory create(MainModule module, Provider<DownloadsModel> downloadsModelProvider) {
    return new MainModule_ProvideDownloadsModelFactory(module, downloadsModelProvider);
  }

  /**
   * Static, so code that already holds a DownloadsModel can reuse the module method. Throws a
   * NullPointerException on a null result.
   */
  public static IDownloadsModel provideDownloadsModel(MainModule instance, DownloadsModel downloadsModel) {
    return Preconditions.checkNotNullFromProvides(instance.provideDownloadsModel(downloadsModel));
  }
}
