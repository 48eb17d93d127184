@file:JvmName("FeatureFlagsMenuPresenterKt")

package com.global.debug_menu.impl.ui

import com.global.guacamole.mvi3.Lce

// Last loaded content, or an empty state when nothing has been loaded yet
internal val Lce<FeatureFlagsMenuState>.previousContent: FeatureFlagsMenuState
    get() = (this as? Lce.Content)?.data ?: FeatureFlagsMenuState()
