/*
 * Each call creates a new Compose state holding an empty search term.
 */
package com.global.debug_menu.impl.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object SearchTermInitializer : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
