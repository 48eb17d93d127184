/*
 * Injects the single PlaybarContainerPresenter field of an existing
 * RedesignedPlaybarContainerHelper. The stored provider is read once per injectMembers call, and
 * its value goes through a static setter.
 */
package com.sylerio.guacamole.playback.playbar.views.redesigned;

import com.sylerio.guacamole.playback.playbar.presenters.PlaybarContainerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RedesignedPlaybarContainerHelper_MembersInjector implements MembersInjector<RedesignedPlaybarContainerHelper> {
  private final Provider<PlaybarContainerPresenter> mPlaybarContainerPresenterProvider;

  public RedesignedPlaybarContainerHelper_MembersInjector(
      Provider<PlaybarContainerPresenter> mPlaybarContainerPresenterProvider) {
    this.mPlaybarContainerPresenterProvider = mPlaybarContainerPresenterProvider;
  }

  public static MembersInjector<RedesignedPlaybarContainerHelper> create(
      Provider<PlaybarContainerPresenter> mPlaybarContainerPresenterProvider) {
    return new RedesignedPlaybarContainerHelper_MembersInjector(mPlaybarContainerPresenterProvider);
  }

  @Override
  public void injectMembers(RedesignedPlaybarContainerHelper instance) {
    // get() runs here, not at construction, so the presenter is resolved only when a helper is
    // injected.
    injectMPlaybarContainerPresenter(instance, mPlaybarContainerPresenterProvider.get());
  }

  public static void injectMPlaybarContainerPresenter(RedesignedPlaybarContainerHelper instance,
      PlaybarContainerPresenter mPlaybarContainerPresenter) {
    // Direct field write with no null check. Calling this again replaces the presenter set
    // earlier.
    instance.mPlaybarContainerPresenter = mPlaybarContainerPresenter;
  }
}
