package com.global.core.behavioral.lifecycle

import android.content.Intent
import android.os.Bundle

import java.util.LinkedList

/**
 * Keeps the behaviors of one lifecycleable and forwards each lifecycle callback to them, in the
 * order they were added.
 */
class LifecycleBehaviorHelper<T : IBehaviorLifecycleable>(private val lifecycleable: T) {

    private val behaviors = LinkedList<ILifecycleBehavior<T>>()

    fun addBehavior(behavior: ILifecycleBehavior<T>) {
        behaviors.add(behavior)
    }

    fun removeBehavior(behavior: ILifecycleBehavior<T>) {
        behaviors.remove(behavior)
    }

    /**
     * Iterates over a copy, so a behavior may add or remove behaviors from its callback.
     */
    private inline fun forEach(action: (ILifecycleBehavior<T>) -> Unit) {
        behaviors.toList().forEach(action)
    }

    fun onCreate(savedInstanceState: Bundle?) = forEach { it.onCreate(lifecycleable, savedInstanceState) }

    fun onNewIntent(intent: Intent) = forEach { it.onNewIntent(lifecycleable, intent) }

    fun onStart() = forEach { it.onStart(lifecycleable) }

    fun onResume() = forEach { it.onResume(lifecycleable) }

    fun onPause() = forEach { it.onPause(lifecycleable) }

    fun onStop() = forEach { it.onStop(lifecycleable) }

    fun onDestroy() = forEach { it.onDestroy(lifecycleable) }

    fun onSaveInstanceState(state: Bundle) = forEach { it.onSaveInstanceState(lifecycleable, state) }

    fun onRestoreInstanceState(savedInstanceState: Bundle) =
        forEach { it.onRestoreInstanceState(lifecycleable, savedInstanceState) }
}
