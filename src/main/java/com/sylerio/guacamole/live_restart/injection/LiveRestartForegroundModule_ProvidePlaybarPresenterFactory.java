/*
 * Dagger factory for the playbar presenter binding. get pulls a LiveRestartPlaybarPresenter from
 * its provider and hands it to the module's providePlaybarPresenter method, which returns it as an
 * IPresenter<IPlaybarView>. The static create and providePlaybarPresenter methods let a component
 * build the factory or call the provision directly.
 */
package com.sylerio.guacamole.live_restart.injection;

import com.global.guacamole.mvp.IPresenter;
import com.global.guacamole.playback.playbar.view.IPlaybarView;
import com.sylerio.guacamole.playback.live.presenters.LiveRestartPlaybarPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class LiveRestartForegroundModule_ProvidePlaybarPresenterFactory implements Factory<IPresenter<IPlaybarView>> {
  private final LiveRestartForegroundModule module;

  private final Provider<LiveRestartPlaybarPresenter> liveRestartPlaybarPresenterProvider;

  public LiveRestartForegroundModule_ProvidePlaybarPresenterFactory(LiveRestartForegroundModule module,
      Provider<LiveRestartPlaybarPresenter> liveRestartPlaybarPresenterProvider) {
    this.module = module;
    this.liveRestartPlaybarPresenterProvider = liveRestartPlaybarPresenterProvider;
  }

  @Override
  public IPresenter<IPlaybarView> get() {
    // Each call asks the inner provider again, so whether callers share one presenter depends on
    // how that provider is scoped.
    return providePlaybarPresenter(module, liveRestartPlaybarPresenterProvider.get());
  }

  public static LiveRestartForegroundModule_ProvidePlaybarPresenterFactory create(LiveRestartForegroundModule module,
      Provider<LiveRestartPlaybarPresenter> liveRestartPlaybarPresenterProvider) {
    return new LiveRestartForegroundModule_ProvidePlaybarPresenterFactory(module, liveRestartPlaybarPresenterProvider);
  }

  public static IPresenter<IPlaybarView> providePlaybarPresenter(LiveRestartForegroundModule module,
      LiveRestartPlaybarPresenter liveRestartPlaybarPresenter) {
    // A null from the module method fails here with a NullPointerException instead of being handed
    // on as the binding's value.
    return Preconditions.checkNotNullFromProvides(module.providePlaybarPresenter(liveRestartPlaybarPresenter));
  }
}
