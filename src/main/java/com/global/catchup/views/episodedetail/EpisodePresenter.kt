/*
 * Builds the episode-detail presenter by wiring dependencies into an MVI core. The constructor
 * takes every collaborator, passes each one by name to EpisodeMviCoreFactory, calls create(), and
 * hands the result to BaseMviPresenter along with EpisodeState.EMPTY_STATE and
 * EpisodeIntent.InitialIntent. The class declares no members of its own, so the screen's behaviour
 * is defined by the core that the factory builds and by the base presenter.
 */
package com.global.catchup.views.episodedetail

import com.global.catchup.CatchUpAnalytics
import com.global.catchup.api.CatchUpInteractor
import com.global.core.ConnectivityManagerWrapper
import com.global.core.IForegroundAnalytics
import com.global.core.IResourceProvider
import com.global.core.analytics.data.ReferrerParameters
import com.global.corecontracts.error.rx3.MviErrorHandler
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.mvi3.BaseMviPresenter
import com.global.guacamole.storage.Preferences
import com.global.guacamole.utils.time.TimeUtils
import com.global.layout.LayoutsAnalytics
import com.global.stations.StationsModel

/**
 * The episode href, show id and origin are passed as functions rather than strings, so the factory
 * receives suppliers and the values are only read when those functions are called. The
 * resourceProvider argument is renamed to res, and episodeSideEffects to sideEffects, when it is
 * handed to the factory.
 */
class EpisodePresenter(
    getEpisodeHref: () -> String,
    getShowId: () -> String,
    getOrigin: () -> String,
    localizationModel: ILocalizationModel,
    catchUpInteractor: CatchUpInteractor,
    foregroundAnalytics: IForegroundAnalytics,
    catchUpAnalytics: CatchUpAnalytics,
    preferences: Preferences,
    connectivityManagerWrapper: ConnectivityManagerWrapper,
    errorHandler: MviErrorHandler,
    schedulers: SchedulerProvider,
    messageBus: IMessageBus,
    resourceProvider: IResourceProvider,
    episodeSideEffects: EpisodeSideEffects,
    stationsModel: StationsModel,
    timeUtils: TimeUtils,
    layoutsAnalytics: LayoutsAnalytics,
    referrerParameters: ReferrerParameters
) : BaseMviPresenter<CatchUpEpisodeFragment, EpisodeState, EpisodeIntent, EpisodeAction>(
    initialState = EpisodeState.EMPTY_STATE,
    initialIntent = EpisodeIntent.InitialIntent,
    mviCore = EpisodeMviCoreFactory(
        getEpisodeHref = getEpisodeHref,
        getShowId = getShowId,
        getOrigin = getOrigin,
        localizationModel = localizationModel,
        catchUpInteractor = catchUpInteractor,
        foregroundAnalytics = foregroundAnalytics,
        catchUpAnalytics = catchUpAnalytics,
        preferences = preferences,
        connectivityManagerWrapper = connectivityManagerWrapper,
        errorHandler = errorHandler,
        schedulers = schedulers,
        messageBus = messageBus,
        res = resourceProvider,
        sideEffects = episodeSideEffects,
        stationsModel = stationsModel,
        timeUtils = timeUtils,
        layoutsAnalytics = layoutsAnalytics,
        referrerParameters = referrerParameters,
    ).create()
)
