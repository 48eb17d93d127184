package com.global.layout.views.page.item

/**
 * A flag shown on an item of a block; value is the backend's name of it.
 */
enum class FlagType(val value: String) {
    LIVE("live"),
    BREAKING_NEWS("breaking_news"),
    EXCLUSIVE("exclusive"),
    UNKNOWN("unknown");

    companion object {
        fun fromString(value: String): FlagType = entries.firstOrNull { it.value == value } ?: UNKNOWN
    }
}
