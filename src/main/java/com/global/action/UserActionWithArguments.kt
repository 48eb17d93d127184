package com.global.action

import com.global.core.analytics.data.PrimaryReferrer

/**
 * A [UserAction] that the page's actions handler fills in before its handler runs: the screen it
 * came from and how many blocks the page shows.
 */
abstract class UserActionWithArguments : UserAction {
    var primaryReferrer: PrimaryReferrer? = null
    var totalVisibleBlocks: Int? = null
}
