/*
 * Renders a live radio block in Jetpack Compose, picking a side-by-side tablet layout or a stacked
 * mobile layout. Both layouts combine one primary brand section with a favourite brands section.
 * The primary section shows the brand logo, the show name, a scrolling "title • artist" line and
 * circular artwork. The favourite section shows each brand as a circular image with a play button
 * that calls the shared playBrand callback. The content reads the State objects in
 * LiveRadioBlockParams during composition, so changes to them recompose the block.
 */
package com.global.layout.views.page.block.compose.views.liveradio

import android.text.Html
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import com.global.design_system.theme.DesignSystem
import com.global.favourite_brands.domain.FavouriteBrandsLink
import com.global.favourite_brands.domain.FavouriteBrandsMode
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.data.nowplaying.NowPlayingData
import com.global.guacamole.data.nowplaying.Show
import com.global.guacamole.data.nowplaying.Track
import com.global.layout.R
import com.global.layout.domain.PlayableItem
import com.global.layout.domain.liveradio.AvailableBrand
import com.global.layout.domain.liveradio.FavouriteBrand
import com.global.layout.views.page.block.AdditionalLink
import com.global.layout.views.page.block.SettingsLink
import com.global.layout.views.page.block.compose.model.BlockContainerParams
import com.global.layout.views.page.block.compose.views.block_container.RedesignedBlockContainer
import com.global.playback.domain.PlayState
import com.global.ui_components.compose.ImageParams
import com.global.ui_components.compose.ImageShape
import com.global.ui_components.compose.RedesignedContentImage
import com.global.ui_components.compose.RedesignedContentImageWithPlayButton
import com.global.ui_components.compose.RemoteImage
import com.global.ui_components.compose.isAnySizeTablet
import com.global.ui_components.compose.textStyle
import com.global.ui_components.text.AutoscrollTextView
import com.global.ui_components.utils.thenAddIf
import java.util.Date

@Composable
fun RedesignedLiveRadioBlockContent(params: LiveRadioBlockParams) {
    // The screen-class check alone picks the layout; both layouts take the same params.
    if (isAnySizeTablet()) {
        RedesignedLiveRadioBlockTablet(params)
    } else {
        RedesignedLiveRadioBlockMobile(params)
    }
}

// Tablet

@Composable
fun RedesignedLiveRadioBlockTablet(params: LiveRadioBlockParams) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // Weight 1f gives the primary section all the width left after the favourites column has
        // wrapped its content.
        RedesignedPrimaryBrandSection(params.primaryBrand, params.nowPlaying, Modifier.weight(1f))
        RedesignedFavouriteBrandsSectionTablet(params)
    }
}

// Mobile

@Composable
fun RedesignedLiveRadioBlockMobile(params: LiveRadioBlockParams) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // On mobile there is no weight, so the primary section spans the column and the favourites
        // sit below it.
        RedesignedPrimaryBrandSection(params.primaryBrand, params.nowPlaying)
        RedesignedFavouriteBrandsSectionMobile(params)
    }
}

@Composable
private fun RedesignedPrimaryBrandSection(
    primaryBrand: State<AvailableBrand?>,
    nowPlaying: State<NowPlayingData?>,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.testTag("TAG_PRIMARY_BRAND"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = DesignSystem.spacing.x3),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A missing brand gives empty strings for the logo and its description, so the image
            // slot keeps its fixed logo box size instead of collapsing.
            RemoteImage(
                primaryBrand.value?.unstackedLogo ?: "",
                Modifier
                    .height(dimensionResource(R.dimen.live_radio_brand_logo_max_height))
                    .width(dimensionResource(R.dimen.live_radio_brand_logo_max_width)),
                0,
                primaryBrand.value?.name ?: "",
                alignment = Alignment.CenterStart
            )
            // The show name is empty when there is no show, and it is capped at two lines with an
            // ellipsis.
            Text(
                text = nowPlaying.value?.show?.name ?: "",
                modifier = Modifier.padding(top = DesignSystem.spacing.x4),
                color = DesignSystem.color.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = textStyle(
                    DesignSystem.font.systemTextMBold,
                    DesignSystem.font.systemTitleSBold,
                    DesignSystem.font.systemTitleSBold
                )
            )
            // The track line sits last in the text column, under the show name.
            RedesignedCurrentTrackText(nowPlaying)
        }
        RedesignedContentImage(
            Modifier.size(dimensionResource(R.dimen.live_radio_artwork_size)),
            redesignedContentImageParams(primaryBrand.value, nowPlaying.value)
        )
    }
}

@Composable
private fun RedesignedCurrentTrackText(nowPlaying: State<NowPlayingData?>) {
    // run only executes when a current track exists, so without a track no AndroidView is added at
    // all.
    nowPlaying.value?.currentTrack?.run {
        val colorInt = DesignSystem.color.textDisabled.toArgb()
        // The factory styles the view once when it is created, while update runs on every
        // recomposition and pushes the latest title and artist into the same view.
        AndroidView(
            factory = { context ->
                AutoscrollTextView(context).apply {
                    setTextAppearance(R.style.Global_TextAppearance_Cat)
                    setTextColor(colorInt)
                }
            },
            modifier = Modifier.padding(top = DesignSystem.spacing.x1),
            update = {
                val html = "<B>$title</B> \u2022 $artist"
                it.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT))
            }
        )
    }
}

@Composable
private fun RedesignedFavouriteBrandsSectionMobile(params: LiveRadioBlockParams) {
    Row(
        modifier = Modifier
            .padding(top = DesignSystem.spacing.x4)
            .fillMaxWidth()
            .heightIn(max = dimensionResource(R.dimen.live_radio_favourite_brand_size))
            .testTag("TAG_FAVOURITE_BRANDS"),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // One extra weight share on top of the brand count
        val weight = 1f / (params.favouriteBrands.value.size + 1)
        // A spacer goes before every item except the first, so there are only gaps between brands
        // and none at the edges.
        params.favouriteBrands.value.forEachIndexed { index, it ->
            if (index > 0) Spacer(
                Modifier
                    .weight(weight)
                    .widthIn(min = DesignSystem.spacing.x2)
            )
            // aspectRatio with matchHeightConstraintsFirst keeps each item square within the row's
            // height cap.
            RedesignedFavouriteBrandItem(
                it,
                params.playBrand,
                Modifier
                    .aspectRatio(1f, true)
                    .weight(1f)
            )
        }
    }
}

@Composable
private fun RedesignedFavouriteBrandsSectionTablet(params: LiveRadioBlockParams) {
    Column(modifier = Modifier
        .wrapContentWidth()
        .testTag("TAG_FAVOURITE_BRANDS")
    ) {
        // At most four brands are shown, in a grid of up to two per row. For example, 5 brands
        // chunk into [2, 2, 1], and the third chunk is dropped.
        params.favouriteBrands.value.chunked(2).take(2).forEachIndexed { index, it ->
            Row(
                modifier = Modifier.thenAddIf(index > 0) {
                    // Only rows after the first get top padding, which spaces the rows apart
                    // without adding space above the grid.
                    padding(top = DesignSystem.spacing.x4)
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                it.forEach {
                    // Start padding on every item also keeps the grid apart from the primary
                    // section to its left.
                    RedesignedFavouriteBrandItem(
                        it,
                        params.playBrand,
                        Modifier.padding(start = DesignSystem.spacing.x4)
                    )
                }
            }
        }
    }
}

@Composable
private fun RedesignedFavouriteBrandItem(
    item: PlayableItem<FavouriteBrand>,
    onPlay: (FavouriteBrand) -> Unit,
    modifier: Modifier = Modifier
) {
    // The height cap matches the cap on the mobile row, so items stay the same size in both
    // layouts.
    val favouriteBrand = item.content
    Surface(
        modifier = modifier.heightIn(max = dimensionResource(R.dimen.live_radio_favourite_brand_size)),
        content = {
            RedesignedContentImageWithPlayButton(
                Modifier,
                ImageParams(favouriteBrand.stackedLogo, ImageShape.CIRCLE),
                {
                    // Clicks go through playBrand, so the already-playing check applies to every
                    // favourite item.
                    playBrand(item, onPlay)
                },
                item.playState,
                contentDescription = "Play ${favouriteBrand.name}"
            )
        }
    )
}

private fun playBrand(playableItem: PlayableItem<FavouriteBrand>, onPlay: (FavouriteBrand) -> Unit) {
    // A tap on a brand that is already playing does nothing, so the caller's callback never gets a
    // repeat request for the current brand.
    if (! playableItem.isPlaying) {
        onPlay(playableItem.content)
    }
}

@Composable
private fun redesignedContentImageParams(brand: AvailableBrand?, data: NowPlayingData?): ImageParams {
    // When a track is playing, its artwork is shown over a transparent placeholder. Otherwise the
    // show artwork, or an empty string, is shown with the presenter placeholder visible. The
    // brand's background image is passed in both cases.
    val currentTrack = data?.currentTrack
    return if (currentTrack != null) {
        ImageParams(
            currentTrack.artworkUrl,
            ImageShape.CIRCLE,
            brand?.backgroundImage,
            placeholder = R.drawable.transparent_placeholder
        )
    } else {
        ImageParams(
            data?.show?.artworkUrl ?: "",
            ImageShape.CIRCLE,
            brand?.backgroundImage,
            showPlaceholder = true,
            placeholder = R.drawable.placeholder_presenter_square
        )
    }
}

/**
 * Renders the mobile layout inside the block container with fixed sample data and a no-op play
 * callback.
 */
@Preview
@Composable
private fun RedesignedLiveRadioMobilePreview() {
    RedesignedBlockContainer(block = previewBlockContainerParams) {
        RedesignedLiveRadioBlockMobile(
            LiveRadioBlockParams(
                primaryBrand = mutableStateOf(previewPrimaryBrand),
                nowPlaying = mutableStateOf(previewNowPlaying),
                favouriteBrands = mutableStateOf(previewFavouriteBrands),
                playBrand = {}
            )
        )
    }
}

/**
 * Uses the same sample data as the mobile preview, so the two layouts can be compared directly.
 */
@Preview
@Composable
fun RedesignedLiveRadioTabletPreview() {
    RedesignedBlockContainer(block = previewBlockContainerParams) {
        RedesignedLiveRadioBlockTablet(
            LiveRadioBlockParams(
                primaryBrand = mutableStateOf(previewPrimaryBrand),
                nowPlaying = mutableStateOf(previewNowPlaying),
                favouriteBrands = mutableStateOf(previewFavouriteBrands),
                playBrand = {}
            )
        )
    }
}

/**
 * Sample container params that give the preview a title, a settings link and an additional link.
 */
private val previewBlockContainerParams = BlockContainerParams(
    title = "Live Radio",
    brand = "global",
    settingsLink = SettingsLink(FavouriteBrandsLink(FavouriteBrandsMode.AMEND), 0),
    additionalLink = AdditionalLink(Link(), "Schedules & Catch-up", "Schedules & Catch-up"),
)

/**
 * A sample primary brand with the name, logo and background that the primary section reads.
 */
private val previewPrimaryBrand = AvailableBrand(1, name = "Capital", unstackedLogo = "https://brand-media.example/media/a0850d7a-f6ff-4316-b6df-1904e9d70a4b.png", backgroundImage = "http://brand-media.example/media/64ca43ba-7e8c-4cd9-ace9-c749e60e6216.png")

/**
 * Sample data with both a show and a current track, so the previews take the track-artwork branch
 * and draw the scrolling text line.
 */
private val previewNowPlaying = NowPlayingData(
    123,
    Show("", "Jordan & Casey Lane", null, "https://artwork.example/resizer/presenter.png", "", "", Date(10 * 1000L), Date(30 * 1000L)),
    Track("", "Artist", "Track Title", ""),
    null
)

/**
 * Four identical idle items, which exactly fill the tablet's two-by-two grid and give the mobile
 * row three gaps.
 */
private val previewFavouriteBrands = List(4) {
    PlayableItem(
        FavouriteBrand(
            stackedLogo = "https://brand-media.example/media/53924920-8f74-4db0-9c52-74456dbeb777.png"
        ),
        PlayState.IDLE
    )
}
