/*
 * Provides the current NavController through composition; reading it with no provider above throws
 * an IllegalStateException.
 */
package com.global.account_access.ui.utils

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavController

val LocalNavController = staticCompositionLocalOf<NavController> {
        error("No NavController found!")
    }
