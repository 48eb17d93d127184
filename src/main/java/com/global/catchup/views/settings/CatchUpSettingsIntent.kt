/*
 * The settings screen's intents and actions. The initial intent loads the followed shows, and a
 * switch click carries the show id and the switch's new value to the action that stores it.
 */
package com.global.catchup.views.settings

import com.global.db.dao.catchup.CatchupShowSummary
import com.global.guacamole.mvi3.MviAction
import com.global.guacamole.mvi3.MviIntent
import com.global.guacamole.mvi3.MviState

sealed class CatchUpSettingsIntent : MviIntent {
    object InitialIntent : CatchUpSettingsIntent()
    data class AutodownloadToggled(val showId: String, val enabled: Boolean) : CatchUpSettingsIntent()
}

sealed class CatchUpSettingsAction : MviAction {
    object LoadShowsAction : CatchUpSettingsAction()
    data class SetAutodownloadAction(val showId: String, val enabled: Boolean) : CatchUpSettingsAction()
}

/** The followed shows, by title, with their auto-download switches. */
data class CatchUpSettingsState(val shows: List<CatchupShowSummary> = emptyList()) : MviState
