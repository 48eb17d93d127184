/*
 * Turns screen intents into actions and each action into an Rx stream of reducers over
 * Lce<ManageAudienceState>, starting from Loading with InitialIntent passed as the starting
 * intent. The initial action clears conflicting audience choices, shows the stored audiences, then
 * fetches the remote list, stores it and shows the stored list again. Each switch change writes
 * its setting and then re-reads the stored audiences. Every stream except snackbar and close runs
 * on the background scheduler, and a failure inside it becomes the error reducer, so the list
 * already shown stays.
 */
package com.global.choose_audience.ui.model

import com.global.choose_audience.domain.AudienceAnalytics
import com.global.choose_audience.domain.use_cases.FetchAndStoreRemoteAudiencesUseCase
import com.global.choose_audience.domain.use_cases.GetLocalAudiencesUseCase
import com.global.choose_audience.domain.use_cases.IsManageAudienceEnabledUseCase
import com.global.choose_audience.domain.use_cases.ResetAudiencesIfHasConflictUseCase
import com.global.choose_audience.domain.use_cases.ResetAudiencesUseCase
import com.global.choose_audience.domain.use_cases.SetEnableAudienceUseCase
import com.global.choose_audience.domain.use_cases.SetManageAudienceEnabledUseCase
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.mvi3.Lce
import com.global.guacamole.mvi3.identityReducer
import com.global.mvi_lifecycle.BaseMviViewModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/**
 * The manage-audience screen: shows the stored audiences at once, then the BFF's; a failed fetch
 * or change keeps what is shown and asks for the error snackbar.
 */
class ManageAudienceViewModel internal constructor(
    getLocalAudiences: GetLocalAudiencesUseCase,
    fetchAndStoreRemoteAudiences: FetchAndStoreRemoteAudiencesUseCase,
    resetAudiences: ResetAudiencesUseCase,
    isManageAudienceEnabled: IsManageAudienceEnabledUseCase,
    setManageAudienceEnabled: SetManageAudienceEnabledUseCase,
    setEnableAudience: SetEnableAudienceUseCase,
    resetAudiencesIfHasConflict: ResetAudiencesIfHasConflictUseCase,
    analytics: AudienceAnalytics,
    featureFlagProvider: FeatureFlagProvider,
    schedulers: SchedulerProvider,
) : BaseMviViewModel<Lce<ManageAudienceState>, ManageAudienceIntent, ManageAudienceAction>(
    Lce.Loading,
    ManageAudienceIntent.InitialIntent,
    {
        /**
         * Each intent maps to exactly one action carrying the same fields; the processors below
         * are chosen by the action's type.
         */
        registerIntentResolvers {
            resolver<ManageAudienceIntent.InitialIntent> { _ -> ManageAudienceAction.InitialAction }
            resolver<ManageAudienceIntent.OnManageAudienceClick> { intent -> ManageAudienceAction.OnManageAudienceClick(intent.isEnabled) }
            resolver<ManageAudienceIntent.OnAudienceClick> { intent -> ManageAudienceAction.OnAudienceClick(intent.audienceId, intent.isEnabled) }
            resolver<ManageAudienceIntent.CloseIntent> { _ -> ManageAudienceAction.CloseAction }
            resolver<ManageAudienceIntent.SnackbarShownIntent> { _ -> ManageAudienceAction.SnackbarShownAction }
        }
        // One audience at a time unless the multiple-audience flag is on.
        val data = {
            getLocalAudiences().map { audiences ->
                val limit = if (featureFlagProvider.isEnabled(Feature.MULTIPLE_AUDIENCE)) audiences.size else 1
                // data is a lambda, so the flag, the manage setting and the stored list are read
                // again at each call; with three stored audiences the limit is 1 when the flag is
                // off and 3 when it is on.
                ManageAudiencesReducers.data(isManageAudienceEnabled(), audiences, limit)
            }.toObservable()
        }
        /**
         * concat keeps the order: the stored list is emitted first, and only then does the fetch
         * start; onErrorReturn wraps only the fetch branch, so a failed fetch leaves the first
         * emission in place and adds the error reducer after it.
         */
        applyRxProcessor<ManageAudienceAction.InitialAction> { _, _ ->
            resetAudiencesIfHasConflict().andThen(
                Observable.concat(
                    data(),
                    fetchAndStoreRemoteAudiences().andThen(data())
                        .onErrorReturn { ManageAudiencesReducers.errorMessageReducer() },
                )
            ).subscribeOn(schedulers.background)
        }
        /**
         * Analytics is tracked when the processor runs, before the returned stream is subscribed.
         */
        applyRxProcessor<ManageAudienceAction.OnManageAudienceClick> { action, _ ->
            analytics.trackManageAudience(action.isEnabled)
            // Turning management off also resets the audiences before the reload; turning it on
            // adds no step, so the chosen audiences are kept.
            setManageAudienceEnabled(action.isEnabled)
                .andThen(if (action.isEnabled) Completable.complete() else resetAudiences())
                .andThen(data())
                .onErrorReturn { ManageAudiencesReducers.errorMessageReducer() }
                .subscribeOn(schedulers.background)
        }
        /**
         * Analytics is tracked when the processor runs, before the returned stream is subscribed.
         */
        applyRxProcessor<ManageAudienceAction.OnAudienceClick> { action, _ ->
            analytics.trackAudience(action.audienceId, action.isEnabled)
            // After the write, the stored list goes to selectedAudienceChanged instead of data, so
            // the manage setting and the audience limit are not read again here.
            setEnableAudience(action.audienceId, action.isEnabled)
                .andThen(getLocalAudiences().map { ManageAudiencesReducers.selectedAudienceChanged(it) }.toObservable())
                .onErrorReturn { ManageAudiencesReducers.errorMessageReducer() }
                .subscribeOn(schedulers.background)
        }
        /**
         * Does no background work; the reducer is emitted at once, on the thread that delivers the
         * action.
         */
        applyRxProcessor<ManageAudienceAction.SnackbarShownAction> { _, _ ->
            Observable.just(ManageAudiencesReducers.snackbarShownReducer())
        }
        /**
         * The identity reducer leaves the state unchanged; closing the screen is carried only by
         * the navigation side effect.
         */
        applyRxProcessor<ManageAudienceAction.CloseAction> { _, _ ->
            Observable.just(identityReducer<Lce<ManageAudienceState>>())
                .addSideEffect { navigation { closeActivity() } }
        }
    },
)
