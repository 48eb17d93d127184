/*
 * Events from the location search screen: opening it, going back, each edit of the query and a
 * picked name. The presenter resolves each of them to one action.
 */
package com.global.weather_settings.search.ui.presenter

import com.global.guacamole.mvi3.MviIntent

sealed class SearchLocationIntent : MviIntent {
    object Initial : SearchLocationIntent()
    object OnBackPressed : SearchLocationIntent()
    data class OnQueryChanged(val query: String) : SearchLocationIntent()
    data class OnLocationClicked(val location: String) : SearchLocationIntent()
}
