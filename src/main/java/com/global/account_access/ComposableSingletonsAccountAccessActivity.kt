package com.global.account_access

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.global.account_access.ui.registration.RegistrationScreen

// Content of the registration navigation destination.
val lambda1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    RegistrationScreen()
}
