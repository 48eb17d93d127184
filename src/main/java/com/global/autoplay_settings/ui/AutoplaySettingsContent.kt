/*
 * Renders the autoplay settings screen as a heading plus one switch row bound to the view model's
 * next-episode flag. State flows from the view model's uiState into the row's checked value. Taps
 * on the row or the switch go back as ToggleNextEpisode intents through sendIntent, and the row
 * holds no state of its own, so what it shows changes only when the view model emits new state.
 * The preview repeats the layout with fixed values and no view model.
 */
package com.global.autoplay_settings.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.global.autoplay_settings.R
import org.koin.androidx.compose.koinViewModel

@Composable
fun AutoplaySettingsContent(
    model: AutoplaySettingsViewModel = koinViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // updates pause while the screen is in the background.
    val state by model.uiState.collectAsStateWithLifecycle()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SettingsHeading(titleRes = R.string.podcast)
        SettingsSwitch(
            textRes = R.string.next_episode,
            checked = state.nextEpisode,
            onIntent = { model.sendIntent(it) }
        )
    }
}

@Composable
fun SettingsHeading(@StringRes titleRes: Int,) {
    Text(
        text = stringResource(id = titleRes),
        modifier = Modifier
            .padding(horizontal = dimensionResource(id = R.dimen.material_edge_padding))
            .padding(
                top = dimensionResource(id = R.dimen.material_top_padding),
                bottom = dimensionResource(id = R.dimen.material_spacing_between_areas),
            ),
        color = MaterialTheme.colors.primary,
    )
}

@Composable
fun SettingsSwitch(
    @StringRes textRes: Int,
    checked: Boolean,
    onIntent: (AutoplaySettingsIntent) -> Unit,
) {
    // Padding comes after height here, so the bottom spacing is taken out of the 56dp rather than
    // added to it.
    val modifier: Modifier = Modifier
        .height(56.dp)
        .fillMaxWidth()
        .padding(bottom = dimensionResource(id = R.dimen.material_spacing_between_areas))
    // The whole row is clickable with no indication, so a tap anywhere toggles the setting without
    // a ripple.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = remember(onIntent, checked) {
                {
                    // The lambda is remembered with checked as a key so it captures the current
                    // value; with checked true a row tap sends ToggleNextEpisode(false).
                    onIntent(AutoplaySettingsIntent.ToggleNextEpisode(!checked))
                }
            }
        )
    ) {
        Text(
            text = stringResource(id = textRes),
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
                .padding(start = dimensionResource(id = R.dimen.material_edge_padding))
        )
        // The Switch passes its requested new value straight through, so it sends the same intent
        // type as a row tap.
        Switch(
            checked = checked,
            onCheckedChange = remember(onIntent) { { onIntent(AutoplaySettingsIntent.ToggleNextEpisode(it)) } },
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(end = dimensionResource(id = R.dimen.material_edge_padding)),
            colors = SwitchDefaults.colors(
                checkedThumbColor = MaterialTheme.colors.primaryVariant
            )
        )
    }
}

/**
 * The preview shows a fixed checked state and a no-op handler, so toggling does nothing.
 */
@Preview
@Composable
fun AutoplaySettingsContentPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SettingsHeading(titleRes = R.string.podcast)
        SettingsSwitch(
            textRes = R.string.next_episode,
            checked = true,
            onIntent = {}
        )
    }
}
