package com.global.navigation.links

/**
 * What a video link's address is: a backend (BFF) address to resolve, or the stream itself.
 */
enum class UrlType {
    BFF,
    STREAM
}
