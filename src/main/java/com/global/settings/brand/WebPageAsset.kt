package com.global.settings.brand

/**
 * A legal page of the brand settings list: its label and address.
 */
data class WebPageAsset(val name: String, val url: String) {
    companion object {
        val EMPTY = WebPageAsset("", "")
    }
}
