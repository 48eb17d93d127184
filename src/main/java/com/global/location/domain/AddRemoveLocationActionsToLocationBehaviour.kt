package com.global.location.domain

import com.global.location.ui.LocationBehaviour

/**
 * Lets the screen's [LocationBehaviour] attach itself while it is started, so [LocationActions]
 * can forward to it.
 */
internal interface AddRemoveLocationActionsToLocationBehaviour {
    fun addLocationBehaviour(behaviour: LocationBehaviour)

    fun removeLocationBehaviour(behaviour: LocationBehaviour)
}
