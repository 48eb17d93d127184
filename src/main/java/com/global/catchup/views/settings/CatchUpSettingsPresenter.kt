/*
 * Keeps the screen's list fed from the shows DAO and writes switch changes back through it.
 */
package com.global.catchup.views.settings

import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.db.dao.catchup.CatchupShowsDao
import com.global.guacamole.mvi3.BaseMviPresenter

private typealias Reducer = (CatchUpSettingsState) -> CatchUpSettingsState

/**
 * Catch-up auto-download settings: the followed shows stay listed as they change in the database,
 * and a switch turns automatic downloads of one show's new episodes on or off.
 */
class CatchUpSettingsPresenter(
    catchupShowsDao: CatchupShowsDao,
    schedulers: SchedulerProvider
) : BaseMviPresenter<CatchUpSettingsActivity, CatchUpSettingsState, CatchUpSettingsIntent, CatchUpSettingsAction>(
    CatchUpSettingsState(), CatchUpSettingsIntent.InitialIntent, {

        registerIntentResolvers {
            resolver<CatchUpSettingsIntent.InitialIntent> { CatchUpSettingsAction.LoadShowsAction }
            resolver<CatchUpSettingsIntent.AutodownloadToggled> { CatchUpSettingsAction.SetAutodownloadAction(it.showId, it.enabled) }
        }

        /**
         * Each list the DAO emits replaces the state's shows wholesale; the stream runs on the
         * background scheduler and delivers on main.
         */
        applyRxProcessor<CatchUpSettingsAction.LoadShowsAction> { _, _ ->
            catchupShowsDao.loadSubscribedShowsAsFlowable()
                .subscribeOn(schedulers.background)
                .observeOn(schedulers.main)
                .toObservable()
                .map<Reducer> { shows -> { it.copy(shows = shows) } }
        }

        /**
         * The write's result is dropped, and a failed write completes quietly. It emits no
         * reducer, so the screen shows a change only when the load stream emits again.
         */
        applyRxProcessor<CatchUpSettingsAction.SetAutodownloadAction> { action, _ ->
            catchupShowsDao.setSubscribedShowAutodownload(action.showId, action.enabled)
                .subscribeOn(schedulers.background)
                .ignoreElement()
                .onErrorComplete()
                .toObservable<Reducer>()
        }
    })
