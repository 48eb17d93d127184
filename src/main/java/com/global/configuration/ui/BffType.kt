package com.global.configuration.ui

/**
 * Which BFF the endpoint dialog changes.
 */
enum class BffType {
    MOBILE, CAR
}

/**
 * A row of the endpoint dialog.
 */
data class UrlItem(val name: String, val url: String)
