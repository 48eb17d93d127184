/*
 * Renders a video card in Compose: a 16:9 thumbnail loaded asynchronously with a play icon over
 * its bottom-end corner, then a bold title and a subtitle beneath it. VideoContent sizes the whole
 * column from the videoHeight it is given and passes the same height to VideoImage. Because of
 * this, the card width and the thumbnail width both come from one number. Three previews show the
 * card at a height of 250.
 */
package com.global.videos.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.global.ui_components.compose.TextAppearance
import com.global.ui_components.compose.textStyle
import com.global.videos.R
import com.global.videos.domain.Video

/**
 * Extra dp added below the thumbnail for the two 8 dp spacers, the title and the subtitle. For
 * example, a videoHeight of 250 gives a column height of 325 dp.
 */
private const val METADATA_HEIGHT = 75

// 16:9 width-to-height ratio of the video thumbnail
private const val WIDESCREEN_RATIO = 16f / 9f

/**
 * The column width is videoHeight times 16/9, so 250 gives about 444.4 dp. This matches the
 * thumbnail's own width, which lets the image span the column exactly.
 */
@Composable
fun VideoContent(
    video: Video,
    videoHeight: Int,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .height((videoHeight + METADATA_HEIGHT).dp)
            .width((videoHeight * WIDESCREEN_RATIO).dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty Modifier is passed here, so the caller's modifier only affects the outer Column
        // and never reaches the image.
        VideoImage(Modifier, video.image, videoHeight)
        Spacer(Modifier.height(8.dp))
        VideoTitle(video.title)
        Spacer(Modifier.height(8.dp))
        VideoSubtitle(video.subtitle)
    }
}

/**
 * The same modifier parameter is chained onto the Box and onto both inner Images.
 */
@Composable
private fun VideoImage(modifier: Modifier = Modifier, imageData: String, videoHeight: Int) {
    Box(
        modifier = modifier
            .height(videoHeight.dp)
            .aspectRatio(WIDESCREEN_RATIO),
        contentAlignment = Alignment.TopStart
    ) {
        // Coil loads the thumbnail from imageData and shows the placeholder drawable until the
        // image arrives. Crop fills the rounded 16:9 area and trims the edges when the source has
        // another ratio. The image data string doubles as the test tag, so tests can find the
        // image by its source.
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(imageData)
                    .apply {
                        placeholder(R.drawable.placeholder_album_global)
                    }.build()
            ),
            contentDescription = null,
            modifier = modifier
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(dimensionResource(id = R.dimen.overlay_wide_item_corner))
                )
                .aspectRatio(WIDESCREEN_RATIO)
                .testTag(imageData),
            contentScale = ContentScale.Crop
        )
        // The play icon is declared after the thumbnail, so it draws on top. It is anchored
        // bottom-end with an 8 dp inset.
        Image(
            painter = painterResource(R.drawable.action_button_play_default),
            contentDescription = null,
            modifier = modifier
                .align(Alignment.BottomEnd)
                .padding(8.dp)
        )
    }
}

@Composable
private fun VideoTitle(title: String) {
    // The title is capped at two lines and ellipsized when it is longer.
    Text(
        text = title,
        style = with(TextAppearance) { textStyle(cat, cat, cat) },
        color = colorResource(id = R.color.white),
        fontWeight = FontWeight.Bold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}

@Composable
private fun VideoSubtitle(subtitle: String) {
    // No maxLines or overflow is set here, so the subtitle can wrap into whatever height the fixed
    // column leaves.
    Text(
        text = subtitle,
        style = with(TextAppearance) { textStyle(ant, ant, ant) },
        color = colorResource(id = R.color.layout_pebble)
    )
}

/**
 * All three previews use the same sample video and height 250.
 */
@Preview(showBackground = true)
@Composable
fun VideoMobilePreview() {
    val video = Video("1", "title", "subtitle", "image", "")

    MaterialTheme {
        VideoContent(video, 250)
    }
}

@Preview(showBackground = true)
@Composable
fun VideoMobilePreviewLandscape() {
    val video = Video("1", "title", "subtitle", "image", "")

    MaterialTheme {
        VideoContent(video, 250)
    }
}

@Preview(showBackground = true)
@Composable
fun VideoTabletPreview() {
    val video = Video("1", "title", "subtitle", "image", "")

    MaterialTheme {
        VideoContent(video, 250)
    }
}
