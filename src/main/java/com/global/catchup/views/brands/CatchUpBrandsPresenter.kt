/*
 * Resolves the stations view's intents into two actions and turns each action into a stream of
 * state reducers for the base presenter, which starts from the default state with an initial load.
 */
package com.global.catchup.views.brands

import com.global.catchup.api.CatchUpInteractor
import com.global.catchup.views.brands.CatchUpBrandsAction.LoadBrandsAction
import com.global.catchup.views.brands.CatchUpBrandsAction.OpenScheduleAction
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.mvi.BaseMviPresenter
import com.global.guacamole.navigation.INavigator
import com.global.guacamole.types.NetworkException
import com.global.guacamole.utils.rx3.toRx2Observable
import com.global.navigation.links.ScheduleLink
import io.reactivex.Observable

/**
 * The stations that have catch-up: loads them on start, on pull to refresh and on retry; a tap on
 * one opens its schedule.
 */
class CatchUpBrandsPresenter(
    interactor: CatchUpInteractor,
    schedulers: SchedulerProvider,
    navigator: INavigator
) : BaseMviPresenter<CatchUpBrandsFragment, CatchUpBrandsState, CatchUpBrandsIntent, CatchUpBrandsAction>(
    CatchUpBrandsState.DEFAULT_STATE, CatchUpBrandsIntent.InitialIntent, {

        /**
         * The initial load and retry share the non-refresh path; only pull to refresh sets
         * fromRefresh.
         */
        registerIntentResolvers {
            resolver { _: CatchUpBrandsIntent.InitialIntent -> LoadBrandsAction(fromRefresh = false) }
            resolver { _: CatchUpBrandsIntent.RetryIntent -> LoadBrandsAction(fromRefresh = false) }
            resolver { _: CatchUpBrandsIntent.RefreshIntent -> LoadBrandsAction(fromRefresh = true) }
            resolver { intent: CatchUpBrandsIntent.BrandClicked -> OpenScheduleAction(intent.brand) }
        }

        /**
         * The start reducer comes first. A refresh only sets the spinner and keeps the current
         * list and error, while any other load shows the loading view and clears the error. The
         * outcome then either replaces the list or records the error kind, and both clear both
         * indicators; onErrorReturn keeps the stream from failing.
         */
        applyRxProcessor { action: LoadBrandsAction, _ ->
            val started: (CatchUpBrandsState) -> CatchUpBrandsState = {
                if (action.fromRefresh) it.copy(isRefreshing = true) else it.copy(isLoading = true, errorType = null)
            }
            interactor.getBrands()
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.main)
                .toObservable()
                .toRx2Observable()
                .map<(CatchUpBrandsState) -> CatchUpBrandsState> { brands ->
                    { it.copy(schedule = brands, errorType = null, isLoading = false, isRefreshing = false) }
                }
                .onErrorReturn { error ->
                    { it.copy(errorType = NetworkException(error).kind, isLoading = false, isRefreshing = false) }
                }
                .startWith(started)
        }

        applyRxProcessor { action: OpenScheduleAction, _ ->
            Observable.fromCallable<(CatchUpBrandsState) -> CatchUpBrandsState> {
                // fromCallable defers navigation until subscription, and the identity reducer
                // leaves the state as it was.
                navigator.navigate(ScheduleLink(stationId = action.brand.brandData.id.toString()))
                ({ it })
            }
        }
    })
