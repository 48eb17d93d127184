/*
 * Enumerates the MVI actions for managing audiences: a global toggle carrying isEnabled, a
 * per-audience toggle keyed by audienceId, and three parameterless signals as data objects.
 */
package com.global.choose_audience.ui.model

import com.global.guacamole.mvi3.MviAction

sealed class ManageAudienceAction : MviAction {
    data class OnManageAudienceClick(val isEnabled: Boolean) : ManageAudienceAction()
    data class OnAudienceClick(val audienceId: String, val isEnabled: Boolean) :
        ManageAudienceAction()

    data object InitialAction : ManageAudienceAction()
    data object CloseAction : ManageAudienceAction()
    data object SnackbarShownAction : ManageAudienceAction()
}
