package com.global.core.behavioral.lifecycle

import android.content.Intent
import android.os.Bundle

/**
 * A piece of behavior that follows the lifecycle of the [IBehaviorLifecycleable] it is attached
 * to. Every callback does nothing unless overridden.
 */
interface ILifecycleBehavior<in T : IBehaviorLifecycleable> {
    fun onBehaviorAttached(lifecycleable: T) {}
    fun onBehaviorDetached(lifecycleable: T) {}
    fun onCreate(lifecycleable: T, savedInstanceState: Bundle?) {}
    fun onNewIntent(lifecycleable: T, intent: Intent) {}
    fun onStart(lifecycleable: T) {}
    fun onResume(lifecycleable: T) {}
    fun onPause(lifecycleable: T) {}
    fun onStop(lifecycleable: T) {}
    fun onDestroy(lifecycleable: T) {}
    fun onSaveInstanceState(lifecycleable: T, instanceState: Bundle) {}
    fun onRestoreInstanceState(lifecycleable: T, savedInstanceState: Bundle) {}
}
