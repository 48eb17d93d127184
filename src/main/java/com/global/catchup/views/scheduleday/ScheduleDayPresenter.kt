/*
 * Loads one day's shows for a brand and handles taps on them. Load, refresh and retry share one
 * processor. Episode taps log an analytics event and navigate, and listen live plays the brand's
 * stream and flags the state. The processors are registered in init because the block passed to
 * the superclass constructor cannot read this instance's date.
 */
package com.global.catchup.views.scheduleday

import com.global.catchup.api.CatchUpInteractor
import com.global.catchup.domain.CatchUpEpisode
import com.global.core.analytics.AnalyticsLogger
import com.global.corecontracts.error.rx3.IRetryHandler
import com.global.corecontracts.error.rx3.MviErrorHandler
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.brand.BrandData
import com.global.guacamole.mvi3.BaseMviPresenter
import com.global.guacamole.mvi3.addSideEffect
import com.global.navigation.links.ShowEpisodeLink
import io.reactivex.rxjava3.core.Observable
import java.util.Date

private typealias Reducer = (ScheduleDayState) -> ScheduleDayState

/**
 * One day of a station's catch-up schedule. [showLoading] runs when a first load starts,
 * [showError] when loading fails and [onRetry] when the user retries; a show opens its episode
 * and "listen live" plays the station. [date] is the day shown; set it before the first attach.
 */
class ScheduleDayPresenter(
    brandData: BrandData,
    onRetry: () -> Unit,
    showLoading: () -> Unit,
    showError: () -> Unit,
    analyticsLogger: AnalyticsLogger,
    interactor: CatchUpInteractor,
    retryHandler: IRetryHandler,
    mviErrorHandler: MviErrorHandler,
    schedulerProvider: SchedulerProvider
) : BaseMviPresenter<ScheduleDayFragment, ScheduleDayState, ScheduleDayIntent, ScheduleDayAction>(
    ScheduleDayState(), ScheduleDayIntent.InitialIntent, {

        registerIntentResolvers {
            resolver<ScheduleDayIntent.InitialIntent> { ScheduleDayAction.GetEpisodesAction() }
            resolver<ScheduleDayIntent.RefreshIntent> { ScheduleDayAction.GetEpisodesAction(fromRefresh = true) }
            // onRetry runs while the intent is being resolved, before the load starts.
            resolver<ScheduleDayIntent.RetryClicked> { onRetry(); ScheduleDayAction.GetEpisodesAction() }
            resolver<ScheduleDayIntent.EpisodeClicked> { ScheduleDayAction.ShowEpisodeAction(it.episode) }
            resolver<ScheduleDayIntent.ListenLiveClicked> { ScheduleDayAction.ListenLiveAction }
        }
    }) {

    // Read each time a load runs rather than captured once; it defaults to now.
    var date: Date = Date()

    init {
        // On an initial load, showLoading runs on subscribe and refreshing stays false; a refresh
        // instead sets refreshing to true and skips showLoading. Success replaces the items and
        // sets loaded. Failure calls showError and only clears refreshing, so the previous items
        // and loaded flag stay.
        core.applyRxProcessor<ScheduleDayAction.GetEpisodesAction> { action, _ ->
            interactor.getFullSchedule(brandData.id, date)
                .subscribeOn(schedulerProvider.background)
                .observeOn(schedulerProvider.main)
                .toObservable()
                .map<Reducer> { episodes -> { it.copy(items = episodes.map(::ScheduleEpisodeItem), refreshing = false, loaded = true) } }
                .compose(mviErrorHandler.retryAndEmitValue<Reducer, Reducer> { showError(); { it.copy(refreshing = false) } })
                .startWithItem { it.copy(refreshing = action.fromRefresh) }
                .doOnSubscribe { if (!action.fromRefresh) showLoading() }
        }
        // Leaves the state unchanged. The side effect logs the episode id and navigates to a
        // ShowEpisodeLink built from the episode's href and show id.
        core.applyRxProcessor<ScheduleDayAction.ShowEpisodeAction> { action, _ ->
            Observable.just<Reducer> { it }.addSideEffect {
                navigation {
                    analyticsLogger.logEvent(SHOW_EPISODE_EVENT, "episode_id" to action.goToEpisode.id)
                    navigate(ShowEpisodeLink(CatchUpEpisode(action.goToEpisode.id).href, action.goToEpisode.showId))
                }
            }
        }
        // fromCallable starts live playback on the main scheduler when subscribed, then marks
        // onAirNow.
        core.applyRxProcessor<ScheduleDayAction.ListenLiveAction> { _, _ ->
            Observable.fromCallable<Reducer> {
                interactor.playLive(brandData)
                ({ it.copy(onAirNow = true) })
            }.subscribeOn(schedulerProvider.main)
        }
    }

    private companion object {
        const val SHOW_EPISODE_EVENT = "schedule_episode_clicked"
    }
}
