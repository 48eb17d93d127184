/*
 * Intents the push opt-in view sends; the presenter starts with InitialIntent and maps each one to
 * a single action.
 */
package com.global.notification.push.optin

import com.global.guacamole.mvi.MviIntent

sealed class PushOptInMainIntent : MviIntent {
    object InitialIntent : PushOptInMainIntent()
    object NotifyMeIntent : PushOptInMainIntent()
    object PushOptInNotificationScreenDoneIntent : PushOptInMainIntent()
    object CloseViewIntent : PushOptInMainIntent()
}
