/*
 * Runs a QR-code screen as an MVI loop: each intent from the view resolves to one action, and each
 * action's processor turns it into a state change through NotificationQRReducers. A
 * FetchQRCodeIntent passes its dimension to the interactor, which builds the bitmap on the
 * background scheduler. A click switches the interactor's notification type and returns the screen
 * to the generating state. Switching must happen before the next fetch, because both the code and
 * its title come from the interactor's current type.
 */
package com.global.settings.qrcode

import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.mvi.BaseMviPresenter
import com.global.guacamole.mvi.MviView
import com.global.guacamole.mvi.applyRxProcessor
import com.global.guacamole.mvi.applySequentialProcessor
import com.global.guacamole.utils.rx3.toRx2Scheduler

class NotificationQRPresenter(
    interactor: NotificationQRInteractor,
    schedulers: SchedulerProvider
) :
    BaseMviPresenter<MviView<NotificationQRIntent, NotificationQRState>, NotificationQRState, NotificationQRIntent, NotificationQRAction>(
        defaultState = NotificationQRState.DEFAULT_STATE,
        initialIntent = NotificationQRIntent.InitialIntent,
        buildCore = {
            registerIntentResolvers {
                resolver<NotificationQRIntent.InitialIntent> { _ ->
                    NotificationQRAction.SetGeneratingAction
                }
                resolver<NotificationQRIntent.FetchQRCodeIntent> { intent ->
                    NotificationQRAction.GenerateQRCodeAction(intent.dimension)
                }
                resolver<NotificationQRIntent.QRCodeClickedIntent> { _ ->
                    NotificationQRAction.SwitchQRCodeAction
                }
            }

            applySequentialProcessor<NotificationQRAction.SetGeneratingAction> {
                NotificationQRReducers.sequentialProcessor(it)
            }

            // The next kind of notification; the view then asks for its code.
            applySequentialProcessor<NotificationQRAction.SwitchQRCodeAction> {
                interactor.switchNotificationType()
                // Reuses the SetGeneratingAction reducer, so a switch ends in the same state as
                // the screen's start.
                NotificationQRReducers.sequentialProcessor(NotificationQRAction.SetGeneratingAction)
            }

            applyRxProcessor<NotificationQRAction.GenerateQRCodeAction> { action, _ ->
                interactor.createQRCode(action.dimension)
                    .map {
                        // The title is read only once the bitmap arrives; a null notification type
                        // gives an empty title.
                        val title = interactor.notificationType?.title ?: ""
                        NotificationQRReducers.setBitmap(title = title, bitmap = it)
                    }
                    .onErrorReturn {
                        // A failure from createQRCode becomes an error state rather than an error
                        // in the stream.
                        NotificationQRReducers.errorBitmap()
                    }
                    .subscribeOn(schedulers.background.toRx2Scheduler())
                    .observeOn(schedulers.main.toRx2Scheduler())
            }
        }
    )
