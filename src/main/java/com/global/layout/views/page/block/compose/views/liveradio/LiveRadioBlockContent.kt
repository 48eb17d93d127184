/*
 * Renders the live radio block in Compose, picking a tablet layout (primary brand beside a grid of
 * favourites) or a mobile layout (primary brand above one row of favourites). All data arrives as
 * State holders in LiveRadioBlockParams, and reading `.value` inside these composables makes them
 * recompose when the primary brand, now-playing data or favourites change. The primary section
 * shows the brand logo, the show name, the current track in an AutoscrollTextView hosted through
 * AndroidView, and artwork whose parameters come from contentImageParams. Taps on a favourite go
 * through the top-level playBrand, which forwards to the caller's callback only when that item is
 * not already playing. The previews build sample params to render both layouts.
 */
package com.global.layout.views.page.block.compose.views.liveradio

import android.content.Context
import android.text.Html
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import com.global.guacamole.data.nowplaying.NowPlayingData
import com.global.guacamole.data.nowplaying.Show
import com.global.layout.R
import com.global.layout.domain.PlayableItem
import com.global.layout.domain.liveradio.AvailableBrand
import com.global.layout.domain.liveradio.FavouriteBrand
import com.global.layout.views.page.block.compose.BlockContainer
import com.global.layout.views.page.block.compose.model.BlockContainerParams
import com.global.playback.domain.PlayState
import com.global.ui_components.compose.ContentImage
import com.global.ui_components.compose.ContentImageWithPlayButton
import com.global.ui_components.compose.ImageParams
import com.global.ui_components.compose.ImageShape
import com.global.ui_components.compose.RemoteImage
import com.global.ui_components.compose.TextAppearance
import com.global.ui_components.compose.isAnySizeTablet
import com.global.ui_components.compose.textStyle
import com.global.ui_components.compose.viewTextStyle
import com.global.ui_components.text.AutoscrollTextView
import java.util.Date

/**
 * Test tags let UI tests find the primary and favourites sections by their modifiers.
 */
internal const val TAG_FAVOURITE_BRANDS = "TAG_FAVOURITE_BRANDS"
internal const val TAG_PRIMARY_BRAND = "TAG_PRIMARY_BRAND"

/**
 * The layout is chosen on every composition from isAnySizeTablet, so a change in screen class
 * swaps the whole tree between the two layouts.
 */
@Composable
fun LiveRadioBlockContent(params: LiveRadioBlockParams) = when (isAnySizeTablet()) {
    true -> LiveRadioBlockTablet(params)
    false -> LiveRadioBlockMobile(params)
}

@Composable
fun LiveRadioBlockTablet(params: LiveRadioBlockParams) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // The favourites column measures with wrapContentWidth, and weight(1F) gives the primary
        // section all the width left over beside it.
        PrimaryBrandSection(params.primaryBrand, params.nowPlaying, Modifier.weight(1F))
        FavouriteBrandsSectionTablet(params)
    }
}

@Composable
fun LiveRadioBlockMobile(params: LiveRadioBlockParams) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        PrimaryBrandSection(params.primaryBrand, params.nowPlaying)
        FavouriteBrandsSectionMobile(params)
    }
}

/**
 * The logo of the [primaryBrand] is displayed, along with the [nowPlaying]
 * show name and current track as well as the artwork.
 */
@Composable
private fun PrimaryBrandSection(
    primaryBrand: State<AvailableBrand?>,
    nowPlaying: State<NowPlayingData?>,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.testTag(TAG_PRIMARY_BRAND),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The weighted text column absorbs spare width so the artwork keeps its fixed size at the
        // end of the row, and the end padding keeps text off the artwork.
        Column(
            modifier = Modifier.weight(1F).padding(end = dimensionResource(id = com.global.layout.R.dimen.space_1_and_half)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            RemoteImage(
                url = primaryBrand.value?.unstackedLogo ?: "",
                modifier = Modifier
                    .height(dimensionResource(id = com.global.layout.R.dimen.live_radio_brand_logo_max_height))
                    .width(dimensionResource(id = com.global.layout.R.dimen.live_radio_brand_logo_max_width)),
                contentDescription = primaryBrand.value?.name ?: "",
                alignment = Alignment.CenterStart
            )

            Text(
                text = nowPlaying.value?.show?.name ?: "",
                modifier = Modifier.padding(top = dimensionResource(id = com.global.layout.R.dimen.space_1_and_half)),
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                style = textStyle(TextAppearance.lion, TextAppearance.lion, TextAppearance.bear),
                maxLines = 2
            )
            CurrentTrackText(nowPlaying)
        }
        ContentImage(
            modifier = Modifier.size(dimensionResource(com.global.layout.R.dimen.live_radio_artwork_size)),
            image = contentImageParams(primaryBrand.value, nowPlaying.value)
        )
    }
}

/**
 * The title of the [NowPlayingData.currentTrack] and the name of its artist are displayed as HTML
 * to allow the [Track.title] to be bold styled.
 */
@Composable
private fun CurrentTrackText(nowPlaying: State<NowPlayingData?>) {
    // Nothing is rendered when there is no current track; `it` is the track and is read again
    // inside the update lambda below.
    nowPlaying.value?.currentTrack?.let {
        val style = viewTextStyle(R.style.Global_TextAppearance_Cat,
            R.style.Global_TextAppearance_Cat,
            R.style.Global_TextAppearance_Dog)
        val modifier = Modifier.padding(top = dimensionResource(R.dimen.space_half))
        //The AutoscrollTextView factory is only recreated when `style` changes
        val factory: (Context) -> AutoscrollTextView = remember(style) {
            {
                AutoscrollTextView(it).apply {
                    setTextAppearance(style)
                    setTextColor(resources.getColor(R.color.text_color, it.theme))
                }
            }
        }
        // The factory only runs when the view is first created, so the text is set in update,
        // which reapplies it whenever recomposition brings a new track.
        AndroidView(
            factory = factory,
            modifier = modifier,
            update = { autoScrollText ->
                autoScrollText.text = Html.fromHtml("<B>${Html.escapeHtml("${it.title}")}</B> \u2022 ${Html.escapeHtml("${it.artist}")}",
                    Html.FROM_HTML_MODE_COMPACT)
            }
        )
    }
}

/**
 * The favourite brands of [params] are displayed in a single row.
 */
@Composable
private fun FavouriteBrandsSectionMobile(params: LiveRadioBlockParams) {
    Row(
        modifier = Modifier
            .padding(top = dimensionResource(R.dimen.space_2x))
            .fillMaxWidth()
            .testTag(TAG_FAVOURITE_BRANDS),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // With n brands, n-1 weighted spacers share the leftover width equally, so the first brand
        // sits at the start, the last at the end, and 4 brands get 3 equal gaps.
        params.favouriteBrands.value.forEachIndexed { index, item ->
            if (index > 0) {
                Spacer(Modifier.weight(1F))
            }
            FavouriteBrandItem(item, params.playBrand)
        }
    }
}

/**
 * The favourite brands of [params] are displayed in up to two rows of two.
 */
@Composable
private fun FavouriteBrandsSectionTablet(params: LiveRadioBlockParams) {
    Column(
        modifier = Modifier.wrapContentWidth().testTag(TAG_FAVOURITE_BRANDS),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //At most 2 rows of 2 brands
        val rows = params.favouriteBrands.value.chunked(2).take(2)

        rows.forEachIndexed { rowIndex, row ->
            Row(
                modifier = Modifier.let {
                    // Only rows after the first get top padding, so the first row lines up with
                    // the top of the primary section.
                    if (rowIndex > 0) it.padding(top = dimensionResource(R.dimen.space_1x)) else it
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                row.forEach { favouriteBrand ->
                    FavouriteBrandItem(item = favouriteBrand,
                        playBrand = params.playBrand,
                        modifier = Modifier.padding(start = dimensionResource(R.dimen.space_2x)))
                }
            }
        }
    }
}

@Composable
private fun FavouriteBrandItem(
    item: PlayableItem<FavouriteBrand>,
    playBrand: (FavouriteBrand) -> Unit,
    modifier: Modifier = Modifier
) {
    val brand = item.content
    Surface(modifier = modifier) {
        ContentImageWithPlayButton(
            modifier = Modifier.size(dimensionResource(id = com.global.layout.R.dimen.live_radio_favourite_brand_size)),
            image = ImageParams(brand.stackedLogo, shape = ImageShape.CIRCLE),
            onClick = remember(item, playBrand) {
                {
                    // With two arguments this call resolves to the top-level playBrand, not the
                    // one-argument lambda parameter with the same name, so every tap passes
                    // through the isPlaying check.
                    playBrand(item, playBrand)
                }
            },
            playState = item.playState,
            contentDescription = "Play ${brand.name}"
        )
    }
}

private fun playBrand(
    playableItem: PlayableItem<FavouriteBrand>,
    playBrand: (FavouriteBrand) -> Unit
) {
    // Tapping the brand that is already playing does nothing; the function never stops or restarts
    // playback.
    if (!playableItem.isPlaying) { playBrand(playableItem.content) }
}

/** Determine image loading parameters for the [ContentImage] artwork */
@Composable
private fun contentImageParams(brand: AvailableBrand?, data: NowPlayingData?): ImageParams {
    // When a track is current its artwork is used over a transparent placeholder; otherwise the
    // show artwork is used with a presenter placeholder. Both branches set the brand background
    // and a circular shape.
    val currentTrack = data?.currentTrack
    return when {
        currentTrack != null ->
            ImageParams(
                url = currentTrack.artworkUrl,
                placeholder = R.drawable.transparent_placeholder,
                backgroundUrl = brand?.backgroundImage,
                shape = ImageShape.CIRCLE)
        else -> {
            ImageParams(
                url = data?.show?.artworkUrl ?: "",
                placeholder = R.drawable.placeholder_presenter_square,
                backgroundUrl = brand?.backgroundImage,
                shape = ImageShape.CIRCLE)
        }
    }
}

/**
 * The two previews differ only in device, so each shows whichever layout isAnySizeTablet selects
 * for that screen.
 */
@Preview(name = "LiveRadio", showBackground = true, device = Devices.PIXEL_3,
    showSystemUi = true, backgroundColor = 0xFFFFFFFF, apiLevel = 28)
@Composable
fun LiveRadioMobilePreview() {
    BlockContainer(block = BlockContainerParams("Live Radio", "global")) {
        LiveRadioBlockContent(previewLiveRadioParams)
    }
}

@Preview(name = "LiveRadio", showBackground = true, device = Devices.PIXEL_C,
    showSystemUi = true, backgroundColor = 0xFFFFFFFF, apiLevel = 28, )
@Composable
fun LiveRadioTabletPreview() {
    BlockContainer(block = BlockContainerParams("Live Radio", "global")) {
        LiveRadioBlockContent(previewLiveRadioParams)
    }
}

private val previewPrimaryBrand = AvailableBrand(1,
    name = "Sample FM",
    stackedLogo = "https://media.example/media/a0850d7a-f6ff-4316-b6df-1904e9d70a4b.png",
    unstackedLogo = "http://media.example/media/64ca43ba-7e8c-4cd9-ace9-c749e60e6216.png")


private val previewNowPlaying = NowPlayingData(123, Show(
    "",
    "Alex & Jamie Lee",
    null,
    "https://images.example/resizer/?image=aHR0cHM6Ly9zZXMub25haXIudGhpc2lzZ2xvYmFsLmNvbS9zZXMvYXNzZXRzL2ltYWdlcy8yNjNiMWI1Ni1lNDMyLTRhNjctYTIzZC0zODljMWM2ZDVjNGE%3D&width=400&signature=bt02M_DU5hABA7JhmEcBgOQIg8o=",
    "",
    "",
    Date(10000), Date(30000)), null, null)

/**
 * Four identical IDLE favourites fill both tablet rows and give three spacer gaps on mobile.
 */
private val previewFavouriteBrands = List(4) {
    PlayableItem(
        FavouriteBrand(
            stackedLogo = "https://media.example/media/53924920-8f74-4db0-9c52-74456dbeb777.png"),
        PlayState.IDLE)
}

/**
 * The sample values are wrapped in mutableStateOf because the params hold State objects rather
 * than plain values.
 */
private val previewLiveRadioParams = LiveRadioBlockParams(
    mutableStateOf(previewPrimaryBrand),
    mutableStateOf(previewNowPlaying),
    mutableStateOf(previewFavouriteBrands)
)
