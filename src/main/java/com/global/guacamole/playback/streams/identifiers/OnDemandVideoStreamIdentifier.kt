/*
 * Identifies an on-demand video stream by its string id, carrying its title and url.
 */
package com.global.guacamole.playback.streams.identifiers

import com.global.guacamole.playback.streams.StreamType
import java.io.Serializable

class OnDemandVideoStreamIdentifier(override val id: String, val title: String, val url: String) : StreamIdentifier<Serializable>(StreamType.ON_DEMAND_VIDEO, id), StringStreamIdentifier
