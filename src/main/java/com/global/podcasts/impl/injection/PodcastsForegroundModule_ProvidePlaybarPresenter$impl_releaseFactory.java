/*
 * Exposes a concrete PodcastsPlaybarPresenter under the IPresenter<IPlaybarView> binding. get
 * pulls the presenter from its provider and hands it to providePlaybarPresenter$impl_release on
 * the held PodcastsForegroundModule. Whatever that method returns is what consumers of the
 * interface receive, and a null return fails with a NullPointerException.
 */
package com.global.podcasts.impl.injection;

import com.global.guacamole.mvp.IPresenter;
import com.global.guacamole.playback.playbar.view.IPlaybarView;
import com.global.podcasts.impl.playback.playbar.PodcastsPlaybarPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PodcastsForegroundModule_ProvidePlaybarPresenter$impl_releaseFactory implements
    Factory<IPresenter<IPlaybarView>> {
  private final PodcastsForegroundModule module;

  /**
   * Resolved once per get call, so the module receives whatever instance this provider yields at
   * that moment.
   */
  private final Provider<PodcastsPlaybarPresenter> podcastsPlaybarPresenterProvider;

  public PodcastsForegroundModule_ProvidePlaybarPresenter$impl_releaseFactory(
      PodcastsForegroundModule module,
      Provider<PodcastsPlaybarPresenter> podcastsPlaybarPresenterProvider) {
    this.module = module;
    this.podcastsPlaybarPresenterProvider = podcastsPlaybarPresenterProvider;
  }

  @Override
  public IPresenter<IPlaybarView> get() {
    // The presenter is obtained first and only then passed to the module. A failure while building
    // the presenter therefore stops before the module method runs.
    return providePlaybarPresenter$impl_release(module, podcastsPlaybarPresenterProvider.get());
  }

  public static PodcastsForegroundModule_ProvidePlaybarPresenter$impl_releaseFactory create(
      PodcastsForegroundModule module,
      Provider<PodcastsPlaybarPresenter> podcastsPlaybarPresenterProvider) {
    return new PodcastsForegroundModule_ProvidePlaybarPresenter$impl_releaseFactory(module, podcastsPlaybarPresenterProvider);
  }

  /**
   * Static path for callers that already hold a presenter, without going through a Provider. The
   * null check on the module's result still applies.
   */
  public static IPresenter<IPlaybarView> providePlaybarPresenter$impl_release(
      PodcastsForegroundModule instance, PodcastsPlaybarPresenter podcastsPlaybarPresenter) {
    return Preconditions.checkNotNullFromProvides(instance.providePlaybarPresenter$impl_release(podcastsPlaybarPresenter));
  }
}
