/*
 * Intents of the tooltips screen, one per action: read links, tap "why register".
 */
package com.global.user.presenters

import com.global.guacamole.mvi.MviIntent

sealed class TooltipsIntent : MviIntent {
    object GetLinksIntent : TooltipsIntent()
    object WhyToRegisterIntent : TooltipsIntent()
}
