/*
 * Supplies StorageModel instances to Dagger. get() takes one download helper and one file utility
 * from the providers and passes them to newInstance, so each get() call builds a new StorageModel;
 * the factory keeps no instance of its own. create wraps two providers in a factory, and
 * newInstance builds from values already in hand.
 */
package com.sylerio.guacamole.storage;

import com.global.core.IFileUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StorageModel_Factory implements Factory<StorageModel> {
  private final Provider<IDownloadManagerHelper> downloadManagerHelperProvider;

  private final Provider<IFileUtils> fileUtilsProvider;

  public StorageModel_Factory(Provider<IDownloadManagerHelper> downloadManagerHelperProvider,
      Provider<IFileUtils> fileUtilsProvider) {
    this.downloadManagerHelperProvider = downloadManagerHelperProvider;
    this.fileUtilsProvider = fileUtilsProvider;
  }

  @Override
  public StorageModel get() {
    return newInstance(downloadManagerHelperProvider.get(), fileUtilsProvider.get());
  }

  public static StorageModel_Factory create(
      Provider<IDownloadManagerHelper> downloadManagerHelperProvider,
      Provider<IFileUtils> fileUtilsProvider) {
    return new StorageModel_Factory(downloadManagerHelperProvider, fileUtilsProvider);
  }

  public static StorageModel newInstance(IDownloadManagerHelper downloadManagerHelper,
      IFileUtils fileUtils) {
    return new StorageModel(downloadManagerHelper, fileUtils);
  }
}
