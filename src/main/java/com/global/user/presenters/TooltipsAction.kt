/*
 * Actions of the tooltips screen: read the links, or open "why register".
 */
package com.global.user.presenters

import com.global.guacamole.mvi.MviAction

sealed class TooltipsAction : MviAction {
    object GetLinksAction : TooltipsAction()
    object WhyToRegisterAction : TooltipsAction()
}
