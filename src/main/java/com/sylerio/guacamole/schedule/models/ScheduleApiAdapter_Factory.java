/*
 * Dagger factory for ScheduleApiAdapter: the two providers are kept as given and read on every
 * get, which builds a new adapter from their current values. newInstance skips the providers for
 * callers that already hold both pieces, and create only wraps the constructor.
 */
package com.sylerio.guacamole.schedule.models;

import com.global.guacamole.data.schedule.ScheduleApi;
import com.sylerio.guacamole.utils.uri.UrlParameterizer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScheduleApiAdapter_Factory implements Factory<ScheduleApiAdapter> {
  private final Provider<UrlParameterizer> urlParameterizerProvider;

  private final Provider<ScheduleApi> scheduleApiProvider;

  public ScheduleApiAdapter_Factory(Provider<UrlParameterizer> urlParameterizerProvider,
      Provider<ScheduleApi> scheduleApiProvider) {
    this.urlParameterizerProvider = urlParameterizerProvider;
    this.scheduleApiProvider = scheduleApiProvider;
  }

  /**
   * The providers are read in constructor argument order, URL parameterizer first.
   */
  @Override
  public ScheduleApiAdapter get() {
    return newInstance(urlParameterizerProvider.get(), scheduleApiProvider.get());
  }

  public static ScheduleApiAdapter_Factory create(Provider<UrlParameterizer> urlParameterizerProvider,
      Provider<ScheduleApi> scheduleApiProvider) {
    return new ScheduleApiAdapter_Factory(urlParameterizerProvider, scheduleApiProvider);
  }

  public static ScheduleApiAdapter newInstance(UrlParameterizer urlParameterizer, ScheduleApi scheduleApi) {
    return new ScheduleApiAdapter(urlParameterizer, scheduleApi);
  }
}
