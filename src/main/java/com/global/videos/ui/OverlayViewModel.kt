package com.global.videos.ui

import androidx.lifecycle.ViewModel
import com.global.guacamole.storage.Preferences

/**
 * The view model of the overlay over a finished video (its reducers are in OverlayViewModelKt). No
 * screen in the tree shows the overlay, so nothing reads it yet.
 */
class OverlayViewModel(private val preferences: Preferences) : ViewModel()
