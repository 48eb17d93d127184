/*
 * Each call creates a new Compose state, starting false, for whether the clear icon shows.
 */
package com.global.debug_menu.impl.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ShowClearIconInitializer : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
