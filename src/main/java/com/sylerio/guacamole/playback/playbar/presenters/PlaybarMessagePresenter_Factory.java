/*
 * Builds PlaybarMessagePresenter instances for Dagger by constructor injection: get asks both
 * providers for values and passes them to newInstance.
 */
package com.sylerio.guacamole.playback.playbar.presenters;

import com.global.core.IResourceProvider;
import com.global.guacamole.messages.IMessageBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaybarMessagePresenter_Factory implements Factory<PlaybarMessagePresenter> {
  private final Provider<IMessageBus> messageBusProvider;

  private final Provider<IResourceProvider> resourceProviderProvider;

  /**
   * Only stores the providers; values are fetched on each get, so whether they are shared is up to
   * the providers.
   */
  public PlaybarMessagePresenter_Factory(Provider<IMessageBus> messageBusProvider,
      Provider<IResourceProvider> resourceProviderProvider) {
    this.messageBusProvider = messageBusProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  @Override
  public PlaybarMessagePresenter get() {
    return newInstance(messageBusProvider.get(), resourceProviderProvider.get());
  }

  public static PlaybarMessagePresenter_Factory create(Provider<IMessageBus> messageBusProvider,
      Provider<IResourceProvider> resourceProviderProvider) {
    return new PlaybarMessagePresenter_Factory(messageBusProvider, resourceProviderProvider);
  }

  /**
   * Constructs the presenter from ready values, with no provider involved.
   */
  public static PlaybarMessagePresenter newInstance(IMessageBus messageBus, IResourceProvider resourceProvider) {
    return new PlaybarMessagePresenter(messageBus, resourceProvider);
  }
}
