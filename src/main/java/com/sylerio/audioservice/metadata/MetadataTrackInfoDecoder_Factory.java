/*
 * Dagger factory for MetadataTrackInfoDecoder. The single factory instance comes from a lazily
 * initialised holder class, and every get builds a new decoder, each with its own Gson.
 */
package com.sylerio.audioservice.metadata;

import dagger.internal.Factory;

public final class MetadataTrackInfoDecoder_Factory implements Factory<MetadataTrackInfoDecoder> {
  @Override
  public MetadataTrackInfoDecoder get() {
    return newInstance();
  }

  public static MetadataTrackInfoDecoder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MetadataTrackInfoDecoder newInstance() {
    return new MetadataTrackInfoDecoder();
  }

  private static final class InstanceHolder {
    private static final MetadataTrackInfoDecoder_Factory INSTANCE = new MetadataTrackInfoDecoder_Factory();
  }
}
