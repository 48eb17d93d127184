/*
 * Closed set of user intents the linked-devices screen emits, including back presses.
 */
package com.global.settings.ui.linked_devices

import com.global.guacamole.mvi.MviIntent

sealed class LinkedDevicesIntent : MviIntent {
    object PlaceHolderIntent : LinkedDevicesIntent()
    object BackPressedIntent : LinkedDevicesIntent()
}
