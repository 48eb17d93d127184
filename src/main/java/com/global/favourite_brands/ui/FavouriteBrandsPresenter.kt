/*
 * Builds the favourite-brands presenter by creating an MVI core through
 * FavouriteBrandsMviCoreFactory from the use cases, error handler, feature flags and mode. It
 * hands that core to BaseMviPresenter, starting in Lce.Loading with LoadPageIntent as the first
 * intent. The file also holds the selection cap and extension properties that unwrap Lce states.
 * Each flag reader returns false for any non-Content state.
 */
package com.global.favourite_brands.ui

import androidx.compose.runtime.State
import com.global.corecontracts.error.rx3.MviErrorHandler
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.favourite_brands.domain.FavouriteBrandsMode
import com.global.favourite_brands.domain.GetAvailableBrandsUseCase
import com.global.favourite_brands.domain.SetFavouriteBrandsUseCase
import com.global.favourite_brands.domain.SignInStatusUseCase
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.mvi3.BaseMviPresenter
import com.global.guacamole.mvi3.Lce
import com.global.guacamole.mvi3.MviView

class FavouriteBrandsPresenter(
    schedulers: SchedulerProvider,
    getAvailableBrandsUseCase: GetAvailableBrandsUseCase,
    setFavouriteBrandsUseCase: SetFavouriteBrandsUseCase,
    signInStatusUseCase: SignInStatusUseCase,
    private val featureFlagProvider: FeatureFlagProvider,
    errorHandler: MviErrorHandler,
    mode: FavouriteBrandsMode
) : BaseMviPresenter<MviView<FavouriteBrandsIntent, Lce<FavouriteBrandsState>>, Lce<FavouriteBrandsState>, FavouriteBrandsIntent, FavouriteBrandsAction>(
    initialState = Lce.Loading,
    initialIntent = FavouriteBrandsIntent.LoadPageIntent,
    mviCore = FavouriteBrandsMviCoreFactory(
        schedulers,
        getAvailableBrandsUseCase,
        setFavouriteBrandsUseCase,
        signInStatusUseCase,
        errorHandler,
        featureFlagProvider,
        mode
    ).create()
)

const val MAX_SELECTED_BRANDS = 4

/**
 * Returns the data of a Content state, or a default FavouriteBrandsState() for any other state
 * such as Loading, so callers always get a non-null state.
 */
val Lce<FavouriteBrandsState>.previousContent
    get() = (this as? Lce.Content)?.data ?: FavouriteBrandsState()

/**
 * Reads the flag only from Content. During Loading this and the flag readers below report false,
 * whatever any earlier content held.
 */
val State<Lce<FavouriteBrandsState>>.isAmendMode
    get() = value.let { it is Lce.Content<FavouriteBrandsState> && it.data.isAmendMode }

val State<Lce<FavouriteBrandsState>>.isProgressBarEnabled
    get() = value.let { it is Lce.Content<FavouriteBrandsState> && it.data.isProgressBarEnabled }

val State<Lce<FavouriteBrandsState>>.isNextEnabled
    get() = value.let { it is Lce.Content<FavouriteBrandsState> && it.data.nextEnabled }

val State<Lce<FavouriteBrandsState>>.shouldShowErrorSnackbar
    get() = value.let { it is Lce.Content<FavouriteBrandsState> && it.data.showErrorSnackBar }

/**
 * Unlike previousContent, this returns null rather than a default when the state is not Content.
 */
val Lce<FavouriteBrandsState>.content
    get() = (this as? Lce.Content)?.data
