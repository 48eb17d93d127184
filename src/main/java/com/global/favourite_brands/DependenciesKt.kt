/*
 * Registers the favourite-brands feature with Koin, wiring its API, repositories, use cases,
 * presenter and analytics. Koin resolves each dependency when it is requested, so the order of
 * declarations does not matter. Definitions marked single create one shared instance, and factory
 * definitions build a new object on every request. The network repository is bound under both the
 * save and fetch interfaces. A presenter is built per request around a caller-supplied mode.
 */
package com.global.favourite_brands

import com.global.core.analytics.AnalyticsLogger
import com.global.corecontracts.error.rx3.MviErrorHandler
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.favourite_brands.domain.FavouriteBrandsMode
import com.global.favourite_brands.domain.FavouriteBrandsRepository
import com.global.favourite_brands.domain.FetchBrandsRepository
import com.global.favourite_brands.domain.GetAvailableBrandsUseCase
import com.global.favourite_brands.domain.SaveBrandsRepository
import com.global.favourite_brands.domain.SetFavouriteBrandsUseCase
import com.global.favourite_brands.domain.SignInStatusUseCase
import com.global.favourite_brands.domain.UserHasChosenFavouriteBrandsUseCase
import com.global.favourite_brands.platform.Api
import com.global.favourite_brands.platform.FavouriteBrandsAnalytics
import com.global.favourite_brands.platform.FavouriteBrandsAnalyticsImpl
import com.global.favourite_brands.platform.NetworkBrandsRepository
import com.global.favourite_brands.platform.PreferencesFavouriteBrandsRepository
import com.global.favourite_brands.ui.FavouriteBrandsPresenter
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.blocks.BlocksDependencies
import com.global.guacamole.data.bff.config.BffApiFactory
import com.global.guacamole.storage.Preferences
import com.global.user.models.ISignInUserModel
import org.koin.dsl.module

val favouriteBrandsModule = module {

    // One Api instance is shared across the container, so every NetworkBrandsRepository reads the
    // same radioSelection endpoint from it.
    single<Api>{ Api.Impl(get<BffApiFactory>())}

    // Each lookup builds a new NetworkBrandsRepository, so a save repository and a fetch
    // repository are never the same object.
    factory<SaveBrandsRepository>{
        NetworkBrandsRepository(
            get<Api>().radioSelection,
            get<ISignInUserModel>(),
            get<BlocksDependencies>()
        )
    }

    factory<FetchBrandsRepository>{
        NetworkBrandsRepository(
            get<Api>().radioSelection,
            get<ISignInUserModel>(),
            get<BlocksDependencies>()
        )
    }

    factory<SignInStatusUseCase>{
        SignInStatusUseCase(get<ISignInUserModel>())
    }

    factory<FavouriteBrandsRepository>{
        PreferencesFavouriteBrandsRepository(get<Preferences>())
    }

    // This needs GetAvailableBrandsUseCase, which is declared further down; that works because
    // Koin resolves it at lookup time.
    factory<UserHasChosenFavouriteBrandsUseCase>{
        UserHasChosenFavouriteBrandsUseCase(
            get<FavouriteBrandsRepository>(),
            get<ISignInUserModel>(),
            get<GetAvailableBrandsUseCase>()
        )
    }

    factory<GetAvailableBrandsUseCase>{
        GetAvailableBrandsUseCase(get<FetchBrandsRepository>())
    }

    factory<SetFavouriteBrandsUseCase>{
        SetFavouriteBrandsUseCase(get< SaveBrandsRepository>(),
            get<FavouriteBrandsRepository>(),
            get<FavouriteBrandsAnalytics>())
    }

    // Callers must pass a FavouriteBrandsMode as a definition parameter when requesting the
    // presenter.
    factory<FavouriteBrandsPresenter>{ (mode: FavouriteBrandsMode) ->
        FavouriteBrandsPresenter(
            get<SchedulerProvider>(),
            get<GetAvailableBrandsUseCase>(),
            get<SetFavouriteBrandsUseCase>(),
            get<SignInStatusUseCase>(),
            get<FeatureFlagProvider>(),
            get<MviErrorHandler>(),
            mode
        )
    }

    // A single instance, so every SetFavouriteBrandsUseCase factory product reports through the
    // same analytics object.
    single<FavouriteBrandsAnalytics>{
        FavouriteBrandsAnalyticsImpl(
            get<AnalyticsLogger>())
    }
}
