/*
 * Supplies UrlParameterizer instances to Dagger; with no dependencies, get(), create and
 * newInstance just construct a new object.
 */
package com.sylerio.guacamole.utils.uri;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UrlParameterizer_Factory implements Factory<UrlParameterizer> {
  public UrlParameterizer_Factory() {
  }

  @Override
  public UrlParameterizer get() {
    return newInstance();
  }

  public static UrlParameterizer_Factory create() {
    return new UrlParameterizer_Factory();
  }

  public static UrlParameterizer newInstance() {
    return new UrlParameterizer();
  }
}
