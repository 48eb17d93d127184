/*
 * Sets the single presenter field of an existing PlaybarContainerHelper from a
 * PlaybarContainerPresenter provider. A PlaybarContainerPresenter_Factory can serve as that
 * provider, because a Factory is a Provider; in that case each injection gets a new presenter.
 */
package com.sylerio.guacamole.playback.playbar.views.old;

import com.sylerio.guacamole.playback.playbar.presenters.PlaybarContainerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaybarContainerHelper_MembersInjector implements MembersInjector<PlaybarContainerHelper> {
  private final Provider<PlaybarContainerPresenter> mPlaybarContainerPresenterProvider;

  public PlaybarContainerHelper_MembersInjector(
      Provider<PlaybarContainerPresenter> mPlaybarContainerPresenterProvider) {
    this.mPlaybarContainerPresenterProvider = mPlaybarContainerPresenterProvider;
  }

  public static MembersInjector<PlaybarContainerHelper> create(
      Provider<PlaybarContainerPresenter> mPlaybarContainerPresenterProvider) {
    return new PlaybarContainerHelper_MembersInjector(mPlaybarContainerPresenterProvider);
  }

  /**
   * Makes one get() per call. Injecting the same helper twice replaces its presenter with whatever
   * the second get() returns.
   */
  @Override
  public void injectMembers(PlaybarContainerHelper instance) {
    injectMPlaybarContainerPresenter(instance, mPlaybarContainerPresenterProvider.get());
  }

  /**
   * The method name is the field name with its m prefix capitalised.
   */
  public static void injectMPlaybarContainerPresenter(PlaybarContainerHelper instance,
      PlaybarContainerPresenter mPlaybarContainerPresenter) {
    instance.mPlaybarContainerPresenter = mPlaybarContainerPresenter;
  }
}
