// Stand-in for the Sourcepoint CMP SDK, which the registry does not serve: what the user did in a
// consent view, with the label of its button.
package com.sourcepoint.cmplibrary.model.exposed

enum class ActionType(val label: String) {
    ACCEPT_ALL("Accept all"),
    REJECT_ALL("Reject all"),
    SHOW_OPTIONS("Options"),
    PM_DISMISS("Back")
}
