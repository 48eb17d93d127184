/*
 * Creates an UpcomingTracksTracker through its no-argument constructor, ignoring the scope and
 * parameters.
 */
package com.sylerio.guacamole

import com.global.myradio.models.UpcomingTracksTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val upcomingTracksTrackerDefinition: Function2<Scope, ParametersHolder, UpcomingTracksTracker> = { _, _ ->
    UpcomingTracksTracker()
}
