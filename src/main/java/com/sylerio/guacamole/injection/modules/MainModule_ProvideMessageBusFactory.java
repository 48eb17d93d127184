/*
 * Builds IMessageBus from a MessageBus. get() obtains a MessageBus from messageBusProvider, passes
 * it to MainModule.provideMessageBus, and returns the non-null result.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.core.MessageBus;
import com.global.guacamole.messages.IMessageBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideMessageBusFactory implements Factory<IMessageBus> {
  private final MainModule module;

  /**
   * Consulted on each get(), so whether all callers share one bus depends on this provider's
   * scoping.
   */
  private final Provider<MessageBus> messageBusProvider;

  public MainModule_ProvideMessageBusFactory(MainModule module, Provider<MessageBus> messageBusProvider) {
    this.module = module;
    this.messageBusProvider = messageBusProvider;
  }

  @Override
  public IMessageBus get() {
    return provideMessageBus(module, messageBusProvider.get());
  }

  public static MainModule_ProvideMessageBusFactory create(MainModule module, Provider<MessageBus> messageBusProvider) {
    return new MainModule_ProvideMessageBusFactory(module, messageBusProvider);
  }

  public static IMessageBus provideMessageBus(MainModule instance, MessageBus messageBus) {
    // A null from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMessageBus(messageBus));
  }
}
