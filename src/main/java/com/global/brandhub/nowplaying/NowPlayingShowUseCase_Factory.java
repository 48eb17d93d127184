/*
 * Builds NowPlayingShowUseCase for Dagger from providers of the now-playing interactor and the
 * socket lifecycle repository. create wraps the providers, and get pulls from both and passes them
 * to newInstance.
 */
package com.global.brandhub.nowplaying;

import com.global.corecontracts.nowplaying.INowPlayingInteractor;
import com.global.corecontracts.nowplaying.ISocketLifecycleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NowPlayingShowUseCase_Factory implements Factory<NowPlayingShowUseCase> {
  private final Provider<INowPlayingInteractor> nowPlayingInteractorProvider;

  private final Provider<ISocketLifecycleRepository> socketLifecycleRepositoryProvider;

  public NowPlayingShowUseCase_Factory(Provider<INowPlayingInteractor> nowPlayingInteractorProvider,
      Provider<ISocketLifecycleRepository> socketLifecycleRepositoryProvider) {
    this.nowPlayingInteractorProvider = nowPlayingInteractorProvider;
    this.socketLifecycleRepositoryProvider = socketLifecycleRepositoryProvider;
  }

  @Override
  public NowPlayingShowUseCase get() {
    // Both providers are asked on every call, so each get() returns a new use case; whether its
    // dependencies are shared depends on what the providers return.
    return newInstance(nowPlayingInteractorProvider.get(), socketLifecycleRepositoryProvider.get());
  }

  public static NowPlayingShowUseCase_Factory create(
      Provider<INowPlayingInteractor> nowPlayingInteractorProvider,
      Provider<ISocketLifecycleRepository> socketLifecycleRepositoryProvider) {
    return new NowPlayingShowUseCase_Factory(nowPlayingInteractorProvider, socketLifecycleRepositoryProvider);
  }

  public static NowPlayingShowUseCase newInstance(INowPlayingInteractor nowPlayingInteractor,
      ISocketLifecycleRepository socketLifecycleRepository) {
    // Arguments follow the use case constructor's order: interactor first, then lifecycle
    // repository.
    return new NowPlayingShowUseCase(nowPlayingInteractor, socketLifecycleRepository);
  }
}
