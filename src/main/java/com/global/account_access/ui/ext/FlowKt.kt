/*
 * Lets a composable collect a Flow only while its lifecycle is at least the given state, which is
 * STARTED by default.
 */
package com.global.account_access.ui.ext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

@Composable
fun <T> Flow<T>.collectWithLifecycle(
    owner: LifecycleOwner = LocalLifecycleOwner.current,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    collector: suspend (T) -> Unit
) {

    // Keyed on both the flow and the owner, so a change to either cancels the running collection
    // and starts a new one.
    LaunchedEffect(this, owner) {

        owner.lifecycle.repeatOnLifecycle(state) {

            collect { value ->
                collector(value)
            }
        }
    }
}
