/*
 * Assembles a GetPrimaryBrandUseCase from five scope dependencies: last-played preferences, the
 * brand provider, the now-playing interactor, the socket lifecycle repository and the background
 * watcher. Each one is resolved by type in turn. If any of them is missing, Koin throws before the
 * use case is constructed.
 */
package com.global.layout

import com.global.core.IBackgroundWatcher
import com.global.corecontracts.nowplaying.INowPlayingInteractor
import com.global.corecontracts.nowplaying.ISocketLifecycleRepository
import com.global.guacamole.brand.BrandProvider
import com.global.guacamole.storage.LastPlayedPreferences
import com.global.layout.domain.liveradio.GetPrimaryBrandUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetPrimaryBrandUseCaseFactory : Function2<Scope, ParametersHolder, GetPrimaryBrandUseCase> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetPrimaryBrandUseCase {
        val lastPlayedPreferences: LastPlayedPreferences = scope.get()
        val brandProvider: BrandProvider = scope.get()
        val nowPlayingInteractor: INowPlayingInteractor = scope.get()
        val socketLifecycleRepository: ISocketLifecycleRepository = scope.get()
        val backgroundWatcher: IBackgroundWatcher = scope.get()

        // These five arguments are positional, so their order must follow the
        // GetPrimaryBrandUseCase constructor.
        return GetPrimaryBrandUseCase(
            lastPlayedPreferences,
            brandProvider,
            nowPlayingInteractor,
            socketLifecycleRepository,
            backgroundWatcher
        )
    }
}
