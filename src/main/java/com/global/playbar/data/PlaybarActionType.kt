package com.global.playbar.data

/**
 * What the expanded player's action button does for the stream.
 */
enum class PlaybarActionType {
    NONE,
    SKIP,
    BACK_TO_LIVE,
}
