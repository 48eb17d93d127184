/*
 * Builds state-transition functions over Lce<ManageAudienceState>; each returned lambda takes the
 * previous state and yields Lce.Content, copying the prior content and overriding only the fields
 * it names. A loading or error state therefore becomes content built on ManageAudienceState
 * defaults.
 */
package com.global.choose_audience.ui.model

import com.global.choose_audience.domain.ui.AudienceItem
import com.global.guacamole.mvi3.Lce

internal object ManageAudiencesReducers {
    /**
     * Replaces the three loaded fields together while keeping isNewDesign and
     * needShowErrorSnackBar from the prior content.
     */
    fun data(
        isManageAudienceEnabled: Boolean,
        audiences: List<AudienceItem>,
        activeAudienceLimit: Int,
    ): (Lce<ManageAudienceState>) -> Lce<ManageAudienceState> = { state: Lce<ManageAudienceState> ->
        Lce.Content(
            data = getPreviousContent(state).copy(
                isManageAudienceEnabled = isManageAudienceEnabled,
                audiences = audiences,
                activeAudienceLimit = activeAudienceLimit,
            ),
        )
    }

    /**
     * Swaps only the audience list, so the enabled flag and limit stay as last loaded.
     */
    fun selectedAudienceChanged(
        audiences: List<AudienceItem>,
    ): (Lce<ManageAudienceState>) -> Lce<ManageAudienceState> = { state: Lce<ManageAudienceState> ->
        Lce.Content(
            data = getPreviousContent(state).copy(
                audiences = audiences,
            ),
        )
    }

    /**
     * Raises the snackbar flag; it stays true through other reducers until snackbarShownReducer
     * resets it.
     */
    fun errorMessageReducer(): (Lce<ManageAudienceState>) -> Lce<ManageAudienceState> = { state: Lce<ManageAudienceState> ->
        Lce.Content(
            data = getPreviousContent(state).copy(
                needShowErrorSnackBar = true,
            ),
        )
    }

    /**
     * Clears the snackbar flag without touching audiences or limits.
     */
    fun snackbarShownReducer(): (Lce<ManageAudienceState>) -> Lce<ManageAudienceState> = { state: Lce<ManageAudienceState> ->
        Lce.Content(
            data = getPreviousContent(state).copy(
                needShowErrorSnackBar = false,
            ),
        )
    }

    // Falls back to a default state when there is no loaded content yet
    private fun getPreviousContent(previousContent: Lce<ManageAudienceState>) =
        (previousContent as? Lce.Content)?.data ?: ManageAudienceState()
}
