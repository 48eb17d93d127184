/*
 * Renders a location search screen in Compose, with a search field on top and, below it, content
 * chosen by the current SearchLocationState. Beyond the typed text the screen keeps no data of its
 * own. It reads the state passed in and reports user actions upward through the single onIntent
 * callback. DrawSearch debounces typing and sends OnQueryChanged, tapping a result sends
 * OnLocationClicked, and system back sends OnBackPressed. Each new state value recomposes the area
 * under the field.
 */
package com.global.weather_settings.search.ui.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.global.ui_components.compose.AppTheme
import com.global.ui_components.view.TextFieldWithoutPaddingRestrictions
import com.global.weather_settings.R
import com.global.weather_settings.search.domain.SearchLocationListItem
import com.global.weather_settings.search.ui.presenter.SearchLocationIntent
import com.global.weather_settings.search.ui.presenter.SearchLocationState
import kotlinx.coroutines.delay

@Composable
fun SearchLocationContent(
    state: State<SearchLocationState>,
    onIntent: (SearchLocationIntent) -> Unit,
) {
    AppTheme {
        // While this content is composed, the system back press is intercepted and forwarded as an
        // intent, so the receiver of onIntent decides what back does.
        BackHandler {
            onIntent.invoke(SearchLocationIntent.OnBackPressed)
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The search row is drawn in every state, so the typed text and its debounce effect
            // stay alive while results change below it.
            DrawSearch(onIntent = onIntent)
            // The state value is read once into vState so the Data branch can smart-cast it; any
            // other state shows only the search row.
            when (val vState = state.value) {
                is SearchLocationState.NoResults -> ShowNoResults()
                is SearchLocationState.Data -> ShowData(vState.listItems, onIntent)
                else -> {}
            }
        }
    }
}

@Composable
private fun ShowNoResults() {
    DrawNoResultsMessage()
}

@Composable
private fun ShowData(
    listItems: List<SearchLocationListItem>,
    onIntent: (SearchLocationIntent) -> Unit,
) {
    // An empty Data list is treated differently from NoResults: it falls back to the
    // request-location row instead of the no-results message.
    if (listItems.isNotEmpty()) {
        DrawSearchResults(
            listItems = listItems,
            onIntent = onIntent
        )
    } else {
        DrawRequestLocation()
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun DrawSearchResults(
    listItems: List<SearchLocationListItem>,
    onIntent: (SearchLocationIntent) -> Unit,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 0.dp, end = 0.dp, top = 16.dp, bottom = 0.dp),
    ) {
        // Rows are keyed by each item's hashCode rather than by index. This lets
        // animateItemPlacement animate a row to its new position when the same item moves in a new
        // list.
        items(
            count = listItems.size,
            key = { index: Int -> listItems[index].hashCode() }
        ) { index ->
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.animateItemPlacement()
            ) {
                when (val item = listItems[index]) {
                    is SearchLocationListItem.LocationItem -> {
                        DrawLocationItem(
                            location = item.location,
                            onIntent = onIntent
                        )
                    }

                    is SearchLocationListItem.RequestLocation -> {
                        DrawRequestLocation()
                    }

                    else -> {}
                }
            }
        }
    }
}

@Composable
internal fun DrawLocationItem(
    location: String,
    onIntent: (SearchLocationIntent) -> Unit,
) {
    // The fontSize takes the raw number of a dimension resource and reuses it as sp, so a 16dp
    // resource becomes 16sp text.
    Text(
        text = location,
        color = colorResource(id = R.color.element_slate),
        fontSize = dimensionResource(id = R.dimen.dog_text_size).value.sp,
        modifier = Modifier
            .clickable {
                // The displayed string itself is sent back as the chosen location, so the receiver
                // must be able to map that text to a place.
                onIntent.invoke(SearchLocationIntent.OnLocationClicked(location))
            }
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(horizontal = 32.dp, vertical = 14.dp),
    )
}

@Composable
private fun DrawNoResultsMessage() {
    // Uses the same colour, size and padding as a location row, so the message lines up with where
    // results would appear.
    Text(
        text = stringResource(id = R.string.no_results_message),
        color = colorResource(id = R.color.element_slate),
        fontSize = dimensionResource(id = R.dimen.dog_text_size).value.sp,
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(horizontal = 32.dp, vertical = 14.dp),
    )
}

@Composable
internal fun DrawRequestLocation() {
}

@Composable
private fun DrawSearch(
    onIntent: (SearchLocationIntent) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = MaterialTheme.colors.primary),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // rememberSaveable keeps the typed query across configuration changes, and the field reads
        // and writes only this local variable.
        var text by rememberSaveable { mutableStateOf("") }
        var isResetButtonVisible by rememberSaveable { mutableStateOf(false) }
        // This flag is recomputed from text on every recomposition, so the clear button shows
        // exactly when the field is non-empty.
        isResetButtonVisible = text.isNotEmpty()
        // Debounce typing before sending the query
        LaunchedEffect(key1 = text) {
            // Each keystroke changes the key and cancels the waiting coroutine. Typing "L", "Lo"
            // and "Lon" within 400 ms therefore sends only "Lon", 400 ms after the last key. On
            // first composition the empty text is sent once after the delay.
            delay(400)
            onIntent.invoke(SearchLocationIntent.OnQueryChanged(text))
        }
        // padding comes before background, so the white rounded box sits 8dp inside the 52dp row
        // and is 36dp tall.
        TextFieldWithoutPaddingRestrictions(
            value = text,
            onValueChange = {
                text = it
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .padding(8.dp)
                .testTag(tag = stringResource(id = R.string.search_field))
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(4.dp)
                ),
            placeholder = {
                Icon(
                    painter = painterResource(id = R.drawable.search),
                    contentDescription = "search search"
                )
            },
            leadingIcon = {
                Icon(
                    painter = painterResource(id = R.drawable.search),
                    contentDescription = "search"
                )
            },
            trailingIcon = {
                if (isResetButtonVisible) {
                    // Clearing sends the empty query at once, without the debounce. Because text
                    // also changes, the effect sends the empty query again after 400 ms.
                    IconButton(
                        onClick = {
                            text = ""
                            onIntent.invoke(SearchLocationIntent.OnQueryChanged(""))
                        }
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.clear),
                            contentDescription = "search search"
                        )
                    }
                }
            },
            colors = TextFieldDefaults.textFieldColors(
                textColor = colorResource(id = R.color.element_slate),
                backgroundColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            ),
            singleLine = true,
            maxLines = 1,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
        )
    }
}

@Preview
@Composable
fun WeatherSearchContentPreview() {
    // Eleven location rows are enough to make the lazy list scroll in the preview.
    val data = SearchLocationState.Data(
        listItems = listOf(
            SearchLocationListItem.LocationItem("New York"),
            SearchLocationListItem.LocationItem("London"),
            SearchLocationListItem.LocationItem("Moscow"),
            SearchLocationListItem.LocationItem("Paris"),
            SearchLocationListItem.LocationItem("Nizhniy Novgorod"),
            SearchLocationListItem.LocationItem("Istambul"),
            SearchLocationListItem.LocationItem("Brighton, Brighton and Hove, UK"),
            SearchLocationListItem.LocationItem("Bristol, Bristol, UK"),
            SearchLocationListItem.LocationItem("Cambridge, Cambridgeshire, UK"),
            SearchLocationListItem.LocationItem("Briantspuddle, Dorset, UK"),
            SearchLocationListItem.LocationItem("Brick End, Essex, UK"),
        )
    )
    // rememberUpdatedState wraps the fixed Data value as a State, and the no-op callback discards
    // every intent.
    SearchLocationContent(
        state = rememberUpdatedState(newValue = data),
        onIntent = {}
    )
}
