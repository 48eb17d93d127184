/*
 * Location search screen states as an MVI state: Initial and NoResults carry nothing, while Data
 * carries the list items to show.
 */
package com.global.weather_settings.search.ui.presenter

import com.global.guacamole.mvi3.MviState
import com.global.weather_settings.search.domain.SearchLocationListItem

sealed class SearchLocationState : MviState {
    object Initial : SearchLocationState()
    object NoResults : SearchLocationState()
    data class Data(val listItems: List<SearchLocationListItem>) : SearchLocationState()
}
