/*
 * Builds IFileUtils from a FileUtils instance. get() fetches a FileUtils from fileUtilsProvider,
 * passes it to MainModule.provideFileUtils, and returns that method's result after a null check.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.core.FileUtils;
import com.global.core.IFileUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideFileUtilsFactory implements Factory<IFileUtils> {
  private final MainModule module;

  /**
   * Asked on every get(), so this provider's own scoping decides whether FileUtils is shared.
   */
  private final Provider<FileUtils> fileUtilsProvider;

  public MainModule_ProvideFileUtilsFactory(MainModule module, Provider<FileUtils> fileUtilsProvider) {
    this.module = module;
    this.fileUtilsProvider = fileUtilsProvider;
  }

  @Override
  public IFileUtils get() {
    return provideFileUtils(module, fileUtilsProvider.get());
  }

  public static MainModule_ProvideFileUtilsFactory create(MainModule module, Provider<FileUtils> fileUtilsProvider) {
    return new MainModule_ProvideFileUtilsFactory(module, fileUtilsProvider);
  }

  public static IFileUtils provideFileUtils(MainModule instance, FileUtils fileUtils) {
    // A null result raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideFileUtils(fileUtils));
  }
}
