package com.sylerio.guacamole.behaviors.navigation

import com.global.guacamole.data.bff.navigation.Link

/**
 * Builds the intent of the activity a link opens; null when the link opens no activity.
 */
interface ActivityIntentFactory {
    fun <T : Link> createIntent(link: T): IntentWrapper?
}
