package com.global.core;

import dagger.internal.Factory;

/**
 * Builds a new MessageBus on each get(); the component keeps one through DoubleCheck.
 */
public final class MessageBus_Factory implements Factory<MessageBus> {
  private static final MessageBus_Factory INSTANCE = new MessageBus_Factory();

  @Override
  public MessageBus get() {
    return newInstance();
  }

  public static MessageBus_Factory create() {
    return INSTANCE;
  }

  public static MessageBus newInstance() {
    return new MessageBus();
  }
}
