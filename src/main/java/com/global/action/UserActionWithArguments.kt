package com.global.action

import com.global.core.analytics.data.PrimaryReferrer

/**
 * A user action whose handler needs where it happened: the screen (primary referrer) and how many
 * blocks the page showed. actionType names the handler registered for it.
 */
abstract class UserActionWithArguments(val actionType: String) : UserAction {
    var primaryReferrer: PrimaryReferrer = PrimaryReferrer()
    var totalVisibleBlocks: Int = 0
}
