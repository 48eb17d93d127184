package com.global.guacamole.messages

import io.reactivex.rxjava3.core.Observable

/**
 * One app-wide channel of user messages. Any part of the app posts; the screen in front subscribes
 * to [messagesObservable] while it is resumed and shows each message.
 */
interface IMessageBus {

    /**
     * Whether a screen is listening now. The listener sets it on resume and clears it on pause;
     * messages posted while it is false wait and are delivered to the next subscriber.
     */
    var subscribed: Boolean

    /**
     * The messages to show, each delivered once, in the order they became due.
     */
    val messagesObservable: Observable<Message>

    /**
     * Posts [message], to be delivered after [delayMs] milliseconds (at once for 0).
     */
    fun postMessage(message: Message, delayMs: Long = 0)

    /**
     * Withdraws [message] if it has not been delivered yet; null or an unknown message is ignored.
     */
    fun dismiss(message: Message?)
}
