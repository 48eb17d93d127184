/*
 * Shows an error message as a snackbar, then reports it as shown by sending SnackbarShownIntent.
 */
package com.global.choose_audience.ui.view

import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHostState

import com.global.choose_audience.ui.model.ManageAudienceIntent

internal suspend fun showSnackbarIfApplicable(
    scaffoldState: ScaffoldState,
    snackbarHostState: SnackbarHostState,
    errorMessage: String,
    onIntent: (ManageAudienceIntent) -> Unit,
) {
    // First dismisses whatever snackbar the scaffold's host is currently showing.
    scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
    snackbarHostState.showSnackbar(message = errorMessage)
    // showSnackbar suspends until the snackbar is dismissed, so this intent is sent only after it
    // closes.
    onIntent(ManageAudienceIntent.SnackbarShownIntent)
}
