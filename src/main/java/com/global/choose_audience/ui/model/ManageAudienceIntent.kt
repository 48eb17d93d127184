/*
 * Lists the MVI intents for managing audiences, matching ManageAudienceAction case for case: the
 * same two toggle payloads and three parameterless data-object signals.
 */
package com.global.choose_audience.ui.model

import com.global.guacamole.mvi3.MviIntent

sealed class ManageAudienceIntent : MviIntent {
    data class OnManageAudienceClick(val isEnabled: Boolean) : ManageAudienceIntent()
    data class OnAudienceClick(val audienceId: String, val isEnabled: Boolean) :
        ManageAudienceIntent()

    data object InitialIntent : ManageAudienceIntent()
    data object CloseIntent : ManageAudienceIntent()
    data object SnackbarShownIntent : ManageAudienceIntent()
}
