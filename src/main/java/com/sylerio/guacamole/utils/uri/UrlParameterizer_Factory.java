package com.sylerio.guacamole.utils.uri;

import dagger.internal.Factory;

/**
 * Dagger factory. UrlParameterizer needs nothing, so one shared instance serves every get().
 */
@SuppressWarnings("all")
public final class UrlParameterizer_Factory implements Factory<UrlParameterizer> {
  @Override
  public UrlParameterizer get() {
    return newInstance();
  }

  public static UrlParameterizer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UrlParameterizer newInstance() {
    return new UrlParameterizer();
  }

  private static final class InstanceHolder {
    private static final UrlParameterizer_Factory INSTANCE = new UrlParameterizer_Factory();
  }
}
