/*
 * Dagger factory for LiveEpisodeModel: get asks the provider for a schedule source and builds a
 * new model each time, so keeping a single instance is left to the component's scoping.
 * newInstance builds a model directly from a given source.
 */
package com.sylerio.guacamole.schedule.models;

import com.global.catchup.api.IScheduleObservable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveEpisodeModel_Factory implements Factory<LiveEpisodeModel> {
  private final Provider<IScheduleObservable> scheduleObservableProvider;

  public LiveEpisodeModel_Factory(Provider<IScheduleObservable> scheduleObservableProvider) {
    this.scheduleObservableProvider = scheduleObservableProvider;
  }

  @Override
  public LiveEpisodeModel get() {
    return newInstance(scheduleObservableProvider.get());
  }

  public static LiveEpisodeModel_Factory create(Provider<IScheduleObservable> scheduleObservableProvider) {
    return new LiveEpisodeModel_Factory(scheduleObservableProvider);
  }

  public static LiveEpisodeModel newInstance(IScheduleObservable scheduleObservable) {
    return new LiveEpisodeModel(scheduleObservable);
  }
}
