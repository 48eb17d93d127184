/*
 * Dagger Factory that exposes a MyRadioPlaybarPresenter as IPresenter<IPlaybarView>. get() takes
 * the presenter from its provider and passes it through
 * MyRadioForegroundModule.providePlaybarPresenter, which returns it unchanged. A null check
 * follows.
 */
package com.sylerio.guacamole.injection.myradio;

import com.global.guacamole.mvp.IPresenter;
import com.global.guacamole.playback.playbar.view.IPlaybarView;
import com.global.myradio.presenters.MyRadioPlaybarPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class MyRadioForegroundModule_ProvidePlaybarPresenterFactory implements Factory<IPresenter<IPlaybarView>> {
  private final MyRadioForegroundModule module;

  /**
   * Provider of the concrete presenter. The per-component sharing comes from the scoped binding
   * that wraps this factory.
   */
  private final Provider<MyRadioPlaybarPresenter> presenterProvider;

  public MyRadioForegroundModule_ProvidePlaybarPresenterFactory(MyRadioForegroundModule module,
      Provider<MyRadioPlaybarPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public IPresenter<IPlaybarView> get() {
    // Resolves the presenter on every call and caches nothing here.
    return providePlaybarPresenter(module, presenterProvider.get());
  }

  public static MyRadioForegroundModule_ProvidePlaybarPresenterFactory create(
      MyRadioForegroundModule module, Provider<MyRadioPlaybarPresenter> presenterProvider) {
    return new MyRadioForegroundModule_ProvidePlaybarPresenterFactory(module, presenterProvider);
  }

  public static IPresenter<IPlaybarView> providePlaybarPresenter(MyRadioForegroundModule instance,
      MyRadioPlaybarPresenter presenter) {
    // Since the module returns its argument, this check fails only when the provider yielded null.
    return Preconditions.checkNotNullFromProvides(instance.providePlaybarPresenter(presenter));
  }
}
