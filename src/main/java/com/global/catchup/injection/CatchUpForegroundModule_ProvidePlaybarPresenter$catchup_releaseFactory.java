/*
 * Dagger Factory that binds IPresenter<IPlaybarView> to CatchUpPlaybarPresenter. get() pulls a
 * presenter from its Provider and returns it through the module's providePlaybarPresenter and
 * checkNotNullFromProvides, which throws a NullPointerException if null comes back. create() and
 * the constructor only store the module and provider.
 */
package com.global.catchup.injection;

import com.global.catchup.playback.playbar.CatchUpPlaybarPresenter;
import com.global.guacamole.mvp.IPresenter;
import com.global.guacamole.playback.playbar.view.IPlaybarView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CatchUpForegroundModule_ProvidePlaybarPresenter$catchup_releaseFactory implements Factory<IPresenter<IPlaybarView>> {
  private final CatchUpForegroundModule module;

  private final Provider<CatchUpPlaybarPresenter> catchUpPlaybarPresenterProvider;

  public CatchUpForegroundModule_ProvidePlaybarPresenter$catchup_releaseFactory(CatchUpForegroundModule module, Provider<CatchUpPlaybarPresenter> catchUpPlaybarPresenterProvider) {
    this.module = module;
    this.catchUpPlaybarPresenterProvider = catchUpPlaybarPresenterProvider;
  }

  @Override
  public IPresenter<IPlaybarView> get() {
    // The provider is asked on each call, so whether every get() hands out a separate presenter,
    // each with its own per-view maps, depends on that Provider.
    return providePlaybarPresenter(module, catchUpPlaybarPresenterProvider.get());
  }

  public static CatchUpForegroundModule_ProvidePlaybarPresenter$catchup_releaseFactory create(CatchUpForegroundModule module, Provider<CatchUpPlaybarPresenter> catchUpPlaybarPresenterProvider) {
    return new CatchUpForegroundModule_ProvidePlaybarPresenter$catchup_releaseFactory(module, catchUpPlaybarPresenterProvider);
  }

  public static IPresenter<IPlaybarView> providePlaybarPresenter(CatchUpForegroundModule instance, CatchUpPlaybarPresenter catchUpPlaybarPresenter) {
    return Preconditions.checkNotNullFromProvides(instance.providePlaybarPresenter(catchUpPlaybarPresenter));
  }
}
