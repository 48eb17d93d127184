package com.global.guacamole.utils.stream

import java8.util.stream.Stream
import java8.util.stream.StreamSupport

/**
 * Java 8 streams over collections on every API level, through streamsupport.
 */
object StreamUtils {
    /**
     * A sequential stream of the collection's items in iteration order.
     */
    @JvmStatic
    fun <T> stream(collection: Collection<T>): Stream<T> = StreamSupport.stream(collection)

    /**
     * A sequential stream of the iterable's items in iteration order.
     */
    @JvmStatic
    fun <T> stream(iterable: Iterable<T>): Stream<T> = StreamSupport.stream(iterable.toList())
}
