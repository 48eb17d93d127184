/*
 * Renders the debug feature-flag menu and turns every user action into a FeatureFlagsMenuIntent
 * passed to onIntent; it changes no flag itself. Flag data comes only from viewState, while the
 * search text and the clear icon's visibility are local UI state held with remember. The list and
 * the Apply button appear only once viewState holds Lce.Content; until then a spinner sits under
 * the search row. FeatureCard draws one flag and sends its intents through the same onIntent.
 */
package com.global.debug_menu.impl.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.global.debug_menu.impl.R
import com.global.debug_menu.impl.domain.FeatureFlagMenuItem
import com.global.design_system.theme.DesignSystemTheme
import com.global.guacamole.mvi3.Lce

/**
 * The flag menu: a search field, Reset, the list of flags and, while changes are pending, Apply.
 */
@Composable
internal fun FeatureFlagsContent(
    viewState: MutableState<Lce<FeatureFlagsMenuState>>,
    onIntent: (FeatureFlagsMenuIntent) -> Unit,
) {
    // Both values are remembered, so typing survives recomposition; remember does not keep them
    // across a configuration change or after this composable leaves the composition.
    val searchTerm = remember { SearchTermInitializer() }
    val showClearIcon = remember { ShowClearIconInitializer() }
    DesignSystemTheme {
        Column(modifier = Modifier.fillMaxSize()) {
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(8.dp)) {
                // Each keystroke stores the new text, shows the clear icon only for non-empty text
                // (typing "a" shows it, deleting back to "" hides it) and sends SearchIntent with
                // the whole new text rather than the change.
                TextField(
                    value = searchTerm.value,
                    onValueChange = {
                        searchTerm.value = it
                        showClearIcon.value = it.isNotEmpty()
                        onIntent(FeatureFlagsMenuIntent.SearchIntent(it))
                    },
                    placeholder = FeatureFlagsMenuSlots.searchPlaceholder,
                    leadingIcon = FeatureFlagsMenuSlots.searchIcon,
                    trailingIcon = if (showClearIcon.value) {
                        {
                            // The icon is hidden first; then, on each tap, the action built from
                            // onIntent and searchTerm is created and invoked in one step.
                            IconButton(onClick = {
                                showClearIcon.value = false
                                SearchBarClearAction(onIntent, searchTerm)()
                            }, content = FeatureFlagsMenuSlots.clearIcon)
                        }
                    } else null,
                    singleLine = true,
                    modifier = Modifier.weight(1f),
                )
                Button(
                    onClick = { onIntent(FeatureFlagsMenuIntent.ResetIntent) },
                    modifier = Modifier.padding(start = 8.dp),
                    content = FeatureFlagsMenuSlots.resetLabel,
                )
            }
            // Reading viewState.value here subscribes this composable to it, so each new Lce value
            // redraws the screen; every state other than Content falls to the spinner branch.
            when (val state = viewState.value) {
                is Lce.Content -> {
                    // Weight 1 gives the list only the height left after the search row and the
                    // Apply button, so a long list scrolls instead of pushing the button off
                    // screen.
                    LazyColumn(modifier = Modifier.weight(1f), content = FeatureFlagsListContent(state, onIntent))
                    if (state.data.showApplyButton) {
                        Button(
                            onClick = ApplyChangesBottomSheetAction(onIntent),
                            modifier = Modifier.fillMaxWidth().padding(8.dp),
                        ) { Text(text = stringResource(R.string.apply_changes)) }
                    }
                }
                else -> CircularProgressIndicator(modifier = Modifier.padding(16.dp))
            }
        }
    }
}

/**
 * One flag: its name, key and description, its source (tap to switch between remote and local)
 * and its value, which only a local flag lets the user toggle.
 */
@Composable
internal fun FeatureCard(item: FeatureFlagMenuItem, onIntent: (FeatureFlagsMenuIntent) -> Unit) {
    Card(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 4.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(8.dp)) {
            Column(modifier = Modifier.weight(1f)) {
                Text(text = item.name)
                Text(text = item.key)
                Text(text = item.description)
            }
            TextButton(onClick = { onIntent(FeatureFlagsMenuIntent.ChangeSourceIntent(item)) }) {
                Text(text = stringResource(if (item.isLocalSource) R.string.local_source else R.string.remote_source))
            }
            // The switch is controlled: its position comes only from item.isEnabled and the new
            // checked value is dropped, so it moves only when the state delivers an updated item.
            // Remote-source flags show their value but cannot be toggled.
            Switch(
                checked = item.isEnabled,
                enabled = item.isLocalSource,
                onCheckedChange = { onIntent(FeatureFlagsMenuIntent.ToggleFeatureIntent(item)) },
            )
        }
    }
}
