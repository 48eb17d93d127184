/*
 * Renders the favourite-brands picker screen in Jetpack Compose: a scaffold holding the body, an
 * error snackbar, and a progress overlay emitted after it. Screen state arrives as a Compose State
 * wrapping an Lce, and every user action goes upward through onIntent as a FavouriteBrandsIntent
 * instead of changing anything locally. FavouriteBrands stacks an intro, four selection slots and
 * a grid of available brands; tapping a grid item sends a select or deselect intent, and tapping a
 * slot's dismiss icon sends a deselect intent. Preview functions build fixed states from one
 * shared list of brand names.
 */
package com.global.favourite_brands.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.global.design_system.theme.DesignSystemTheme
import com.global.favourite_brands.R
import com.global.favourite_brands.domain.AvailableBrand
import com.global.guacamole.mvi3.Lce
import com.global.ui_components.compose.ContentImage
import com.global.ui_components.compose.ImageParams
import com.global.ui_components.compose.ImageShape
import com.global.ui_components.compose.TextAppearance
import com.global.ui_components.compose.isAnySizeTablet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Grid column counts chosen by isAnySizeTablet; with eight brands a phone grid lays out rows of 3,
 * 3 and 2, a tablet rows of 5 and 3.
 */
private const val PHONE_SPAN_COUNT = 3
private const val TABLET_SPAN_COUNT = 5

/**
 * Public strings passed to Modifier.testTag, so a node can be found by matching the same value.
 */
const val TAG_TITLE = "TAG_TITLE"
const val TAG_CANCEL = "TAG_CANCEL"
const val TAG_AVAILABLE = "TAG_AVAILABLE"
const val TAG_SELECTED = "TAG_SELECTED"
const val TAG_SELECTED_BRAND_BOX = "TAG_SELECTED_BRAND_BOX"
const val TAG_DISMISS = "TAG_DISMISS"
const val TAG_EMPTY = "TAG_EMPTY"

/**
 * The scaffold state is remembered here so the same instance is shared by the snackbar logic and
 * the Scaffold that hosts the snackbar; isRedesignedVersion and the state are passed on to the
 * body unchanged.
 */
@Composable
fun FavouriteBrandsContent(
    isRedesignedVersion: Boolean,
    state: State<Lce<FavouriteBrandsState>>,
    onIntent: (FavouriteBrandsIntent) -> Unit
) {
    val scaffoldState = rememberScaffoldState()
    val scope = rememberCoroutineScope()
    SnackbarIfApplicable(
        state = state,
        scaffoldState = scaffoldState,
        scope = scope,
        onIntent = onIntent
    )
    DesignSystemTheme {
        Surface {
            Scaffold(
                scaffoldState = scaffoldState
            ) {
                FavouriteBrandsContentBody(scaffoldState, isRedesignedVersion, state, onIntent)
            }
        }

        // Emitted after the Surface, so where the two overlap the overlay draws above the scaffold
        // content.
        ShowProgressIndicatorAndDisableClicks(state)
    }
}

@Composable
private fun SnackbarIfApplicable(
    state: State<Lce<FavouriteBrandsState>>,
    scaffoldState: ScaffoldState,
    scope: CoroutineScope,
    onIntent: (FavouriteBrandsIntent) -> Unit
) {
    // Nothing is composed while the check is false, so the effect below is cancelled if it turns
    // false mid-display and relaunched the next time it turns true.
    if (state.shouldShowErrorSnackbar) {
        val error = stringResource(R.string.something_went_wrong)
        // Wrapping onIntent keeps the long-running effect, which is never restarted, calling the
        // newest lambda if the caller passes a different one during recomposition.
        val currentOnIntent = rememberUpdatedState(onIntent)
        // The effect starts once while the check holds, so recompositions do not run it again.
        LaunchedEffect(Unit) {
            // Dismissing any visible snackbar first keeps an older message from delaying this
            // one.
            scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
            // showSnackbar suspends until the snackbar is dismissed or times out, so the intent on
            // the next line is sent only after it has gone.
            scaffoldState.snackbarHostState.showSnackbar(error)
            // Reporting back lets the state holder react to the shown error; if the composable
            // left composition first, the cancelled effect never reaches this call.
            currentOnIntent.value(FavouriteBrandsIntent.SnackbarShownIntent)
        }
    }
}

/**
 * Title in the centre, an optional cancel icon at the top start and an action button at the end;
 * the labels and the cancel icon depend only on amend mode, while both modes send NextIntent from
 * the same button.
 */
@Composable
internal fun FavouriteBrandsHeader(
    state: State<Lce<FavouriteBrandsState>>,
    onIntent: (FavouriteBrandsIntent) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        if (state.isAmendMode) {
            IconButton(
                onClick = {
                    onIntent(FavouriteBrandsIntent.CancelIntent)
                },
                modifier = Modifier.testTag(TAG_CANCEL)
            ) {
                CancelIcon()
            }
        }
        Text(
            modifier = Modifier
                .align(Alignment.Center)
                .testTag(TAG_TITLE),
            text = stringResource(if (state.isAmendMode) R.string.edit_stations else R.string.my_favourite_live_radio),
            fontWeight = FontWeight.SemiBold,
            style = TextAppearance.dog
        )
        // Disabled while isNextEnabled is false, so NextIntent cannot be sent from here in that
        // case.
        TextButton(
            modifier = Modifier
                .align(Alignment.CenterEnd),
            onClick = {
                onIntent(FavouriteBrandsIntent.NextIntent)
            },
            enabled = state.isNextEnabled
        ) {
            Text(
                text = stringResource(
                    if (state.isAmendMode) R.string.save else R.string.next
                )
            )
        }
    }
}

/**
 * Unlike the other entry points this takes the plain state value, not the State wrapper, and lays
 * out intro, slots and grid top to bottom in one centred column.
 */
@Composable
fun FavouriteBrands(
    state: FavouriteBrandsState,
    onIntent: (FavouriteBrandsIntent) -> Unit
) {

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        FavouriteBrandsIntro()

        SelectedBrands(
            state = state,
            onIntent = onIntent
        )

        val span = if (isAnySizeTablet()) {
            TABLET_SPAN_COUNT
        } else {
            PHONE_SPAN_COUNT
        }
        LazyVerticalGrid(
            columns = GridCells.Fixed(span),
            modifier = Modifier.testTag(TAG_AVAILABLE)
        ) {
            // maxLineSpan makes the heading fill a whole row, so it sits inside the grid and
            // scrolls with the brands instead of staying fixed above them.
            item(
                span = { GridItemSpan(maxLineSpan) }
            ) {
                AvailableStationsHeading()
            }
            // Each brand takes one cell; no key is given, so items are identified by their
            // position in availableBrands.
            items(
                state.availableBrands,
                span = { GridItemSpan(1) }
            ) { brand ->
                AvailableBrandItem(state, brand, onIntent)
            }
        }
    }
}

/**
 * Emits two Text nodes without a container of its own, so they stack in the caller's Column.
 */
@Composable
private fun FavouriteBrandsIntro() {
    Text(
        text = stringResource(R.string.favourite_brands_intro_main),
        modifier = Modifier
            .padding(
                start = dimensionResource(R.dimen.space_3x),
                top = dimensionResource(R.dimen.space_2x),
                end = dimensionResource(R.dimen.space_3x),
                bottom = dimensionResource(R.dimen.space_half)
            ),
        textAlign = TextAlign.Center,
        style = TextAppearance.wolf
    )
    Text(
        text = stringResource(R.string.favourite_brands_intro_secondary),
        modifier = Modifier
            .padding(
                start = dimensionResource(R.dimen.space_3x),
                end = dimensionResource(R.dimen.space_3x),
                bottom = dimensionResource(R.dimen.space_2x)
            ),
        textAlign = TextAlign.Center,
        style = TextAppearance.ant
    )
}

@Composable
private fun SelectedBrands(
    state: FavouriteBrandsState,
    onIntent: (FavouriteBrandsIntent) -> Unit
) {
    Box(contentAlignment = Alignment.TopEnd) {
        // The Surface has no content and only supplies the shadowed rounded card behind the Row.
        // Its width is one leading gap plus four slots of gap and logo: if space_1_and_half were
        // 12dp and selected_brand_size 48dp, width = 12 + 48 + 4 × 48 = 252dp and height = 48 + 2
        // × 12 = 72dp, matching the top, end and bottom padding each slot adds.
        Surface(
            modifier = Modifier
                .shadow(
                    elevation = dimensionResource(R.dimen.selected_brands_elevation),
                    RoundedCornerShape(CornerSize(dimensionResource(R.dimen.selected_brands_corner_radius)))
                )
                .size(
                    width = dimensionResource(R.dimen.space_1_and_half) +
                            dimensionResource(R.dimen.space_1_and_half) * 4 +
                            dimensionResource(R.dimen.selected_brand_size) * 4,
                    height = dimensionResource(R.dimen.selected_brand_size) +
                            dimensionResource(R.dimen.space_1_and_half) * 2,
                )
        ) { }
        // Always four slots: selected brands first, the rest shown as empty placeholders
        Row(modifier = Modifier.testTag(TAG_SELECTED)) {
            // getOrNull returns null past the end, so selections beyond the fourth are not shown
            // and missing ones become EmptyBrand; with one selected brand this draws one
            // SelectedBrand and three placeholders. The let block returns Unit, so the elvis
            // branch runs only when there is no brand at that index.
            for (index in 0..3) {
                state.selectedBrands.getOrNull(index)?.let { brand ->
                    SelectedBrand(
                        brand = brand,
                        onIntent = onIntent
                    )
                } ?: EmptyBrand()
            }
        }
    }
}

/**
 * Shows the brand logo with a dismiss icon overlaid at its top end; the Box alignment puts the
 * icon over the logo's padded corner.
 */
@Composable
private fun SelectedBrand(
    brand: AvailableBrand,
    onIntent: (FavouriteBrandsIntent) -> Unit
) {
    Box(
        modifier = Modifier.testTag(TAG_SELECTED_BRAND_BOX),
        contentAlignment = Alignment.TopEnd
    ) {
        ContentImage(
            modifier = Modifier
                .padding(
                    top = dimensionResource(R.dimen.space_1_and_half),
                    end = dimensionResource(R.dimen.space_1_and_half),
                    bottom = dimensionResource(R.dimen.space_1_and_half)
                )
                .size(dimensionResource(R.dimen.selected_brand_size)),
            image = ImageParams(
                url = brand.logo,
                shape = ImageShape.CIRCLE
            ),
            contentDescription = brand.name
        )
        // clickable comes before padding in the chain, so the padded area around the icon also
        // accepts the tap that sends DeselectBrandIntent.
        Image(
            painter = painterResource(R.drawable.ic_dismiss_circle),
            contentDescription = stringResource(R.string.cancel_choosing_favourite_stations),
            modifier = Modifier
                .clickable {
                    onIntent(FavouriteBrandsIntent.DeselectBrandIntent(brand))
                }
                .padding(
                    dimensionResource(R.dimen.dismiss_icon_padding)
                )
                .width(dimensionResource(R.dimen.brand_tick_size))
                .testTag(TAG_DISMISS)
        )
    }
}

/**
 * Uses the same top, end and bottom padding as SelectedBrand so placeholders line up with filled
 * slots; with no size modifier the drawable's own size applies.
 */
@Composable
private fun EmptyBrand() {
    Image(
        painter = painterResource(R.drawable.ic_dashed_circle),
        contentDescription = "",
        modifier = Modifier
            .padding(
                top = dimensionResource(R.dimen.space_1_and_half),
                end = dimensionResource(R.dimen.space_1_and_half),
                bottom = dimensionResource(R.dimen.space_1_and_half)
            )
            .testTag(TAG_EMPTY)
    )
}

@Composable
internal fun AvailableStationsHeading() {
    Text(
        text = stringResource(id = R.string.available_stations),
        modifier = Modifier
            .padding(
                top = dimensionResource(R.dimen.space_3x),
                bottom = dimensionResource(R.dimen.space_3x)
            ),
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        style = TextAppearance.dog
    )
}

/**
 * Selection is decided by equality against selectedBrands, so the same click sends
 * DeselectBrandIntent for a selected brand and SelectBrandIntent otherwise.
 */
@Composable
internal fun AvailableBrandItem(
    state: FavouriteBrandsState,
    brand: AvailableBrand,
    onIntent: (FavouriteBrandsIntent) -> Unit
) {
    val selected = state.selectedBrands.contains(brand)
    Column(
        modifier = Modifier.clickable {
            onIntent(
                if (selected) {
                    FavouriteBrandsIntent.DeselectBrandIntent(brand)
                } else {
                    FavouriteBrandsIntent.SelectBrandIntent(brand)
                }
            )
        },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            contentAlignment = Alignment.TopEnd
        ) {
            // A primary-coloured border is passed only for selected brands; null leaves the logo
            // without one.
            ContentImage(
                modifier = Modifier.width(dimensionResource(R.dimen.available_brand_size)),
                image = ImageParams(
                    url = brand.logo,
                    shape = ImageShape.CIRCLE,
                    border = if (selected) MaterialTheme.colors.primary else null
                ),
                contentDescription = brand.name
            )
            // The checkmark is a second, visual-only marker of selection, placed at the logo's top
            // end by the Box alignment.
            if (selected) {
                Image(
                    painter = painterResource(R.drawable.ic_checkmark_circle),
                    contentDescription = null,
                    modifier = Modifier
                        .width(dimensionResource(R.dimen.brand_tick_size))
                )
            }
        }
        // Long brand names are cut to one line with an ellipsis so every grid cell keeps the same
        // text height.
        Text(
            text = brand.name,
            modifier = Modifier
                .padding(
                    top = dimensionResource(R.dimen.space_1x),
                    bottom = dimensionResource(R.dimen.space_2x)
                ),
            style = TextAppearance.frog,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

// Full-screen dimmed overlay with a spinner while the progress bar is enabled
@Composable
fun ShowProgressIndicatorAndDisableClicks(state: State<Lce<FavouriteBrandsState>>) {
    // Nothing is emitted while isProgressBarEnabled is false; when true, the column fills the
    // width and height its parent allows and centres the spinner.
    if (state.isProgressBarEnabled) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .clickable(enabled = false) { }
                .background(colorResource(R.color.transparent_black_percent_30)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator()
        }
    }
}

/**
 * Eight entries with only a name set; they feed every preview below and give the grid row splits
 * described for the span counts.
 */
private val previewAvailableBrands = listOf(
    AvailableBrand(
        name = "Capital"
    ),
    AvailableBrand(
        name = "Heart"
    ),
    AvailableBrand(
        name = "Gold"
    ),
    AvailableBrand(
        name = "Radio X"
    ),
    AvailableBrand(
        name = "LBC"
    ),
    AvailableBrand(
        name = "Smooth"
    ),
    AvailableBrand(
        name = "Smooth Chill"
    ),
    AvailableBrand(
        name = "Classic FM"
    )
)

/**
 * rememberUpdatedState is used here just to get a State holding a fixed Lce.Content, with one
 * selected brand and an onIntent that ignores every intent.
 */
@Composable
fun FavouriteBrandsMobilePreview() {
    FavouriteBrandsContent(
        isRedesignedVersion = true,
        state = rememberUpdatedState(
            Lce.Content(
                FavouriteBrandsState(
                    availableBrands = previewAvailableBrands,
                    selectedBrands = listOf(
                        AvailableBrand(
                            name = "Capital"
                        )
                    )
                )
            )
        ),
        onIntent = { }
    )
}

/**
 * Same state as the mobile preview plus isAmendMode, which switches the header to the edit title,
 * the cancel icon and the save label.
 */
@Composable
fun FavouriteBrandsAmendMobilePreview() {
    FavouriteBrandsContent(
        isRedesignedVersion = true,
        state = rememberUpdatedState(
            Lce.Content(
                FavouriteBrandsState(
                    availableBrands = previewAvailableBrands,
                    selectedBrands = listOf(
                        AvailableBrand(
                            name = "Capital"
                        )
                    ),
                    isAmendMode = true
                )
            )
        ),
        onIntent = { }
    )
}

/**
 * Builds the same state as the mobile preview; the five-column layout comes from isAnySizeTablet
 * at run time, not from anything passed here.
 */
@Composable
fun FavouriteBrands7TabletPreview() {
    FavouriteBrandsContent(
        isRedesignedVersion = true,
        state = rememberUpdatedState(
            Lce.Content(
                FavouriteBrandsState(
                    availableBrands = previewAvailableBrands,
                    selectedBrands = listOf(
                        AvailableBrand(
                            name = "Capital"
                        )
                    )
                )
            )
        ),
        onIntent = { }
    )
}

/**
 * Identical to the 7-inch tablet preview in code, so any difference between the two comes only
 * from the device the preview runs on.
 */
@Composable
fun FavouriteBrands10TabletPreview() {
    FavouriteBrandsContent(
        isRedesignedVersion = true,
        state = rememberUpdatedState(
            Lce.Content(
                FavouriteBrandsState(
                    availableBrands = previewAvailableBrands,
                    selectedBrands = listOf(
                        AvailableBrand(
                            name = "Capital"
                        )
                    )
                )
            )
        ),
        onIntent = { }
    )
}
