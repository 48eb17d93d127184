package com.global.navigation.links

import com.global.guacamole.data.bff.navigation.Link
import java.io.Serializable

/**
 * A live station, "/live/{brandId}". The brand hub selects and plays that station.
 */
class LiveLink(val liveHref: String = "") : Link(liveHref), Serializable
