/*
 * Holds an internal composable lambda that renders nothing.
 */
package com.global.ui_components.view

import androidx.compose.runtime.Composable

@Suppress("ObjectPropertyNaming")
internal val `lambda-1`: @Composable () -> Unit = { }
