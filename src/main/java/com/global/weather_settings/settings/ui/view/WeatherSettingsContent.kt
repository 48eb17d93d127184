/*
 * Renders the weather settings screen in Compose from a presenter state, drawing one row per menu
 * item and reporting every user action back through onIntent. WeatherSettingsContent reads the
 * current state and draws only when it is Data. ShowMenuItems wraps the menu in AppTheme,
 * registers the back handler and hands each item to a draw function chosen by its type. The rows
 * never change what they display themselves: the radio selection, switch position and location
 * text change only when a new state arrives from the presenter.
 */
package com.global.weather_settings.settings.ui.view

import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.global.guacamole.data.temperatureunit.TemperatureUnit
import com.global.ui_components.compose.AppTheme
import com.global.ui_components.compose.isAnySizeTablet
import com.global.weather_settings.R
import com.global.weather_settings.settings.domain.WeatherSettingsMenuItem
import com.global.weather_settings.settings.ui.presenter.WeatherSettingsIntent
import com.global.weather_settings.settings.ui.presenter.WeatherSettingsState

@Composable
fun WeatherSettingsContent(
    state: State<WeatherSettingsState>,
    onIntent: (WeatherSettingsIntent) -> Unit,
) {
    // Any state other than Data renders nothing at all, so the screen stays blank until a Data
    // state is supplied.
    when (val s = state.value) {
        is WeatherSettingsState.Data -> ShowMenuItems(s.menuItems, onIntent)
        else -> {}
    }
}

@Composable
private fun ShowMenuItems(
    menuItems: List<WeatherSettingsMenuItem>,
    onIntent: (WeatherSettingsIntent) -> Unit,
) {
    // Side padding depends on device class: 32dp on each side for any tablet size, 16dp otherwise.
    val horizontalPadding = if (isAnySizeTablet()) 32.dp else 16.dp
    AppTheme {
        // The handler is registered only while the menu is composed, and it sends the back press
        // to the presenter as OnBackPressed instead of leaving it to the default back handling.
        BackHandler { onIntent(WeatherSettingsIntent.OnBackPressed) }
        Column(
            modifier = Modifier.padding(horizontal = horizontalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            // Items are drawn in exactly the order of the list, so section titles appear wherever
            // the presenter puts them; item types not matched below are skipped without drawing
            // anything.
            for (item in menuItems) {
                when (item) {
                    is WeatherSettingsMenuItem.SectionTitle -> {
                        DrawSectionTitle(item.stringRes)
                    }
                    is WeatherSettingsMenuItem.TemperatureUnitSelector -> {
                        DrawTemperatureUnitSelectorItem(item.currentTemperatureUnit, onIntent)
                    }
                    is WeatherSettingsMenuItem.AutoLocation -> {
                        DrawAutoLocationSwitchItem(item.isEnabled, onIntent)
                    }
                    is WeatherSettingsMenuItem.SearchLocation -> {
                        DrawSearchLocationItem(item.weatherBlockLocation, onIntent)
                    }
                    else -> {}
                }
            }
        }
    }
}

@Composable
private fun DrawSectionTitle(@StringRes stringId: Int, modifier: Modifier = Modifier) {
    // The dimension's numeric value is reused as sp, so a 16dp resource becomes 16.sp and scales
    // with the user's font size setting.
    Text(
        text = stringResource(id = stringId),
        modifier = modifier,
        color = colorResource(id = R.color.black),
        fontSize = dimensionResource(id = R.dimen.dog_text_size).value.sp,
    )
}

@Composable
private fun DrawTemperatureUnitSelectorItem(
    unit: TemperatureUnit,
    onIntent: (WeatherSettingsIntent) -> Unit
) {
    // Builds one option per TemperatureUnit constant, in declaration order. Inside this lambda,
    // unit is the constant being mapped and shadows the function parameter, which is used again
    // after the map. The when has no else branch, so it must keep one branch per constant.
    val options = TemperatureUnit.values().map { unit ->
        when (unit) {
            TemperatureUnit.CELSIUS -> {
                RadioButtonOption(stringResource(id = R.string.celsius), TemperatureUnit.CELSIUS)
            }
            TemperatureUnit.FAHRENHEIT -> {
                RadioButtonOption(stringResource(id = R.string.fahrenheit), TemperatureUnit.FAHRENHEIT)
            }
        }
    }
    // Falls back to the first option when the current unit has no matching option
    val selectedOption = options.firstOrNull { it.temperatureUnit == unit } ?: options[0]

    Column(
        modifier = Modifier.padding(bottom = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The row and the radio button send the same ChangeTemperatureUnit intent. The checked
        // mark follows selectedOption only, so a tap has no visible effect until the presenter
        // returns a state with the new unit.
        options.forEach { option ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .selectable(
                        selected = (option == selectedOption),
                        onClick = {
                            onIntent(WeatherSettingsIntent.ChangeTemperatureUnit(option.temperatureUnit))
                        }
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Text(
                    text = option.text,
                    color = colorResource(id = R.color.element_slate),
                    fontSize = dimensionResource(id = R.dimen.dog_text_size).value.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // The weighted spacer takes up the leftover width, which keeps the radio button at
                // the right edge whatever the label length.
                Spacer(modifier = Modifier.weight(1f))
                RadioButton(
                    selected = (option == selectedOption),
                    onClick = {
                        onIntent(WeatherSettingsIntent.ChangeTemperatureUnit(option.temperatureUnit))
                    }
                )
            }
        }
    }
}

@Composable
private fun DrawAutoLocationSwitchItem(
    isEnabled: Boolean,
    onIntent: (WeatherSettingsIntent) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = stringResource(id = R.string.automatic_location),
            modifier = Modifier
                .weight(1f)
                .align(alignment = Alignment.CenterVertically),
            color = colorResource(id = R.color.element_slate),
            fontSize = dimensionResource(id = R.dimen.dog_text_size).value.sp,
        )
        // The callback receives the requested new value: tapping while isEnabled is true sends
        // OnAutoLocationSwitch(false), but the switch stays on until the state changes. A string
        // resource doubles as the UI test tag.
        Switch(
            checked = isEnabled,
            onCheckedChange = { onIntent(WeatherSettingsIntent.OnAutoLocationSwitch(it)) },
            modifier = Modifier
                .align(alignment = Alignment.CenterVertically)
                .testTag(stringResource(id = R.string.automatic_location_switch)),
            colors = SwitchDefaults.colors(
                checkedThumbColor = MaterialTheme.colors.primary,
            )
        )
    }
}

@Composable
private fun DrawSearchLocationItem(
    currentLocation: String,
    onIntent: (WeatherSettingsIntent) -> Unit
) {
    // Because clickable comes before padding in the chain, the 14dp vertical padding lies inside
    // the touch area, so the whole row height responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable {
                onIntent(WeatherSettingsIntent.ChangeLocation)
            }
            .padding(vertical = 14.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Weights 3 and 4 divide the width left over after the unweighted icon. With 350dp left,
        // for example, the label gets 150dp and the location gets 200dp.
        Text(
            text = stringResource(id = R.string.search_location),
            modifier = Modifier.weight(3f),
            color = colorResource(id = R.color.element_slate),
            fontSize = dimensionResource(id = R.dimen.dog_text_size).value.sp,
        )
        // Long location names are cut to one line with an ellipsis and are right-aligned against
        // the arrow, as the long sample name in the preview shows.
        Text(
            text = currentLocation,
            modifier = Modifier
                .weight(4f)
                .padding(end = 14.dp),
            color = colorResource(id = R.color.element_slate),
            fontSize = dimensionResource(id = R.dimen.dog_text_size).value.sp,
            textAlign = TextAlign.Right,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // The content description and the test tag both reuse the search label string, so tests
        // find the arrow by that text.
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = stringResource(id = R.string.search_location),
            Modifier
                .align(alignment = Alignment.CenterVertically)
                .testTag(stringResource(id = R.string.search_location))
        )
    }
}

/**
 * rememberUpdatedState wraps a fixed Data state in the State type the content needs, and the empty
 * onIntent makes every tap in the preview do nothing.
 */
@Preview("Weather Settings")
@Composable
fun WeatherSettingsContentPreview() {
    WeatherSettingsContent(
        state = rememberUpdatedState(
            WeatherSettingsState.Data(
                menuItems = listOf(
                    WeatherSettingsMenuItem.SectionTitle(R.string.temperature),
                    WeatherSettingsMenuItem.TemperatureUnitSelector(TemperatureUnit.CELSIUS),
                    WeatherSettingsMenuItem.SectionTitle(R.string.location),
                    WeatherSettingsMenuItem.AutoLocation(true),
                    WeatherSettingsMenuItem.SearchLocation("London LondonLondonLondonLondonLondon"),
                )
            )
        ),
        onIntent = {},
    )
}
