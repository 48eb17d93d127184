/*
 * Maps each intent to an action and each action to an observable of state reducers. The initial
 * intent reads the current station list once and turns each station into a tile; saving either
 * finishes at once or writes the chosen brands and then opts in; closing keeps the state and adds
 * a close-activity navigation side effect. A failed fetch or save becomes a state with loading off
 * and the error's message, empty when it has none. RxJava 3 sources are bridged to the RxJava 2
 * observables the processors return.
 */
package com.global.notification.push.optin

import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.mvi.BaseMviPresenter
import com.global.guacamole.mvi.MviView
import com.global.guacamole.mvi.addSideEffect
import com.global.stations.StationsModel
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.Observable

/**
 * Processors emit these functions, each applied to the current state to give the next one.
 */
private typealias SelectorReducer = (PushOptInBrandSelectorState) -> PushOptInBrandSelectorState

/**
 * The brand selector of the push opt-in: one tile per station, all off at first. Saving with no
 * station chosen changes nothing; otherwise the chosen stations are stored on the Braze user and
 * the user is opted in to pushes.
 */
class PushOptInBrandSelectorPresenter(
    interactor: PushOptinInteractor,
    stationsModel: StationsModel,
    schedulers: SchedulerProvider
) : BaseMviPresenter<MviView<PushOptInBrandSelectorIntent, PushOptInBrandSelectorState>, PushOptInBrandSelectorState, PushOptInBrandSelectorIntent, PushOptInBrandSelectorAction>(
    defaultState = PushOptInBrandSelectorState.DEFAULT_STATE,
    initialIntent = PushOptInBrandSelectorIntent.InitialIntent,
    buildCore = {
        registerResolver(PushOptInBrandSelectorIntent.InitialIntent::class) { PushOptInBrandSelectorAction.FetchBrandListAction }
        registerResolver(PushOptInBrandSelectorIntent.SavePreferencesIntent::class) {
            // Carries the tiles with their switch states; the chosen ones are filtered out in the
            // save processor.
            PushOptInBrandSelectorAction.SavePreferencesAction((it as PushOptInBrandSelectorIntent.SavePreferencesIntent).brandList)
        }
        registerResolver(PushOptInBrandSelectorIntent.CloseViewIntent::class) { PushOptInBrandSelectorAction.CloseViewAction }

        val failed = { error: Throwable -> { state: PushOptInBrandSelectorState -> state.copy(isLoading = false, errorMessage = error.message ?: "") } }

        registerProcessor(PushOptInBrandSelectorAction.FetchBrandListAction::class.java) { _, _ ->
            RxJavaBridge.toV2Observable(
                stationsModel.stationsObservable.firstOrError()
                    .map { brands -> brands.map { BrandSelectorListItem(it, it.selectorLogoUrl) } }
                    .observeOn(schedulers.main).toObservable()
            ).map<SelectorReducer> { PushOptInBrandSelectorReducerFetchBrandListSuccessReducer1(it) }
                .onErrorReturn(failed)
        }

        registerProcessor(PushOptInBrandSelectorAction.SavePreferencesAction::class.java) { action, _ ->
            val chosen = action.brandList.filter { it.enabled }.map { it.brandData.universalId }
            // Example: five tiles with none switched on give an empty list, so nothing is written
            // and NO_CHANGES shows without a loading step.
            if (chosen.isEmpty()) {
                Observable.just<SelectorReducer> { state ->
                    state.copy(isLoading = false, processCompleted = true, completionMessage = CompletionMessage.NO_CHANGES)
                }
            } else {
                // Brands are stored before opting in, and either failing replaces the completion
                // reducer with the error one; startWith is applied last, so the loading reducer,
                // which also clears an earlier error, comes first.
                RxJavaBridge.toV2Observable(
                    interactor.setPushBrands(chosen).andThen(interactor.optIn())
                        .subscribeOn(schedulers.background).observeOn(schedulers.main)
                        .andThen(io.reactivex.rxjava3.core.Observable.just<SelectorReducer> { state ->
                            state.copy(isLoading = false, processCompleted = true, completionMessage = CompletionMessage.CHANGES)
                        })
                ).onErrorReturn(failed)
                    .startWith { state: PushOptInBrandSelectorState -> state.copy(isLoading = true, errorMessage = null) }
            }
        }

        registerProcessor(PushOptInBrandSelectorAction.CloseViewAction::class.java) { _, _ ->
            Observable.just<SelectorReducer> { state -> state }.addSideEffect { navigation { closeActivity() } }
        }
    }
)
