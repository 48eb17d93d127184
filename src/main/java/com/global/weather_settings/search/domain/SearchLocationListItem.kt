/*
 * Rows of the location search list: a found place's name, or the request-location row.
 */
package com.global.weather_settings.search.domain

sealed class SearchLocationListItem {
    data class LocationItem(val location: String) : SearchLocationListItem()
    object RequestLocation : SearchLocationListItem()
}
