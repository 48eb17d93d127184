/*
 * Returns a function that sets up a given core. It maps each of two intents to an action, then
 * registers an Rx processor that handles the close action.
 */
package com.global.settings.ui.linked_devices

import com.global.guacamole.mvi.Lce
import com.global.guacamole.mvi.MviCore
import com.global.guacamole.mvi.addSideEffect
import com.global.guacamole.mvi.identityReducer
import io.reactivex.Observable

class LinkedDevicesMviCoreFactory {

    fun create(): (MviCore<Lce<LinkedDevicesState>, LinkedDevicesIntent, LinkedDevicesAction>) -> Unit =
        { core ->

            core.registerIntentResolvers {

                // Maps the placeholder intent, which the presenter sends as its initial intent, to
                // the placeholder action.
                core.resolver { _: LinkedDevicesIntent.PlaceHolderIntent ->
                    LinkedDevicesAction.PlaceHolderAction
                }

                // Back presses resolve to the close action, which the processor registered below
                // handles.
                core.resolver { _: LinkedDevicesIntent.BackPressedIntent ->
                    LinkedDevicesAction.CloseActivityAction
                }
            }

            // Leaves the state unchanged and closes the screen as a side effect
            val sideEffect: (LinkedDevicesAction.CloseActivityAction, Lce<LinkedDevicesState>) ->
            Observable<(Lce<LinkedDevicesState>) -> Lce<LinkedDevicesState>> =
                { _, _ ->

                    Observable
                            .just(identityReducer<LinkedDevicesState>())
                            .addSideEffect { navigation { closeActivity() } }
                }

            core.applyRxProcessor(sideEffect)
        }

}
