/*
 * Actions that the push opt-in presenter's resolvers map its intents to, one action for each
 * intent.
 */
package com.global.notification.push.optin

import com.global.guacamole.mvi.MviAction

sealed class PushOptInMainAction : MviAction {
    object LoadImageAction : PushOptInMainAction()
    object NotifyMeAction : PushOptInMainAction()
    object MarkScreenDoneAction : PushOptInMainAction()
    object CloseViewAction : PushOptInMainAction()
}
