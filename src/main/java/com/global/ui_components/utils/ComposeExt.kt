/*
 * Conditional modifier helpers that append a composable-built modifier only when a flag holds or a
 * value is non-null, plus a one-shot focus request.
 */
package com.global.ui_components.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester

fun Modifier.thenAddIf(
    condition: Boolean,
    modifier: @Composable Modifier.() -> Modifier
): Modifier = composed { if (condition) then(modifier(Modifier)) else this }

fun <T> Modifier.thenIfNotNull(
    argument: T?,
    modifier: @Composable Modifier.(T) -> Modifier
): Modifier = composed { argument?.let { arg -> then(modifier(Modifier, arg)) } ?: this }

@Composable
fun FocusRequester.RequestWithLaunch() {
    // Keying on Unit runs the focus request once when this enters composition, not again on
    // recomposition.
    LaunchedEffect(Unit) {
        requestFocus()
    }
}
