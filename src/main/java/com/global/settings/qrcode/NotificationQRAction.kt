/*
 * The actions of the notification QR screen: mark a code as being made, make a code of a given
 * size, switch to the next kind.
 */
package com.global.settings.qrcode

import com.global.guacamole.mvi.MviAction

sealed class NotificationQRAction : MviAction {
    object SetGeneratingAction : NotificationQRAction()
    data class GenerateQRCodeAction(val dimension: Int) : NotificationQRAction()
    object SwitchQRCodeAction : NotificationQRAction()
}
