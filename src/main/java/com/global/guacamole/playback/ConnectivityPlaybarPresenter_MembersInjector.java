/*
 * Dagger members injector for ConnectivityPlaybarPresenter. It holds one provider per injected
 * field, and injectMembers pulls a value from each and writes it through a static setter. The
 * factory only calls the empty constructor, so this injector must run before the presenter's
 * onAttach reads the lateinit fields.
 */
package com.global.guacamole.playback;

import com.global.corecontracts.rx.rx3.SchedulerProvider;
import com.global.guacamole.network.rx2.IConnectivityObservable;
import com.global.guacamole.playback.service.IStreamObservable;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the three fields of a ConnectivityPlaybarPresenter that already exists.
 */
public final class ConnectivityPlaybarPresenter_MembersInjector implements MembersInjector<ConnectivityPlaybarPresenter> {
  /**
   * Providers are stored, not values. Each injectMembers call asks them anew, so any sharing of
   * instances comes from the providers themselves.
   */
  private final Provider<IConnectivityObservable> mConnectivityObservableProvider;

  private final Provider<IStreamObservable> mStreamObservableProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  public ConnectivityPlaybarPresenter_MembersInjector(
      Provider<IConnectivityObservable> mConnectivityObservableProvider,
      Provider<IStreamObservable> mStreamObservableProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    this.mConnectivityObservableProvider = mConnectivityObservableProvider;
    this.mStreamObservableProvider = mStreamObservableProvider;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * Builds a new injector on each call, unlike the shared singleton of the no-argument factories.
   */
  public static MembersInjector<ConnectivityPlaybarPresenter> create(
      Provider<IConnectivityObservable> mConnectivityObservableProvider,
      Provider<IStreamObservable> mStreamObservableProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new ConnectivityPlaybarPresenter_MembersInjector(mConnectivityObservableProvider, mStreamObservableProvider, schedulersProvider);
  }

  @Override
  public void injectMembers(ConnectivityPlaybarPresenter instance) {
    // Reading any of these fields in the presenter before this call throws, because they are
    // lateinit.
    injectMConnectivityObservable(instance, mConnectivityObservableProvider.get());
    injectMStreamObservable(instance, mStreamObservableProvider.get());
    injectSchedulersProvider(instance, schedulersProvider.get());
  }

  /**
   * The static setters assign one field directly, so a caller that already holds a value need not
   * build an injector.
   */
  public static void injectMConnectivityObservable(ConnectivityPlaybarPresenter instance,
      IConnectivityObservable mConnectivityObservable) {
    instance.mConnectivityObservable = mConnectivityObservable;
  }

  public static void injectMStreamObservable(ConnectivityPlaybarPresenter instance,
      IStreamObservable mStreamObservable) {
    instance.mStreamObservable = mStreamObservable;
  }

  public static void injectSchedulersProvider(ConnectivityPlaybarPresenter instance,
      SchedulerProvider schedulersProvider) {
    instance.schedulersProvider = schedulersProvider;
  }
}
