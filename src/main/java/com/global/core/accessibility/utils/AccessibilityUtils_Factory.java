/*
 * Gives Dagger a Factory for AccessibilityUtils. create wraps the context provider, and get takes
 * one Context per call and passes it to newInstance, the only place the constructor runs, so each
 * get yields a new instance.
 */
package com.global.core.accessibility.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds AccessibilityUtils from the context provider, which is resolved only when get() runs.
 */
public final class AccessibilityUtils_Factory implements Factory<AccessibilityUtils> {
  private final Provider<Context> contextProvider;

  public AccessibilityUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AccessibilityUtils get() {
    return newInstance(contextProvider.get());
  }

  public static AccessibilityUtils_Factory create(Provider<Context> contextProvider) {
    return new AccessibilityUtils_Factory(contextProvider);
  }

  public static AccessibilityUtils newInstance(Context context) {
    return new AccessibilityUtils(context);
  }
}
