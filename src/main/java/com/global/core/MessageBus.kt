package com.global.core

import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.messages.Message
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The app's [IMessageBus]. A message becomes due when posted, or after its delay; a due message
 * goes to every current subscriber, or waits in order until the next one subscribes, so a message
 * posted while no screen is resumed (between two activities, say) is still shown once one is.
 * Dismissing a message that is waiting or still delayed drops it.
 */
class MessageBus @Inject constructor() : IMessageBus {

    private val lock = Any()
    private val waiting = ArrayDeque<Message>()
    private val delayed = mutableMapOf<Message, Disposable>()
    private val emitters = mutableListOf<ObservableEmitter<Message>>()

    @Volatile
    override var subscribed: Boolean = false

    override val messagesObservable: Observable<Message> = Observable.create { emitter ->
        synchronized(lock) {
            while (waiting.isNotEmpty()) {
                emitter.onNext(waiting.removeFirst())
            }
            emitters += emitter
        }
        emitter.setCancellable { synchronized(lock) { emitters -= emitter } }
    }

    override fun postMessage(message: Message, delayMs: Long) {
        if (delayMs <= 0) {
            deliver(message)
            return
        }
        synchronized(lock) {
            delayed[message]?.dispose()
            lateinit var timer: Disposable
            timer = Completable.timer(delayMs, TimeUnit.MILLISECONDS, Schedulers.computation())
                .subscribe {
                    synchronized(lock) {
                        if (delayed[message] === timer) {
                            delayed.remove(message)
                            deliver(message)
                        }
                    }
                }
            delayed[message] = timer
        }
    }

    override fun dismiss(message: Message?) {
        if (message == null) return
        synchronized(lock) {
            delayed.remove(message)?.dispose()
            waiting.remove(message)
        }
    }

    private fun deliver(message: Message) {
        synchronized(lock) {
            if (emitters.isEmpty()) {
                waiting.addLast(message)
            } else {
                emitters.toList().forEach { it.onNext(message) }
            }
        }
    }
}
