package com.global.ui_components.compose

import androidx.compose.ui.graphics.Color

/**
 * Colours that come from the backend as text.
 */
object ColourUtils {
    /**
     * Parses "#RRGGBB" or "#AARRGGBB" (also colour names Android knows); null, blank or malformed
     * text gives default.
     */
    fun String?.parseColour(default: Color): Color {
        if (this.isNullOrBlank()) return default
        return try {
            Color(android.graphics.Color.parseColor(this.trim()))
        } catch (e: IllegalArgumentException) {
            default
        }
    }
}
