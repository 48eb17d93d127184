/*
 * Loads a station's schedule days by resolving its brand data and asking the interactor for that
 * brand's dates, then turns the result into a ScheduleState for the fragment. Initial load, retry
 * and refresh all run the same load; only the first state emitted differs.
 */
package com.global.catchup.views.schedule

import com.global.catchup.api.CatchUpInteractor
import com.global.corecontracts.error.rx3.MviErrorHandler
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.mvi3.BaseMviPresenter
import com.global.guacamole.types.NetworkException
import com.global.guacamole.utils.DateUtils
import com.global.stations.StationsModel
import java.util.Date

/**
 * Each load emits functions from the old state to the new one; here they ignore the old state.
 */
private typealias Reducer = (ScheduleState) -> ScheduleState

/**
 * The days of a known station's catch-up schedule (an unknown station shows the data error).
 * Today is the default day when the schedule has it, otherwise the latest day. [callback] runs
 * each time the days have loaded.
 */
class SchedulePresenter(
    stationId: Int,
    callback: () -> Unit,
    stationsModel: StationsModel,
    localizationModel: ILocalizationModel,
    interactor: CatchUpInteractor,
    schedulerProvider: SchedulerProvider,
    mviErrorHandler: MviErrorHandler
) : BaseMviPresenter<ScheduleFragment, ScheduleState, ScheduleIntent, ScheduleAction>(
    ScheduleState.Loading, ScheduleIntent.InitialIntent, {

        registerIntentResolvers {
            resolver<ScheduleIntent.InitialIntent> { ScheduleAction.GetDatesAction() }
            resolver<ScheduleIntent.RetryClicked> { ScheduleAction.GetDatesAction() }
            resolver<ScheduleIntent.RefreshIntent> { ScheduleAction.GetDatesAction(fromRefresh = true) }
        }

        /**
         * Worked case: dates Mon, Tue, Wed with today being Tue give Data with Tue as the default.
         * With no today the default is Wed, the last day, and no dates at all give Empty. The
         * callback runs on the main scheduler after any successful load, Empty included, and
         * before the mapped state is emitted. A failure becomes Error carrying the failure's kind.
         */
        applyRxProcessor<ScheduleAction.GetDatesAction> { action, _ ->
            stationsModel.getBrandData(stationId)
                .flatMap { brand -> interactor.getScheduleDates(brand.id) }
                .subscribeOn(schedulerProvider.background)
                .observeOn(schedulerProvider.main)
                .doOnSuccess { callback() }
                .toObservable()
                .map<Reducer> { dates ->
                    val state = if (dates.isEmpty()) ScheduleState.Empty
                    else ScheduleState.Data(dates, dates.firstOrNull { DateUtils.isToday(it) } ?: dates.last())
                    ({ state })
                }
                .compose(mviErrorHandler.retryAndEmitValue<Reducer, Reducer> { error ->
                    { ScheduleState.Error(NetworkException(error).kind) }
                })
                .startWithItem { if (action.fromRefresh) ScheduleState.Refreshing else ScheduleState.Loading }
        }
    })
