/*
 * Supplies an installation id stored in the default shared preferences. The id is created once as
 * a random UUID and is then reused on later reads and across launches.
 */
package com.sylerio.guacamole.analytics

import android.content.Context

import androidx.preference.PreferenceManager

import java.util.UUID

import javax.inject.Inject

class InstallationIdProvider @Inject constructor(
    context: Context
) {
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Computed on first access only. apply writes to disk asynchronously but updates the in-memory
     * preferences at once, so the getString below already sees the new value.
     */
    val installationId: String by lazy {
        if (preferences.contains(INSTALLATION_ID).not()) {
            val uuid = UUID.randomUUID()
            preferences.edit().putString(INSTALLATION_ID, uuid.toString()).apply()
        }
        preferences.getString(INSTALLATION_ID, null)!!
    }

    companion object {
        private const val INSTALLATION_ID = "INSTALLATION_ID"
    }
}
