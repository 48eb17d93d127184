package com.global.guacamole.types

import com.google.gson.stream.MalformedJsonException
import java.io.IOException

/**
 * Wraps an error of a network call and says what kind it is: CONNECTIVITY when the server could
 * not be reached or did not answer (an IOException in the cause chain), DATA for everything else,
 * such as an HTTP error or a body that could not be read.
 */
class NetworkException(cause: Throwable) : Exception(cause.message, cause) {

    enum class Kind {
        CONNECTIVITY,
        DATA
    }

    val kind: Kind = (cause as? NetworkException)?.kind
        ?: if (generateSequence(cause) { it.cause }.any { it is IOException && it !is MalformedJsonException }) {
            Kind.CONNECTIVITY
        } else {
            Kind.DATA
        }
}
