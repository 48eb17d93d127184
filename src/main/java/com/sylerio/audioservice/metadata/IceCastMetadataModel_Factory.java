/*
 * Dagger factory for IceCastMetadataModel, whose constructor takes nothing. One shared factory
 * instance, created lazily by the holder class, builds a new model on each get.
 */
package com.sylerio.audioservice.metadata;

import dagger.internal.Factory;

public final class IceCastMetadataModel_Factory implements Factory<IceCastMetadataModel> {
  @Override
  public IceCastMetadataModel get() {
    return newInstance();
  }

  public static IceCastMetadataModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IceCastMetadataModel newInstance() {
    return new IceCastMetadataModel();
  }

  private static final class InstanceHolder {
    private static final IceCastMetadataModel_Factory INSTANCE = new IceCastMetadataModel_Factory();
  }
}
