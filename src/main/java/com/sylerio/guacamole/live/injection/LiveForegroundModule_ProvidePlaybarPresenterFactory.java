/*
 * Supplies the playbar presenter for the live foreground graph. get() takes a LivePlaybarPresenter
 * from its provider and passes it to LiveForegroundModule.providePlaybarPresenter, which returns
 * it as an IPresenter<IPlaybarView>. The static providePlaybarPresenter does the same step without
 * a factory instance.
 */
package com.sylerio.guacamole.live.injection;

import com.global.guacamole.mvp.IPresenter;
import com.global.guacamole.playback.playbar.view.IPlaybarView;
import com.sylerio.guacamole.playback.live.presenters.LivePlaybarPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class LiveForegroundModule_ProvidePlaybarPresenterFactory implements Factory<IPresenter<IPlaybarView>> {
  /**
   * Held so that every get() goes through this same module instance.
   */
  private final LiveForegroundModule module;

  private final Provider<LivePlaybarPresenter> livePlaybarPresenterProvider;

  public LiveForegroundModule_ProvidePlaybarPresenterFactory(LiveForegroundModule module,
      Provider<LivePlaybarPresenter> livePlaybarPresenterProvider) {
    this.module = module;
    this.livePlaybarPresenterProvider = livePlaybarPresenterProvider;
  }

  @Override
  public IPresenter<IPlaybarView> get() {
    // Asks the provider for a LivePlaybarPresenter on every call, so each get() result
    // depends on that provider's scoping.
    return providePlaybarPresenter(module, livePlaybarPresenterProvider.get());
  }

  public static LiveForegroundModule_ProvidePlaybarPresenterFactory create(LiveForegroundModule module,
      Provider<LivePlaybarPresenter> livePlaybarPresenterProvider) {
    return new LiveForegroundModule_ProvidePlaybarPresenterFactory(module, livePlaybarPresenterProvider);
  }

  public static IPresenter<IPlaybarView> providePlaybarPresenter(LiveForegroundModule module,
      LivePlaybarPresenter livePlaybarPresenter) {
    // If the module method returns null, this throws rather than letting a null presenter into the
    // graph.
    return Preconditions.checkNotNullFromProvides(module.providePlaybarPresenter(livePlaybarPresenter));
  }
}
