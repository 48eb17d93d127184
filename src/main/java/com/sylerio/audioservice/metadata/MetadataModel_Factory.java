/*
 * Dagger factory for MetadataModel. It keeps providers for the model's two dependencies. On each
 * get it asks both providers for an instance and builds a new model from them.
 */
package com.sylerio.audioservice.metadata;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MetadataModel_Factory implements Factory<MetadataModel> {
  private final Provider<IceCastMetadataModel> iceCastMetadataModelProvider;

  private final Provider<MetadataTrackInfoDecoder> metadataTrackInfoDecoderProvider;

  public MetadataModel_Factory(Provider<IceCastMetadataModel> iceCastMetadataModelProvider,
      Provider<MetadataTrackInfoDecoder> metadataTrackInfoDecoderProvider) {
    this.iceCastMetadataModelProvider = iceCastMetadataModelProvider;
    this.metadataTrackInfoDecoderProvider = metadataTrackInfoDecoderProvider;
  }

  @Override
  public MetadataModel get() {
    // The providers are asked at get time rather than at construction, so their own scoping
    // decides whether models share dependencies.
    return newInstance(iceCastMetadataModelProvider.get(), metadataTrackInfoDecoderProvider.get());
  }

  public static MetadataModel_Factory create(
      Provider<IceCastMetadataModel> iceCastMetadataModelProvider,
      Provider<MetadataTrackInfoDecoder> metadataTrackInfoDecoderProvider) {
    return new MetadataModel_Factory(iceCastMetadataModelProvider, metadataTrackInfoDecoderProvider);
  }

  /**
   * Builds straight from the given instances, without going through the providers.
   */
  public static MetadataModel newInstance(IceCastMetadataModel iceCastMetadataModel,
      MetadataTrackInfoDecoder metadataTrackInfoDecoder) {
    return new MetadataModel(iceCastMetadataModel, metadataTrackInfoDecoder);
  }
}
