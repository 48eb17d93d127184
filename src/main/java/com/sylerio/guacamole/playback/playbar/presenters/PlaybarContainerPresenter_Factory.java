/*
 * Builds a new PlaybarContainerPresenter on each get() by passing the current values of a
 * stream-observable provider and a message-presenter provider to its constructor.
 */
package com.sylerio.guacamole.playback.playbar.presenters;

import com.global.guacamole.playback.service.IStreamObservable;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaybarContainerPresenter_Factory implements Factory<PlaybarContainerPresenter> {
  private final Provider<IStreamObservable> mStreamObservableProvider;

  private final Provider<PlaybarMessagePresenter> playbarMessagePresenterProvider;

  public PlaybarContainerPresenter_Factory(Provider<IStreamObservable> mStreamObservableProvider,
      Provider<PlaybarMessagePresenter> playbarMessagePresenterProvider) {
    this.mStreamObservableProvider = mStreamObservableProvider;
    this.playbarMessagePresenterProvider = playbarMessagePresenterProvider;
  }

  /**
   * newInstance always calls the constructor, so two get() calls yield two distinct presenters.
   * Any sharing would have to come from a wrapper around this factory.
   */
  @Override
  public PlaybarContainerPresenter get() {
    return newInstance(mStreamObservableProvider.get(), playbarMessagePresenterProvider.get());
  }

  public static PlaybarContainerPresenter_Factory create(
      Provider<IStreamObservable> mStreamObservableProvider,
      Provider<PlaybarMessagePresenter> playbarMessagePresenterProvider) {
    return new PlaybarContainerPresenter_Factory(mStreamObservableProvider, playbarMessagePresenterProvider);
  }

  /**
   * Builds the presenter without any providers, for callers that already hold both dependencies.
   */
  public static PlaybarContainerPresenter newInstance(IStreamObservable mStreamObservable,
      PlaybarMessagePresenter playbarMessagePresenter) {
    return new PlaybarContainerPresenter(mStreamObservable, playbarMessagePresenter);
  }
}
