package com.global.configuration.ui

import android.util.Log

/**
 * A Braze log level offered in the debug menu: the level Braze takes and its name in the dialog.
 */
enum class BrazeLogItem(val level: Int, val dialogName: String) {
    INFO(Log.INFO, "Info"),
    VERBOSE(Log.VERBOSE, "Verbose"),
    SUPPRESS(Int.MAX_VALUE, "Suppress (None)")
}
