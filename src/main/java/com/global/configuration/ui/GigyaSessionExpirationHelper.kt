/*
 * Stores the chosen sign-in session expiry in the DataStore taken from Koin. It also offers a
 * single-choice dialog that writes a new choice. getSessionExpiration reads the stored value on
 * every call, so a change applies to the next read.
 */
package com.global.configuration.ui

import android.app.AlertDialog
import android.content.Context
import com.global.guacamole.storage.DataStore
import org.koin.java.KoinJavaComponent

/**
 * The sign-in session expiry, in seconds, chosen in the debug settings. The default leaves the
 * expiry to the server.
 */
object GigyaSessionExpirationHelper {

    private const val GIGYA_SESSION_EXPIRATION_KEY = "GIGYA_SESSION_EXPIRATION_KEY"

    const val DEFAULT_SESSION_EXPIRATION = -2

    /**
     * Pairs each dialog label with the stored value; the list order sets the order of the dialog
     * rows and maps a row index back to a value.
     */
    private val options = listOf(
        "Server default" to DEFAULT_SESSION_EXPIRATION,
        "1 minute" to 60,
        "5 minutes" to 300,
        "1 hour" to 3600,
        "Until sign out" to -1
    )

    /**
     * When nothing has been stored, the default value is returned.
     */
    fun getSessionExpiration(): Int =
        KoinJavaComponent.getKoin().get<Lazy<DataStore>>().value
            .get(GIGYA_SESSION_EXPIRATION_KEY, DEFAULT_SESSION_EXPIRATION)

    fun showChangeSessionExpirationDialog(context: Context) {
        val dataStore = KoinJavaComponent.getKoin().get<Lazy<DataStore>>()
        // A stored value that matches no option gives -1 from indexOfFirst, which is raised to 0,
        // so the first row, "Server default", is shown as checked.
        val current = options.indexOfFirst { it.second == getSessionExpiration() }.coerceAtLeast(0)
        AlertDialog.Builder(context)
            .setTitle("Sign-in session expiration:")
            .setSingleChoiceItems(options.map { it.first }.toTypedArray(), current) { dialog, which ->
                dataStore.value.put(GIGYA_SESSION_EXPIRATION_KEY, options[which].second)
                // The choice is stored as soon as a row is tapped, and the dialog closes with no
                // confirm button.
                dialog.dismiss()
            }
            .create()
            .show()
    }
}
