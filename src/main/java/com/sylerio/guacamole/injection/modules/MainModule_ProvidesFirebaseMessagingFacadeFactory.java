/*
 * Creates a SubscriptionsFacade from an Android Context. get() pulls a Context from
 * contextProvider and passes it to the module's facade method, and the result must be non-null.
 * That facade type is the input consumed by the push-notification subscriber factory in this
 * package.
 */
package com.sylerio.guacamole.injection.modules;

import android.content.Context;
import com.global.notification.push.SubscriptionsFacade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvidesFirebaseMessagingFacadeFactory implements Factory<SubscriptionsFacade> {
  private final MainModule module;

  /**
   * Resolved on each get() call; the factory never holds a Context itself, only the provider that
   * yields one.
   */
  private final Provider<Context> contextProvider;

  public MainModule_ProvidesFirebaseMessagingFacadeFactory(MainModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SubscriptionsFacade get() {
    return providesFirebaseMessagingFacade(module, contextProvider.get());
  }

  public static MainModule_ProvidesFirebaseMessagingFacadeFactory create(MainModule module, Provider<Context> contextProvider) {
    return new MainModule_ProvidesFirebaseMessagingFacadeFactory(module, contextProvider);
  }

  /**
   * Accepts a Context directly, for callers that already have one.
   */
  public static SubscriptionsFacade providesFirebaseMessagingFacade(MainModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesFirebaseMessagingFacade(context));
  }
}
