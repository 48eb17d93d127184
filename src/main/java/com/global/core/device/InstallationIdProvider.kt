/*
 * Supplies an installation identifier: a random UUID saved to the injected DataStore only if
 * absent, then read back.
 */
package com.global.core.device

import com.global.guacamole.storage.DataStore

import java.util.UUID

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class InstallationIdProvider : KoinComponent {

    companion object {

        internal const val KEY = "INSTALLATION_ID"

    }

    private val dataStore: DataStore by inject()

    /**
     * Lazy, so the store is queried once per instance.
     */
    val installationId: String by lazy {
        if (!dataStore.contains(KEY)) {
            dataStore.put(KEY, UUID.randomUUID().toString())
        }
        dataStore[KEY, ""]
    }

}
