/*
 * Lets a user pick a Braze log level from a single-choice dialog, applies it to BrazeLogger and
 * saves it in the DataStore taken from Koin's root scope. showLoggingDialog reads the saved level
 * to preselect an entry. A tap goes through setBrazeLogLevel, which updates the logger first and
 * then writes the preference.
 */
package com.global.configuration.ui

import android.app.AlertDialog
import android.content.Context
import com.braze.support.BrazeLogger
import com.global.guacamole.storage.DataStore
import com.global.logger.api.android_logger.Logger
import org.koin.core.error.MissingPropertyException
import org.koin.java.KoinJavaComponent

object BrazeLoggingHelper {

    private const val BRAZE_LOGGING_KEY = "BRAZE_LOGGING_KEY"

    val LOG = Logger.FACTORY.create(BrazeLoggingHelper::class)

    fun showLoggingDialog(context: Context) {
        val prefs = KoinJavaComponent.getKoin().scopeRegistry.rootScope.get<Lazy<DataStore>>()
        val indexToGuacamoleLogItem = mapOf(
            0 to BrazeLogItem.INFO,
            1 to BrazeLogItem.VERBOSE,
            2 to BrazeLogItem.SUPPRESS
        )
        // A stored level of 4 is assumed when nothing has been saved; the entry whose level
        // matches is preselected, and if none matches the first entry (index 0) is chosen.
        val currentGuacamoleLog = prefs.value.get(BRAZE_LOGGING_KEY, 4)
        val currentIndex = indexToGuacamoleLogItem.entries.firstOrNull {
            it.value.level == currentGuacamoleLog
        }?.key ?: 0

        // Labels keep the map's insertion order, so a list position equals the map key looked up
        // in the click handler.
        val indexToGuacamoleLogItemKeys = indexToGuacamoleLogItem.values.map { it.dialogName }
        AlertDialog.Builder(context).run {
            setTitle("Select Braze logging:")
            // A tap applies and saves that entry's level and closes the dialog; an index missing
            // from the map throws MissingPropertyException instead.
            setSingleChoiceItems(
                indexToGuacamoleLogItemKeys.toTypedArray(), currentIndex
            ) { dialog, which ->
                indexToGuacamoleLogItem[which]?.let { item ->
                            setBrazeLogLevel(prefs, item.level)
                            dialog.dismiss()
                        }
                    ?: throw MissingPropertyException("Unable to find option for: $which")
            }
            create().show()
        }
    }

    fun updateBrazeLogLevel() {
    }

    private fun updateAppboy(logLevel: Int) {
        BrazeLogger.logLevel = logLevel

        // Only 2, 4 and Int.MAX_VALUE get a readable name in the debug log; any other level is
        // still applied but logged as Unknown.
        val logLevelName = when (logLevel) {
            2 -> "Verbose"
            4 -> "Info"
            Int.MAX_VALUE -> "Suppress (None)"
            else -> "Unknown"
        }

        LOG.d("Appboy logging: $logLevelName")
    }

    private fun setBrazeLogLevel(prefs: Lazy<DataStore>, logLevel: Int) {
        updateAppboy(logLevel)
        prefs.value.put(BRAZE_LOGGING_KEY, logLevel)
    }
}
