/*
 * Renders the account-linking incentive screen from a LinkingState and sends every user action
 * back as a LinkingIntent. LinkAlexaContentWithTopBar creates one LazyListState and shares it two
 * ways: it derives the top bar's collapse flag from it, and it passes it down to the success list,
 * so scrolling that list drives the bar. LinkAlexaContent then chooses the loading, error or
 * success view. In the success view, a scrollable header and body cards sit above a fixed footer.
 * The preview functions build sample data and call the same path without the top bar.
 */
package com.global.settings.ui.linking

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.global.error_block.ui.ErrorView
import com.global.feature_awareness.domain.model.Body
import com.global.feature_awareness.domain.model.Button
import com.global.feature_awareness.domain.model.FeatureAwarenessPage
import com.global.feature_awareness.domain.model.Header
import com.global.feature_awareness.domain.model.StickyDialog
import com.global.settings.R
import com.global.ui_components.compose.AppTheme
import com.global.ui_components.view.CollapsableTopAppBar
import com.global.ui_components.view.ExpandedTopBar
import com.global.ui_components.view.LoadingView

@Composable
fun LinkAlexaContentWithTopBar(
    linkingState: LinkingState,
    onIntent: (LinkingIntent) -> Unit,
    isRedesignedVersion: Boolean
) {
    // The same state object is handed to the success list below, so the collapse flag follows that
    // list's scroll position.
    val listState = rememberLazyListState()
    // derivedStateOf only signals a change when the comparison result flips, so the bar recomposes
    // when index 0 leaves or returns to view, not on every scroll offset. For example, indices 0→0
    // change nothing, while 0→1 flips the flag to true.
    val isCollapsed = remember {
        derivedStateOf {
            listState.firstVisibleItemIndex > 0
        }
    }
    CollapsableTopAppBar(
        content = {
            LinkAlexaContent(
                linkingState = linkingState,
                listState = listState,
                onIntent = onIntent
            )
        },
        title = stringResource(R.string.alexa_account_link_text),
        isCollapsed = isCollapsed.value,
        onBackPressed = { onIntent(LinkingIntent.BackPressedIntent) },
        isRedesignedVersion = isRedesignedVersion
    )
}

@Composable
fun LinkAlexaContent(
    linkingState: LinkingState,
    listState: LazyListState,
    onIntent: (LinkingIntent) -> Unit
) {
    Column(
        modifier = Modifier
            .background(color = MaterialTheme.colors.primary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Branch order sets priority: loading beats error and error beats data, so a state with
        // isLoading true and an error still shows the spinner. If no branch matches, the column is
        // left empty.
        when {
            linkingState.isLoading -> IncentiveLoadingView()
            linkingState.error != null -> IncentiveErrorView(
                error = linkingState.error,
                onIntent = onIntent
            )

            // The value here is non-null, yet the callee accepts a nullable page and guards every
            // access with safe calls.
            linkingState.incentiveData != null -> IncentiveSuccessView(
                incentiveData = linkingState.incentiveData,
                listState = listState,
                onIntent = onIntent
            )
        }
    }
}

/**
 * Keeps the header area on screen while loading, with the spinner filling the remaining space
 * below it, offset 80dp from the top.
 */
@Composable
fun IncentiveLoadingView() {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        IncentiveHeaderView()

        LoadingView(
            modifier = Modifier
                .fillMaxSize()
                .background(color = MaterialTheme.colors.primary)
                .padding(top = 80.dp)
        )
    }
}

/**
 * A null error becomes an empty description. The retry button sends LoadIncentivePageIntent, which
 * lets the state leave the error branch.
 */
@Composable
fun IncentiveErrorView(error: String?, onIntent: (LinkingIntent) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        IncentiveHeaderView()

        // Only the top corners are rounded, so the white card reads as a sheet rising from the
        // bottom under the header.
        ErrorView(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(
                        topStart = dimensionResource(R.dimen.card_corner_radius_2x),
                        topEnd = dimensionResource(R.dimen.card_corner_radius_2x)
                    )
                )
                .padding(
                    start = dimensionResource(R.dimen.space_2x),
                    top = dimensionResource(R.dimen.space_3x),
                    end = dimensionResource(R.dimen.space_2x),
                    bottom = dimensionResource(R.dimen.space_2x)
                ),
            title = stringResource(R.string.something_went_wrong),
            description = error ?: "",
            buttonText = stringResource(R.string.retry),
            onClick = { onIntent(LinkingIntent.LoadIncentivePageIntent) }
        )
    }
}

@Composable
fun IncentiveSuccessView(
    incentiveData: FeatureAwarenessPage?,
    listState: LazyListState,
    onIntent: (LinkingIntent) -> Unit
) {
    Column(
        modifier = Modifier
            .background(color = MaterialTheme.colors.primary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f, fill = false) lets the list shrink to its content but never grow past the
        // height left after the footer. Because unweighted children are measured first, the footer
        // keeps its space and stays visible even with a long body list.
        LazyColumn(
            modifier = Modifier
                .weight(1f, fill = false)
                .padding(horizontal = dimensionResource(R.dimen.space_2x)),
            state = listState,
            contentPadding = PaddingValues(bottom = dimensionResource(R.dimen.space_2x)),
            verticalArrangement = Arrangement.spacedBy(
                space = dimensionResource(R.dimen.space_4x),
                alignment = Alignment.Top
            ),
            horizontalAlignment = Alignment.Start
        ) {
            // The header is item 0 inside ExpandedTopBar. Once it scrolls out,
            // firstVisibleItemIndex exceeds 0 and the outer top bar collapses, taking over the
            // title.
            item {
                ExpandedTopBar {
                    IncentiveHeaderView(header = incentiveData?.header)
                }
            }

            // With null page data or a null body list, only the header item is emitted. Each body
            // entry becomes one card with a 2dp border using the shared corner radius.
            incentiveData?.let { safeData ->
                safeData.body?.let { bodyList ->
                    items(bodyList) { body ->
                        IncentiveBodyView(
                            modifier = Modifier
                                .border(
                                    width = 2.dp,
                                    color = colorResource(R.color.layout_pebble),
                                    shape = RoundedCornerShape(size = dimensionResource(id = R.dimen.card_corner_radius_2x))
                                ),
                            body = body
                        )
                    }
                }
            }
        }
        // The footer sits outside the LazyColumn, so it stays fixed while the list scrolls. Button
        // and dialog may be null here, and the footer receives them as they are.
        IncentiveFooterView(
            button = incentiveData?.button,
            dialog = incentiveData?.stickyDialog,
            onIntent = onIntent
        )
    }
}

@Composable
fun LinkAlexaContentPreview() {
    // Sample page with a header, a sticky dialog, two body cards and a button, used to exercise
    // the success branch.
    val data = FeatureAwarenessPage(
        header = Header(
            title = "Connect Alexa to your Radio Hub account to unlock its full potential.",
            subtitle = "A quick one-time setup to enjoy the full potential of Radio Hub on Alexa."
        ),
        stickyDialog = StickyDialog(
            title = "When you link your accounts, a unique ID will be shared with Alexa. For more information about how we process your data, please see our <a href=\\\"www.radio-hub.example\\\">privacy notice</a> and <a href=\\\"www.amazon.com\\\">Alexa’s privacy notice</a>.",
            position = "bottom"
        ),
        body = listOf(
            Body(
                title = "Enjoy crystal-clear sound quality with HD Radio",
                command = "“Alexa, ask Radio Hub to turn on HD Radio”"
            ),
            Body(
                title = "Music for every mood with Live Playlists",
                command = "“Alexa, ask Radio Hub to play Gold Greats playlist”"
            )
        ),
        button = Button(action = "Link now", deepLink = emptyList())
    )
    AppTheme {
        // Without the collapsing top bar, this preview creates its own list state, which only the
        // list uses.
        val listState = rememberLazyListState()
        // Only incentiveData is supplied, so the success view shows only if LinkingState's other
        // defaults leave isLoading false and error null.
        LinkAlexaContent(
            linkingState = LinkingState(incentiveData = data),
            listState = listState,
            onIntent = {}
        )
    }
}

@Composable
fun LinkAlexaErrorPreview() {
    AppTheme {
    }
}

@Composable
fun LinkAlexaLoadingPreview() {
    AppTheme {
    }
}
