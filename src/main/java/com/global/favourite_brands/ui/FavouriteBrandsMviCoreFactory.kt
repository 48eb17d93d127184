/*
 * Wires the favourite stations screen into an MVI core. Each intent maps to one action. Load and
 * save run as Rx streams on the background scheduler and emit reducers on the main one. Select,
 * deselect and snackbar actions apply one reducer each, in sequence. The mode decides whether
 * loaded content is built for amending and whether leaving first opens the main screen.
 */
package com.global.favourite_brands.ui

import com.global.corecontracts.error.rx3.MviErrorHandler
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.favourite_brands.domain.FavouriteBrandsMode
import com.global.favourite_brands.domain.GetAvailableBrandsUseCase
import com.global.favourite_brands.domain.SetFavouriteBrandsUseCase
import com.global.favourite_brands.domain.SignInStatusUseCase
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.mvi3.Lce
import com.global.guacamole.mvi3.MviCore
import com.global.guacamole.mvi3.addSideEffect
import com.global.navigation.links.MainActivityLink
import io.reactivex.rxjava3.core.Observable

/**
 * Processors emit these state-to-state functions rather than states.
 */
private typealias Reducer = (Lce<FavouriteBrandsState>) -> Lce<FavouriteBrandsState>

/**
 * The favourite stations screen's rules: the stations load with the user's earlier choice
 * preselected; Next saves the choice and leaves (to the main screen at first run); a failed save
 * shows the error snackbar and keeps the screen.
 */
internal class FavouriteBrandsMviCoreFactory(
    private val schedulers: SchedulerProvider,
    private val getAvailableBrandsUseCase: GetAvailableBrandsUseCase,
    private val setFavouriteBrandsUseCase: SetFavouriteBrandsUseCase,
    private val signInStatusUseCase: SignInStatusUseCase,
    private val errorHandler: MviErrorHandler,
    private val featureFlagProvider: FeatureFlagProvider,
    private val mode: FavouriteBrandsMode
) {

    // Returns a configuration block for the core, not a core. Load becomes an error state once the
    // error handler has retried and given up. Next shows the spinner first. A successful save then
    // emits an unchanged state and leaves; a failed save emits the snackbar reducer and stays.
    // Next saves state.previousContent.selectedBrands. Cancel leaves with the state unchanged.
    fun create(): MviCore<Lce<FavouriteBrandsState>, FavouriteBrandsIntent, FavouriteBrandsAction>.() -> Unit = {
        registerIntentResolvers {
            resolver<FavouriteBrandsIntent.LoadPageIntent> { FavouriteBrandsAction.LoadPageAction }
            resolver<FavouriteBrandsIntent.SelectBrandIntent> { FavouriteBrandsAction.SelectBrandAction(it.brand) }
            resolver<FavouriteBrandsIntent.DeselectBrandIntent> { FavouriteBrandsAction.DeselectBrandAction(it.brand) }
            resolver<FavouriteBrandsIntent.NextIntent> { FavouriteBrandsAction.NextAction }
            resolver<FavouriteBrandsIntent.SnackbarShownIntent> { FavouriteBrandsAction.SnackbarShownAction }
            resolver<FavouriteBrandsIntent.CancelIntent> { FavouriteBrandsAction.CancelAction }
        }

        applyRxProcessor<FavouriteBrandsAction.LoadPageAction> { _, _ ->
            getAvailableBrandsUseCase().toObservable()
                .subscribeOn(schedulers.background).observeOn(schedulers.main)
                .map<Reducer> { FavouriteBrandsReducers.successReducer(it.available, it.selected, mode == FavouriteBrandsMode.AMEND) }
                .compose(errorHandler.retryAndEmitValue<Reducer, Reducer> { { state -> Lce.Error(it) } })
        }

        applySequentialProcessor<FavouriteBrandsAction.SelectBrandAction> { FavouriteBrandsReducers.selectedReducer(it.brand) }
        applySequentialProcessor<FavouriteBrandsAction.DeselectBrandAction> { FavouriteBrandsReducers.deselectedReducer(it.brand) }
        applySequentialProcessor<FavouriteBrandsAction.SnackbarShownAction> { FavouriteBrandsReducers.snackbarShownReducer() }

        applyRxProcessor<FavouriteBrandsAction.NextAction> { _, state ->
            setFavouriteBrandsUseCase(state.previousContent.selectedBrands)
                .subscribeOn(schedulers.background).observeOn(schedulers.main)
                .andThen(Observable.just<Reducer> { it })
                .addSideEffect { navigation { leave() } }
                .onErrorReturnItem(FavouriteBrandsReducers.errorMessageReducer())
                .startWithItem(FavouriteBrandsReducers.loadingSpinnerReducer())
        }

        applyRxProcessor<FavouriteBrandsAction.CancelAction> { _, _ ->
            Observable.just<Reducer> { it }.addSideEffect { navigation { leave() } }
        }
    }

    // Shared by a successful Next and by Cancel.
    private fun com.global.guacamole.navigation.INavigator.leave() {
        // In onboarding mode, MainActivityLink opens before the activity closes. In amend mode,
        // the activity only closes, which returns to the previous screen.
        if (mode != FavouriteBrandsMode.AMEND) navigate(MainActivityLink)
        closeActivity()
    }
}
