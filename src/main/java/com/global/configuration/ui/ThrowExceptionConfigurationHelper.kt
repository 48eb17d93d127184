/*
 * Shows a confirm dialog; its positive button throws an uncaught RuntimeException from the click
 * callback, and cancel just closes the dialog.
 */
package com.global.configuration.ui

import android.app.AlertDialog
import android.content.Context

/**
 * Crashes the app on purpose, to check crash reporting.
 */
object ThrowExceptionConfigurationHelper {

    /**
     * Nothing is thrown until the positive button is tapped.
     */
    fun showThrowExceptionDialog(context: Context) {
        AlertDialog.Builder(context)
            .setTitle("Throw a test exception?")
            .setMessage("The app will crash.")
            .setPositiveButton("Throw") { _, _ -> throw RuntimeException("Test exception from the debug settings") }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
            .show()
    }
}
