package com.global.guacamole.playback.streams.identifiers

/**
 * An identifier whose value is a plain string id, such as a video's.
 */
interface StringStreamIdentifier {
    val id: String
}
