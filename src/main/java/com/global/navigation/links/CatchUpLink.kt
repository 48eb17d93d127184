package com.global.navigation.links

import com.global.guacamole.data.bff.navigation.Link
import java.io.Serializable

/**
 * The catch-up schedules of all brands ("Schedules & Catch-up"); it carries no data.
 */
class CatchUpLink : Link(), Serializable
