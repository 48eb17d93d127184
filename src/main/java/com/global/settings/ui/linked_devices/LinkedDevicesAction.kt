/*
 * Closed set of two actions for the linked-devices screen, including closing the activity.
 */
package com.global.settings.ui.linked_devices

import com.global.guacamole.mvi.MviAction

sealed class LinkedDevicesAction : MviAction {
    object PlaceHolderAction : LinkedDevicesAction()
    object CloseActivityAction : LinkedDevicesAction()
}
