package com.global.guacamole.playback.streams.identifiers

import com.global.guacamole.playback.streams.StreamType
import java.io.Serializable

/**
 * Names what is played: a stream type and the value that picks the stream within it (a brand, a
 * stream model, a video id). Two identifiers are equal when their class, type and value are, so
 * they can key caches of player models.
 */
open class StreamIdentifier<out T : Serializable?>(
    val streamType: StreamType,
    val id_2: T?
) : Serializable {

    @Suppress("UNCHECKED_CAST")
    open val id: T
        get() = id_2 as T

    override fun equals(other: Any?): Boolean =
        other != null && other.javaClass == javaClass && other is StreamIdentifier<*> &&
            streamType == other.streamType && id_2 == other.id_2

    override fun hashCode(): Int = 31 * streamType.hashCode() + (id_2?.hashCode() ?: 0)

    override fun toString(): String = "${javaClass.simpleName}($streamType, $id_2)"

    companion object {
        /**
         * Nothing is playing.
         */
        @JvmField
        val NONE: StreamIdentifier<Serializable> = StreamIdentifier(StreamType.NONE, null)
    }
}
