/*
 * Each factory returns a function from one SettingsState to the next, built with copy so that only
 * the named fields change and the old state is never modified. Callers apply these functions to
 * the current state. loading and stopLoading set the loading flag, and the others fold in loaded
 * data or a single setting.
 */
package com.global.settings.ui

import com.global.guacamole.data.signin.SignInLinksDTO

/**
 * Reducers for a settings screen.
 */
internal object SettingsReducers {
    fun stopLoading(): (SettingsState) -> SettingsState = { state -> state.copy(loading = false) }

    /**
     * Identity function: it returns the same state instance unchanged.
     */
    fun emptyReducer(): (SettingsState) -> SettingsState = { state -> state }

    /**
     * Copies only stationItems and alexaStatus and leaves loading as it was.
     */
    fun data(initialSettingsData: InitialSettingsData): (SettingsState) -> SettingsState = { state ->
        state.copy(
            stationItems = initialSettingsData.stationItems,
            alexaStatus = initialSettingsData.alexaStatus
        )
    }
    /**
     * A null links argument overwrites any links already in the state.
     */
    fun generalSettings(
        userConsentEnabled: Boolean,
        links: SignInLinksDTO?,
        downloadOverMeteredNetwork: Boolean
    ): (SettingsState) -> SettingsState =
        { state ->
            state.copy(
                links = links,
                userConsentEnabled = userConsentEnabled,
                downloadOverMeteredNetwork = downloadOverMeteredNetwork
            )
        }

    /**
     * For example, false yields a copy with downloadOverMeteredNetwork false and every other field
     * kept.
     */
    fun downloadOverMeteredNetwork(value: Boolean): (SettingsState) -> SettingsState = { state ->
        state.copy(downloadOverMeteredNetwork = value)
    }

    fun loading(): (SettingsState) -> SettingsState = { state ->
        state.copy(
            loading = true
        )
    }
}
