/*
 * Builds the MVI setup for a feature-flag debug menu. Each of the seven intents maps to one
 * action, and each action goes through an Rx processor that emits reducers over an Lce-wrapped
 * menu state. Loading and reset read the flags on the background scheduler with error handling.
 * Toggle, source change and search each emit a single reducer. Back press keeps the state and
 * closes the activity, and apply persists the changes before emitting a relaunch reducer.
 */
package com.global.debug_menu.impl.ui

import com.global.corecontracts.error.rx3.MviErrorHandler
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.debug_menu.impl.domain.ApplyFeatureFlagsChangesUseCase
import com.global.debug_menu.impl.domain.GetFeatureFlagsUseCase
import com.global.guacamole.mvi3.Lce
import com.global.guacamole.mvi3.MviCore
import com.global.guacamole.mvi3.errorReducer
import com.global.guacamole.mvi3.identityReducer
import io.reactivex.rxjava3.core.Observable

/**
 * The processors capture the use cases, error handler and schedulers held here, and the factory
 * keeps no other state, so create can be called more than once.
 */
class FeatureFlagsMenuMviCoreFactory(
    private val getFeatureFlagsUseCase: GetFeatureFlagsUseCase,
    private val applyFeatureFlagsChangesUseCase: ApplyFeatureFlagsChangesUseCase,
    private val errorHandler: MviErrorHandler,
    private val schedulers: SchedulerProvider
) {
    /**
     * Returns a configuration block whose receiver is MviCore, not a core itself, so nothing is
     * registered until the caller runs the block on a core.
     */
    fun create(): MviCore<Lce<FeatureFlagsMenuState>, FeatureFlagsMenuIntent, FeatureFlagsMenuAction>.() -> Unit {
        return {
            registerIntentResolvers {
                resolver<FeatureFlagsMenuIntent.LoadPageIntent> { _ ->
                    FeatureFlagsMenuAction.GetFeaturesAction
                }
                resolver<FeatureFlagsMenuIntent.ToggleFeatureIntent> { intent ->
                    FeatureFlagsMenuAction.ToggleFeatureAction(intent.featureFlagMenuItem)
                }
                resolver<FeatureFlagsMenuIntent.ChangeSourceIntent> { intent ->
                    FeatureFlagsMenuAction.ChangeSourceAction(intent.featureFlagMenuItem)
                }
                resolver<FeatureFlagsMenuIntent.OnBackPressedIntent> { _ ->
                    FeatureFlagsMenuAction.OnBackPressedAction
                }
                resolver<FeatureFlagsMenuIntent.SearchIntent> { intent ->
                    FeatureFlagsMenuAction.SearchAction(intent.searchTerm)
                }
                resolver<FeatureFlagsMenuIntent.ResetIntent> { _ ->
                    FeatureFlagsMenuAction.ResetAction
                }
                resolver<FeatureFlagsMenuIntent.ApplyChangesIntent> { _ ->
                    FeatureFlagsMenuAction.ApplyChangesAction
                }
            }

            // fromCallable puts off the use case call until subscription, so the flag read runs on
            // the background scheduler, and failures go through the error handler, which is given
            // errorReducer.
            applyRxProcessor<FeatureFlagsMenuAction.GetFeaturesAction> { _, _ ->
                Observable.fromCallable { FeatureFlagsMenuReducers.successReducer(getFeatureFlagsUseCase()) }
                    .compose(errorHandler.retryAndEmitValue(::errorReducer))
                    .subscribeOn(schedulers.background)
                    .observeOn(schedulers.main)
            }
            // Observable.just builds the reducer at once on the calling thread, so only its
            // emission is moved between schedulers.
            applyRxProcessor<FeatureFlagsMenuAction.ToggleFeatureAction> { action, _ ->
                Observable.just(FeatureFlagsMenuReducers.toggleFeatureActionReducer(action))
                    .subscribeOn(schedulers.background)
                    .observeOn(schedulers.main)
            }
            applyRxProcessor<FeatureFlagsMenuAction.ChangeSourceAction> { action, _ ->
                Observable.just(FeatureFlagsMenuReducers.changeSourceActionReducer(action))
                    .subscribeOn(schedulers.background)
                    .observeOn(schedulers.main)
            }
            // The identity reducer leaves the state as it is, so the only effect of this action is
            // the navigation side effect.
            applyRxProcessor<FeatureFlagsMenuAction.OnBackPressedAction> { _, _ ->
                Observable.just(identityReducer<Lce<FeatureFlagsMenuState>>())
                    .addSideEffect {
                        navigation { closeActivity() }
                    }
            }
            applyRxProcessor<FeatureFlagsMenuAction.SearchAction> { action, _ ->
                Observable.just(FeatureFlagsMenuReducers.searchReducer(action))
                    .subscribeOn(schedulers.background)
                    .observeOn(schedulers.main)
            }
            // Like loading, but the freshly read flags go through resetReducer instead of
            // successReducer.
            applyRxProcessor<FeatureFlagsMenuAction.ResetAction> { _, _ ->
                Observable.fromCallable { FeatureFlagsMenuReducers.resetReducer(getFeatureFlagsUseCase()) }
                    .compose(errorHandler.retryAndEmitValue(::errorReducer))
                    .subscribeOn(schedulers.background)
                    .observeOn(schedulers.main)
            }
            // For any state other than Content there is nothing to persist, so the identity
            // reducer keeps the state unchanged.
            applyRxProcessor<FeatureFlagsMenuAction.ApplyChangesAction> { _, state ->
                // Changes can only be applied once the flags have been loaded
                if (state is Lce.Content) {
                    // With andThen, the relaunch reducer is emitted only after the changes finish
                    // successfully, and if applying them fails, no relaunch reducer is emitted.
                    applyFeatureFlagsChangesUseCase(state.data.changesList)
                        .subscribeOn(schedulers.background)
                        .observeOn(schedulers.main)
                        .andThen(Observable.just(FeatureFlagsMenuReducers.relaunchAppReducer()))
                } else {
                    Observable.just(identityReducer())
                }
            }
        }
    }
}
