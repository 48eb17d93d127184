/*
 * Drives the location search as an MVI pipeline. Each intent resolves to one action, and each
 * action's Rx processor emits reducers over SearchLocationState, plus navigation side effects. A
 * search runs the repository on the background scheduler and shows the matching names, or
 * NoResults, which a failed request also gives. Picking a name looks it up in the repository's
 * last results, saves it through SaveGeolocationUseCase and closes the screen, the same way going
 * back does.
 */
package com.global.weather_settings.search.ui.presenter

import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.mvi3.BaseMviPresenter
import com.global.guacamole.mvi3.MviAction
import com.global.guacamole.mvi3.MviView
import com.global.guacamole.mvi3.identityReducer
import com.global.location.domain.SaveGeolocationUseCase
import com.global.weather_settings.platform.repository.NetworkWeatherSettingsRepository
import com.global.weather_settings.search.domain.SearchLocationListItem
import io.reactivex.rxjava3.core.Observable

/**
 * Each action has exactly one processor below.
 */
internal sealed class SearchLocationAction : MviAction {
    object Close : SearchLocationAction()
    data class Search(val query: String) : SearchLocationAction()
    data class SaveLocation(val location: String) : SearchLocationAction()
}

/**
 * Searches towns and postcodes as the listener types; a picked one becomes the weather location
 * and the screen closes.
 */
internal class SearchLocationPresenter(
    private val repository: NetworkWeatherSettingsRepository,
    private val saveGeolocationUseCase: SaveGeolocationUseCase,
    private val schedulers: SchedulerProvider,
) : BaseMviPresenter<MviView<SearchLocationIntent, in SearchLocationState>, SearchLocationState, SearchLocationIntent, SearchLocationAction>(
    initialState = SearchLocationState.Initial,
    initialIntent = SearchLocationIntent.Initial,
    mviCore = {
        registerIntentResolvers {
            // The initial intent runs an empty search, which sets an empty Data state without any
            // network call.
            resolver<SearchLocationIntent.Initial> { _ -> SearchLocationAction.Search("") }
            resolver<SearchLocationIntent.OnBackPressed> { _ -> SearchLocationAction.Close }
            // Trimming makes a query of only spaces count as empty, so " york " searches "york".
            resolver<SearchLocationIntent.OnQueryChanged> { intent -> SearchLocationAction.Search(intent.query.trim()) }
            resolver<SearchLocationIntent.OnLocationClicked> { intent -> SearchLocationAction.SaveLocation(intent.location) }
        }

        applyRxProcessor<SearchLocationAction.Search> { action, _ ->
            // An empty query shows no results list, only the request-location row.
            if (action.query.isEmpty()) Observable.just(noQuery())
            else repository.searchLocations(action.query)
                .subscribeOn(schedulers.background)
                .map { locations -> results(locations.map { it.locationName }) }
                .onErrorReturnItem(results(emptyList()))
                .toObservable()
        }

        applyRxProcessor<SearchLocationAction.SaveLocation> { action, _ ->
            repository.findLocation(action.location)?.let { saveGeolocationUseCase(it) }
            // identityReducer leaves the state unchanged while the side effect closes the screen.
            // A name missing from the last results saves nothing, but the screen still closes.
            Observable.just(identityReducer<SearchLocationState>())
                .addSideEffect { navigation { closeActivity() } }
        }

        applyRxProcessor<SearchLocationAction.Close> { _, _ ->
            Observable.just(identityReducer<SearchLocationState>())
                .addSideEffect { navigation { closeActivity() } }
        }
    },
)

/**
 * An empty Data list shows no location rows.
 */
private fun noQuery(): (SearchLocationState) -> SearchLocationState = { SearchLocationState.Data(emptyList()) }

/**
 * Keeps the order of the names, so ["A", "B"] gives Data with two LocationItem rows. An empty
 * list, from no matches or from an error, gives NoResults.
 */
private fun results(names: List<String>): (SearchLocationState) -> SearchLocationState = {
    if (names.isEmpty()) SearchLocationState.NoResults
    else SearchLocationState.Data(names.map { SearchLocationListItem.LocationItem(it) })
}
