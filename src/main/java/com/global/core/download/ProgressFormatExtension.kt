package com.global.core.download

import androidx.annotation.StringRes

import com.global.guacamole.download.DownloadState

/**
 * Form of getProgressFormat called on the state.
 */
@StringRes
fun DownloadState.getProgressFormat(): Int = getProgressFormat(this)
