/*
 * Builds a settings screen showing one linked-account row, a divider band and an explanatory note,
 * inside a themed scaffold with a top bar. LinkedDevicesContent is the entry point and places
 * LinkedDevices as the scaffold body; LinkedDevices stacks DeviceRow above the divider and note.
 * The only interaction is the back arrow, which sends BackPressedIntent to the caller's onIntent
 * callback. All text and colours come from resources, so the status shown never changes with real
 * link state.
 */
package com.global.settings.ui.linked_devices

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.global.settings.R
import com.global.ui_components.compose.AppTheme
import com.global.ui_components.compose.TextAppearance

@Composable
internal fun LinkedDevicesContent(
    onIntent: (LinkedDevicesIntent) -> Unit
) {
    // Remembered so the same scaffold state survives recomposition; it is only handed to Scaffold
    // here.
    val scaffoldState = rememberScaffoldState()
    // AppTheme sits outermost so MaterialTheme.colors.primary, read for the top bar, resolves to
    // the app theme's colour.
    AppTheme {
        Surface {
            // The scaffold background is transparent, so the enclosing Surface colour shows behind
            // the content.
            Scaffold(
                scaffoldState = scaffoldState,
                topBar = {
                    TopAppBar(
                        title = { Text(text = stringResource(id = R.string.linked_devices_title)) },
                        navigationIcon = {
                            IconButton(
                                onClick = { onIntent(LinkedDevicesIntent.BackPressedIntent) }
                            ) {
                                // A null content description gives accessibility services no label
                                // for this back button.
                                Icon(Icons.Filled.ArrowBack, null)
                            }
                        },
                        backgroundColor = MaterialTheme.colors.primary,
                        contentColor = Color.White,
                        elevation = 10.dp
                    )
                },
                backgroundColor = Color.Transparent,
                content = { LinkedDevices() }
            )
        }
    }
}

@Composable
fun LinkedDevices() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DeviceRow()
        // With a 16dp height this draws a thick band of 10% black that separates sections, not a
        // thin hairline.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(16.dp),
            color = colorResource(R.color.transparent_black_percent_10)
        )
        // The 16dp padding on all sides lines the note up with the row's own 16dp inset.
        Text(
            text = stringResource(R.string.alexa_account_unlink_description),
            modifier = Modifier.padding(16.dp),
            color = colorResource(R.color.element_slate),
            style = TextAppearance.dog
        )
    }
}

@Composable
fun DeviceRow() {
    // fillMaxWidth gives the row spare width, which the weighted spacer below needs in order to
    // push the status to the right edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_account_linking),
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = stringResource(R.string.alexa_account_linked_text),
            color = colorResource(R.color.element_charcoal)
        )
        // Weight 1f takes all remaining width, so the status text ends up flush against the right
        // padding.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = stringResource(R.string.alexa_account_link_status_linked),
            color = colorResource(R.color.element_slate)
        )
    }
}

@Preview(showBackground = true)
@Composable
internal fun LinkedDevicesMobilePreview() {
    // The empty lambda drops the back intent, so tapping the arrow in the preview does nothing.
    LinkedDevicesContent(onIntent = {})
}
