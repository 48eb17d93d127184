/*
 * Compose helpers about the device: a width check against a fixed dp threshold, and a State that
 * tracks whether the hosting lifecycle is resumed. rememberIsActivityActive seeds that State from
 * the current lifecycle state and keeps it updated through an observer, which is removed when the
 * composable leaves the composition or the lifecycle owner changes.
 */
package com.global.ui_components.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

private const val SMALL_DEVICE_WIDTH_DP = 360

/**
 * True on narrow phones (under 360dp wide in the current orientation).
 */
@Composable
fun isSmallDevice(): Boolean = LocalConfiguration.current.screenWidthDp < SMALL_DEVICE_WIDTH_DP

/**
 * Whether the hosting activity is resumed; follows its lifecycle while this is composed.
 */
@Composable
fun rememberIsActivityActive(): State<Boolean> {
    val lifecycleOwner = LocalLifecycleOwner.current
    // remember keeps one State across recompositions; the initial value covers the time before the
    // observer's first event arrives.
    val isActive = remember {
        mutableStateOf(lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
    }
    // Keyed on the owner, so a new owner disposes the old observer and registers on the new one;
    // the State itself is not recreated, and it updates from the events the new owner delivers to
    // its observer.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { owner, _ ->
            isActive.value = owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    return isActive
}
