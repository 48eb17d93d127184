/*
 * Starts the screen in the loading state and sends the placeholder intent first. It sets up its
 * core with the factory's intent resolvers and close processor.
 */
package com.global.settings.ui.linked_devices

import com.global.guacamole.mvi.BaseMviPresenter
import com.global.guacamole.mvi.Lce
import com.global.guacamole.mvi.MviView

class LinkedDevicesPresenter : BaseMviPresenter<MviView<LinkedDevicesIntent, Lce<LinkedDevicesState>>, Lce<LinkedDevicesState>, LinkedDevicesIntent, LinkedDevicesAction>(
    defaultState = Lce.Loading,
    initialIntent = LinkedDevicesIntent.PlaceHolderIntent,
    buildCore = LinkedDevicesMviCoreFactory().create()
)
