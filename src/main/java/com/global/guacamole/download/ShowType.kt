package com.global.guacamole.download

/**
 * The kind of show a download belongs to: a podcast, or a radio show's catch-up.
 */
enum class ShowType {
    PODCAST,
    RADIO
}
