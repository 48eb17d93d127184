/*
 * Renders the linked-devices settings screen in Compose from a LinkingState and sends user actions
 * back through the onIntent callback. LinkedDevicesContent picks the app bar title, then draws one
 * of four bodies: a loading spinner, an error view with a retry button, a fixed legacy page built
 * from string resources, or a page built from LinkedDevicesPage data. The data-driven page is a
 * lazy list with a header row, a divider and description text at the top, then one block for each
 * body entry. The previews at the end run the data, error and loading paths with fixed values.
 */
package com.global.settings.ui.linking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.global.error_block.ui.ErrorView
import com.global.settings.domain.Body
import com.global.settings.R
import com.global.settings.domain.Description
import com.global.settings.domain.Header
import com.global.settings.domain.LinkedDevicesPage
import com.global.ui_components.appbar.DrawTopAppBar
import com.global.ui_components.compose.AppTheme
import com.global.ui_components.compose.TextAppearance
import com.global.ui_components.view.LoadingView

@Composable
fun LinkedDevicesContent(
    linkingState: LinkingState,
    isRedesignedTopAppBar: Boolean,
    onIntent: (LinkingIntent) -> Unit
) {
    // Falls back to the string resource whenever no page is loaded, such as while loading or after
    // an error, so the app bar always has a title.
    val title = linkingState.linkedDevicesPage?.title ?: stringResource(id = R.string.alexa_account_link_text)
    DrawTopAppBar(title = title, onBackPressed = { onIntent(LinkingIntent.BackPressedIntent) }, isRedesignedVersion = isRedesignedTopAppBar) {
        // The branches are checked in order, so loading wins over an error and an error wins over
        // the incentive flag: with isLoading true and a non-null error, only the spinner is shown.
        when {
            linkingState.isLoading -> LinkedDevicesLoadingView()
            linkingState.error != null -> LinkedDevicesErrorView(linkingState.error, onIntent)
            // With the flag off, the legacy page is shown even when linkedDevicesPage holds data.
            !linkingState.isIncentiveFlagOn -> OldLinkedDevicesPage()
            else -> {
                val linkedDevicePage = linkingState.linkedDevicesPage
                // If the flag is on and nothing is loading or failed but no page is present, the
                // app bar is drawn over an empty body.
                linkedDevicePage?.let {
                    LinkedDevicesPageView(it)
                }
            }
        }
    }
}

@Composable
private fun LinkedDevicesLoadingView() {
    LoadingView(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = dimensionResource(id = R.dimen.space_11x)),
        color = MaterialTheme.colors.primary
    )
}

@Composable
private fun LinkedDevicesErrorView(error: String?, onIntent: (LinkingIntent) -> Unit) {
    ErrorView(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = dimensionResource(R.dimen.space_2x),
                top = dimensionResource(R.dimen.space_3x),
                end = dimensionResource(R.dimen.space_2x),
                bottom = dimensionResource(R.dimen.space_2x)
            ),
        title = stringResource(R.string.something_went_wrong),
        description = error ?: "",
        buttonText = stringResource(R.string.retry),
        onClick = { onIntent(LinkingIntent.LoadLinkedDevicesPageIntent) }
    )
}

@Composable
fun LinkedDevicesPageView(linkedDevicesPage: LinkedDevicesPage) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // The header, divider and page description share one lazy item, so they are composed and
        // scrolled as a single unit.
        item {
            LinkableHeaderView(linkedDevicesPage.headerView)
            DividerView()
            LinkableDescriptionView(linkedDevicesPage.description.descriptionText)
        }
        // A null or empty body adds no items. Each entry shows its header and description in the
        // same description style, then a divider, so two entries give six rows below the top item.
        linkedDevicesPage.body?.let { bodyItems ->
            items(bodyItems) { bodyItem ->
                LinkableDescriptionView(bodyItem.header)
                LinkableDescriptionView(bodyItem.description)
                DividerView()
            }
        }
    }
}

@Composable
fun LinkableHeaderView(linkableHeader: Header) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(R.dimen.space_2x)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_account_linking),
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(width = dimensionResource(R.dimen.space_2x)))

        Text(
            text = linkableHeader.title,
            color = colorResource(id = R.color.element_charcoal)
        )
        // The weighted spacer takes the leftover width, which pushes the status text to the end of
        // the row.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = linkableHeader.status,
            color = colorResource(id = R.color.element_slate)
        )
    }
}

@Composable
private fun LinkableDescriptionView(description: String) {
    Text(
        text = description,
        modifier = Modifier.padding(dimensionResource(R.dimen.space_2x)),
        color = colorResource(id = R.color.element_slate),
        style = TextAppearance.dog,
    )
}

@Composable
private fun DividerView() {
    // The divider's height comes from a spacing dimension and its colour is translucent, so it
    // shows as a spaced band between sections.
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .height(height = dimensionResource(R.dimen.space_2x)),
        color = colorResource(id = R.color.transparent_black_percent_10),
    )
}

@Composable
fun OldLinkedDevicesPage() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Description title and status
        DeviceRow()

        // Divider
        DividerView()

        // Unlink description text
        Text(
            text = stringResource(R.string.alexa_account_unlink_description),
            modifier = Modifier.padding(dimensionResource(R.dimen.space_2x)),
            color = colorResource(id = R.color.element_slate),
            style = TextAppearance.dog
        )
    }
}

/**
 * Same layout as LinkableHeaderView, but the title and status come from string resources rather
 * than a Header.
 */
@Preview
@Composable
fun DeviceRow() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(R.dimen.space_2x)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_account_linking),
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(width = dimensionResource(R.dimen.space_2x)))

        Text(
            text = stringResource(id = R.string.alexa_account_linked_text),
            color = colorResource(id = R.color.element_charcoal)
        )
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = stringResource(id = R.string.alexa_account_link_status_linked),
            color = colorResource(id = R.color.element_slate)
        )
    }
}

@Preview
@Composable
fun LinkedDevicesContentPreview() {
    val fakeLinkedDevicePage = LinkedDevicesPage(
        title = "Link with Alexa",
        headerView = Header(
            title = "Alexa",
            status = "Linked"
        ),
        description = Description(
            descriptionText = "To unlink your account, go to amazon."
        ),
        body = listOf(
            Body(
                header = "Enjoy crystal-clear sound quality with HD Radio",
                description = "“Alexa, ask Global Player to turn on HD Radio”"
            ),
            Body(
                header = "Music for every mood with Live Playlists",
                description = "“Alexa, ask Global Player to play Gold Greats playlist”"
            )
        )
    )

    AppTheme {
        // This preview reaches LinkedDevicesPageView only if LinkingState's other defaults leave
        // loading off, error null and the incentive flag on; otherwise another branch is drawn.
        // The empty lambda ignores every intent.
        LinkedDevicesContent(LinkingState(linkedDevicesPage = fakeLinkedDevicePage), isRedesignedTopAppBar = true) {}
    }
}

@Preview
@Composable
fun LinkedDevicesErrorPreview() {
    AppTheme {
        // Calls the private error view directly, so this preview shows no app bar.
        LinkedDevicesErrorView("Network Error please try again later.") {}
    }
}

@Preview
@Composable
fun LinkedDevicesLoadingPreview() {
    AppTheme {
        LinkedDevicesLoadingView()
    }
}
