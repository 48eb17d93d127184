/*
 * Renders one content card with its media (an image or a video) plus title, description and
 * metadata, in either a phone or a tablet layout. SingleBlockContent picks the layout from
 * isAnySizeTablet. On tablet, LIVE videos get a bare full-size player, and everything else gets a
 * weighted side-by-side row. The row's media-to-text split comes from
 * getContentMetaDataWeightsForTablet and is shared with DrawCircle. VideoPlayerContent is reused
 * by every layout and ties playback to the view's attachment status and whether the activity is
 * active; every clickable area calls item.onClick.
 */
package com.global.layout.views.page.block.compose.views

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.global.layout.R
import com.global.layout.views.page.block.compose.model.BlockContentParams
import com.global.layout.views.page.block.compose.model.PrimaryContentItem
import com.global.navigation.links.VideoType
import com.global.ui_components.compose.ContentImage
import com.global.ui_components.compose.ImageParams
import com.global.ui_components.compose.ImageShape
import com.global.ui_components.compose.TextAppearance
import com.global.ui_components.compose.isAnySizeTablet
import com.global.ui_components.compose.rememberIsActivityActive
import com.global.ui_components.compose.textStyle
import com.global.videos.ui.block_view_player.VideoView
import com.global.videos.ui.block_view_player.rememberVideoPlayerForUrl

/**
 * Passed to VideoView as its testTagPrefix, so UI tests can find the player inside a single block.
 */
const val TAG_SINGLE_BLOCK_VIDEO = "TAG_SINGLE_BLOCK_VIDEO"

@Composable
fun SingleBlockContent(item: BlockContentParams) {
    if (isAnySizeTablet()) {
        SingleBlockContentTablet(item = item)
    } else {
        SingleBlockContentMobile(item = item)
    }
}

@Composable
fun SingleBlockContentMobile(item: BlockContentParams) {
    // The whole column is clickable, so a tap anywhere on the mobile card, including the text,
    // calls item.onClick.
    Column(
        modifier = Modifier.clickable { item.onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The outer full-width box centres the media horizontally. The inner TopStart box lets
        // SmallFlags, drawn after the media, overlay its top-left corner.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            Box(contentAlignment = Alignment.TopStart) {
                when (item.primaryContentItem) {
                    is PrimaryContentItem.ImageItemParams -> ContentImage(
                        image = (item.primaryContentItem as PrimaryContentItem.ImageItemParams).image,
                    )
                    is PrimaryContentItem.VideoItemParams -> VideoPlayerContent(item = item)
                }

                SmallFlags(flags = item.flags)
            }
        }

        // An empty title skips the Text entirely, so no top padding is left behind; a present
        // title is cut to one line with an ellipsis.
        if (item.title.isNotEmpty()) {
            Text(
                modifier = Modifier.padding(top = dimensionResource(R.dimen.single_block_text_margin_top)).fillMaxWidth(),
                text = item.title,
                color = colorResource(R.color.text_color),
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = textStyle(TextAppearance.cat, TextAppearance.dog, TextAppearance.bear),
            )
        }

        // The description is capped at two lines, and its smaller top margin is applied only when
        // it is shown.
        if (item.description.isNotEmpty()) {
            Text(
                modifier = Modifier.padding(top = dimensionResource(R.dimen.single_block_text_margin)).fillMaxWidth(),
                text = item.description,
                color = colorResource(R.color.text_color),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = textStyle(TextAppearance.cat, TextAppearance.dog, TextAppearance.lion),
            )
        }

        // This row is always emitted with its top padding, even when metadata is empty and the
        // item is not explicit, so that gap stays at the bottom of the card.
        Row(
            modifier = Modifier.padding(top = dimensionResource(R.dimen.single_block_text_margin)).fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (item.metadata.isNotEmpty()) {
                Text(
                    text = item.metadata,
                    color = colorResource(R.color.element_slate),
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = textStyle(TextAppearance.ant, TextAppearance.cat, TextAppearance.dog),
                )
            }

            // The explicit badge follows the metadata, separated by start padding, and takes its
            // content description from a string resource.
            if (item.isExplicit) {
                Image(
                    modifier = Modifier.padding(start = dimensionResource(id = R.dimen.single_block_explicit_margin)),
                    painter = painterResource(id = R.drawable.ic_explicit),
                    contentDescription = stringResource(id = R.string.explicit),
                )
            }
        }
    }
}

@Composable
fun SingleBlockContentWithImageTablet(item: BlockContentParams) {
    // The pair's first weight goes to the media and its second to the text column. For example,
    // Pair(1f, 2f) gives the media one third of the row and the text two thirds. The same pair is
    // passed to DrawCircle so the circle matches the split.
    val contentMetaDataWeights = getContentMetaDataWeightsForTablet(item)
    Row(
        modifier = Modifier.clickable { item.onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // IntrinsicSize.Min sizes the box to its children's minimum intrinsic height, capped at
        // default_max_image_size. As a result, the fillMaxSize Canvas in DrawCircle follows the
        // media height instead of stretching the row.
        Box(modifier = Modifier.height(IntrinsicSize.Min).heightIn(max = dimensionResource(R.dimen.default_max_image_size)).weight(contentMetaDataWeights.first), contentAlignment = Alignment.Center) {
            // Emitted before the media so the circle is painted behind the image or video.
            DrawCircle(contentMetaDataWeights)
            when (item.primaryContentItem) {
                is PrimaryContentItem.ImageItemParams -> ContentImage(
                    image = (item.primaryContentItem as PrimaryContentItem.ImageItemParams).image,
                    shadow = dimensionResource(R.dimen.single_block_tablet_image_shadow),
                )
                is PrimaryContentItem.VideoItemParams -> {
                    VideoPlayerContent(item = item)
                }
            }
        }

        Column(
            modifier = Modifier.weight(contentMetaDataWeights.second).padding(start = dimensionResource(R.dimen.block_container_horizontal_padding)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            if (item.title.isNotEmpty()) {
                // Tablet allows two title lines and seven description lines, against one and two
                // on mobile.
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = item.title,
                    color = colorResource(R.color.text_color),
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TextAppearance.bear,
                )
            }

            if (item.description.isNotEmpty()) {
                Text(
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.single_block_text_margin)).fillMaxWidth(),
                    text = item.description,
                    color = colorResource(R.color.text_color),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 7,
                    style = TextAppearance.dog,
                )
            }

            // Unlike the mobile layout, metadata has no emptiness check here, so an empty string
            // still takes a padded one-line slot.
            Text(
                modifier = Modifier.padding(top = dimensionResource(R.dimen.single_block_text_margin)).fillMaxWidth(),
                text = item.metadata,
                color = colorResource(R.color.element_slate),
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TextAppearance.cat,
            )
        }
    }
}

@Composable
fun DrawCircle(contentMetaDataWeights: Pair<Float, Float>) {
    val textMargin = dimensionResource(R.dimen.block_container_horizontal_padding)
    val backgroundCircleOffset = dimensionResource(R.dimen.single_block_tablet_background_circle_offset)
    // The circle uses the theme's primary colour, and its radius equals the canvas's shorter side.
    val backgroundCircleColor = MaterialTheme.colors.primary
    Canvas(
        modifier = Modifier
            .heightIn(max = dimensionResource(R.dimen.default_max_image_size))
            .fillMaxSize(),
        onDraw = remember<DrawScope.() -> Unit>(contentMetaDataWeights, backgroundCircleColor, textMargin, backgroundCircleOffset) {
            {
                // Vertically the centre sits at the canvas height plus the circle offset.
                // Horizontally, with width 300 px, height 200 px and a margin of 16 px, equal
                // weights give 150 + 16 − 200 = −34, while unequal weights give 300 + 16 − 200 =
                // 116.
                drawCircle(
                    color = backgroundCircleColor,
                    radius = this.size.minDimension,
                    center = Offset(
                        if (contentMetaDataWeights.first == contentMetaDataWeights.second) (this.size.width / 2) + textMargin.toPx() - this.size.minDimension else this.size.width + textMargin.toPx() - this.size.minDimension,
                        this.size.height + backgroundCircleOffset.toPx(),
                    ),
                )
            }
        },
    )
}

@Composable
fun SingleBlockContentTablet(item: BlockContentParams) {
    // The safe cast yields null for images, so only a video whose type is LIVE gets the bare
    // player with no text; images and other videos use the side-by-side row.
    val videoParams = item.primaryContentItem as? PrimaryContentItem.VideoItemParams
    if (videoParams?.videoType == VideoType.LIVE) {
        VideoPlayerContent(item = item)
    } else {
        SingleBlockContentWithImageTablet(item = item)
    }
}

@Composable
fun VideoPlayerContent(item: BlockContentParams) {
    // This is an unchecked cast, so callers must pass only items whose primaryContentItem is
    // VideoItemParams or it throws ClassCastException. Every caller in this file branches on that
    // first.
    val params = item.primaryContentItem as PrimaryContentItem.VideoItemParams
    // LIVE fills all available space and other types fill the width. Either way, the 16:9 ratio
    // fixes the height from the width, and clip rounds the player's corners.
    Box(
        modifier = (if (params.videoType == VideoType.LIVE) Modifier.fillMaxSize() else Modifier.fillMaxWidth())
            .aspectRatio(16f / 9f)
            .clickable { item.onClick() }
            .clip(RoundedCornerShape(dimensionResource(com.global.ui_components.R.dimen.image_corner_radius))),
        contentAlignment = Alignment.TopStart,
    ) {
        // The controller is remembered per url, so the same player survives recomposition and
        // serves as the effect's first key.
        val videoController = rememberVideoPlayerForUrl(url = params.url)
        val viewAttachmentState = LocalViewAttachment.current
        val isActivityActive = rememberIsActivityActive()
        VideoView(blockVideoPlayer = videoController, testTagPrefix = TAG_SINGLE_BLOCK_VIDEO)
        // The effect restarts whenever the controller, attachment status or activity-active flag
        // changes, cancelling the previous run, so play or stop always reflects the latest
        // combination.
        LaunchedEffect(key1 = videoController, key2 = viewAttachmentState.value, key3 = isActivityActive.value) {
            val isActiveActivity = isActivityActive.value
            // When the activity is not active, the player is stopped whatever the attachment
            // status.
            if (isActiveActivity) {
                when (viewAttachmentState.value) {
                    ViewAttachmentStatus.ATTACHED -> videoController.play()
                    // On detach, on-demand videos are reset before being stopped, while live
                    // videos are only stopped; any other status leaves playback as it is.
                    ViewAttachmentStatus.DETACHED -> {
                        if (params.videoType == VideoType.ON_DEMAND) {
                            videoController.reset()
                        }
                        videoController.stop()
                    }
                    else -> {/* Nothing */}
                }
            } else videoController.stop()
        }
    }
}

@Composable
@Preview
fun SingleBlockMobile() {
    MaterialTheme {
        SingleBlockContentMobile(item = item)
    }
}

/**
 * Sample params for the mobile preview; the fields not named here take BlockContentParams'
 * defaults.
 */
private val item = BlockContentParams(
    title = "Playlist",
    description = "Bursting out of Soundcloud, this is Future Fire!",
    metadata = "Playlist · Rap",
    primaryContentItem = PrimaryContentItem.ImageItemParams(image = ImageParams(url = "", shape = ImageShape.SQUARE)),
)

/**
 * Only an ON_DEMAND video gets an even 1:1 split. Images, whose safe cast yields null, and any
 * other video type get 1:2.
 */
private fun getContentMetaDataWeightsForTablet(item: BlockContentParams): Pair<Float, Float> {
    val videoParams = item.primaryContentItem as? PrimaryContentItem.VideoItemParams
    return if (videoParams?.videoType == VideoType.ON_DEMAND) {
        Pair(1f, 1f)
    } else {
        Pair(1f, 2f)
    }
}

@Composable
@Preview
fun SingleBlockVideoMobile() {
    MaterialTheme {
        SingleBlockContentMobile(item = videoItem)
    }
}

@Composable
@Preview
fun SingleBlockVideoTablet() {
    MaterialTheme {
        SingleBlockContentTablet(item = videoItem)
    }
}

/**
 * Sample for the video previews. It has an empty title and description and a default
 * VideoItemParams, whose videoType decides which path the tablet preview takes.
 */
private val videoItem = BlockContentParams(
    title = "Video Item",
    description = "",
    metadata = "",
    flags = emptyList(),
    primaryContentItem = PrimaryContentItem.VideoItemParams(),
)
