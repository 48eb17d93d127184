/*
 * Renders one content block in Compose, choosing a tablet or mobile layout and drawing its primary
 * item as an image or a video. On mobile the media spans the width and the flags are drawn over
 * it. On tablet, live videos show only the player, and every other item gets a text column beside
 * the media, whose weights depend on the video type. Video playback is driven by a LaunchedEffect
 * that reacts to whether the activity is active and to the view attachment status from
 * LocalViewAttachment. Preview functions wrap sample items, and the video previews run under a
 * fake video player provider.
 */
package com.global.layout.views.page.block.compose.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import com.global.design_system.theme.DesignSystem
import com.global.layout.R
import com.global.layout.views.page.block.compose.model.BlockContainerParams
import com.global.layout.views.page.block.compose.model.BlockContentParams
import com.global.layout.views.page.block.compose.model.PrimaryContentItem
import com.global.layout.views.page.block.compose.views.block_container.RedesignedBlockContainer
import com.global.navigation.links.VideoType
import com.global.ui_components.compose.ContentImage
import com.global.ui_components.compose.ImageParams
import com.global.ui_components.compose.ImageShape
import com.global.ui_components.compose.isAnySizeTablet
import com.global.ui_components.compose.rememberIsActivityActive
import com.global.videos.ui.block_view_player.FakeVideoPlayerProvider
import com.global.videos.ui.block_view_player.OverrideVideoProvider
import com.global.videos.ui.block_view_player.VideoView
import com.global.videos.ui.block_view_player.rememberVideoPlayerForUrl

/**
 * Test tag prefix handed to VideoView so UI tests can locate the player inside this block.
 */
const val TAG_REDESIGNED_SINGLE_BLOCK_VIDEO = "TAG_REDESIGNED_SINGLE_BLOCK_VIDEO"

/**
 * Sample video block used only by the video previews; its VideoItemParams is built with its
 * default values.
 */
val redesignedVideoItem =
    BlockContentParams(
        title = "Video Item",
        description = "",
        metadata = "",
        primaryContentItem = PrimaryContentItem.VideoItemParams(),
        flags = emptyList()
    )

/**
 * The layout is chosen once per composition from isAnySizeTablet, so a device-class change
 * recomposes into the other branch.
 */
@Composable
fun RedesignedSingleBlockContent(item: BlockContentParams) {
    if (isAnySizeTablet()) RedesignedSingleBlockContentTablet(item = item)
    else RedesignedSingleBlockContentMobile(item)
}

@Composable
fun RedesignedSingleBlockContentTablet(
    item: BlockContentParams,
) {
    // The safe cast yields null for image items and for videos with no videoType, and "== true"
    // turns that null into false. Only live videos take the player-only branch; everything else,
    // including on-demand videos, goes to the layout with the text column.
    if ((item.primaryContentItem as? PrimaryContentItem.VideoItemParams)?.videoType?.isLiveVideoType() == true)
        RedesignedVideoPlayerContent(item)
    else RedesignedSingleBlockContentWithImageTablet(item)
}

@Composable
fun RedesignedSingleBlockContentMobile(
    item: BlockContentParams
) {
    // The whole column forwards clicks to item.onClick.
    Column(modifier = Modifier.clickable { item.onClick() }, Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // The flags are emitted after the media in a TopStart box, so they are drawn on top of
            // the media's top-left corner.
            Box(contentAlignment = Alignment.TopStart) {
                // Any other primary item type draws no media, and only the flags appear.
                when (val primaryItem = item.primaryContentItem) {
                    is PrimaryContentItem.ImageItemParams -> {
                        ContentImage(image = primaryItem.image)
                    }

                    is PrimaryContentItem.VideoItemParams -> {
                        RedesignedVideoPlayerContent(item)
                    }

                    else -> Unit
                }
                SmallFlags(item.flags)
            }
        }
    }
}

@Composable
fun RedesignedVideoPlayerContent(item: BlockContentParams) {
    // Precondition: the primary item must be a VideoItemParams, or this cast throws
    // ClassCastException. Every caller in this file reaches this function only after checking for
    // that type.
    val videoItem = item.primaryContentItem as PrimaryContentItem.VideoItemParams

    // On tablet the height fills the parent and the width follows the 16:9 ratio, so 180dp of
    // height gives 320dp of width. On mobile the box fills the available size and is then
    // constrained to 16:9.
    val modifier =
        if (isAnySizeTablet()) Modifier.fillMaxHeight().aspectRatio(16 / 9f)
        else Modifier.fillMaxSize().aspectRatio(16 / 9f)

    Box(modifier = modifier.clickable { item.onClick() }, contentAlignment = Alignment.CenterEnd) {
        // The player is remembered for this URL, so recompositions reuse the same instance instead
        // of building a new one.
        val videoPlayer = rememberVideoPlayerForUrl(videoItem.url)
        val viewState = LocalViewAttachment.current
        val state = rememberIsActivityActive()
        VideoView(blockVideoPlayer = videoPlayer, testTagPrefix = TAG_REDESIGNED_SINGLE_BLOCK_VIDEO)

        // The effect restarts, cancelling its previous run, whenever the player, the attachment
        // status or the activity-active flag changes.
        LaunchedEffect(videoPlayer, viewState.value, state.value) {
            // An inactive activity always stops playback and exits early, whatever the attachment
            // status.
            if (!state.value) return@LaunchedEffect videoPlayer.stop()
            when (viewState.value) {
                ViewAttachmentStatus.ATTACHED -> {
                    videoPlayer.play()
                }

                ViewAttachmentStatus.DETACHED -> {
                    // Only on-demand videos are reset before being stopped; live videos are just
                    // stopped.
                    if (videoItem.videoType == VideoType.ON_DEMAND) {
                        videoPlayer.reset()
                    }
                    videoPlayer.stop()
                }

                else -> Unit
            }
        }
    }
}

@Composable
fun RedesignedSingleBlockContentWithImageTablet(item: BlockContentParams) {
    // Only the second weight is read, and it goes to the text column.
    val weightData = item.getContentMetaDataWeightsForTablet()
    // The row's height is fixed by a dimension resource, and its children are laid out within that
    // height.
    Row(
        modifier =
            Modifier
                .height(dimensionResource(R.dimen.single_block_image_max_height))
                .clickable { item.onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The media box has no weight, so Row measures it first. This weighted column then
        // receives the width that remains.
        Column(
            modifier =
                Modifier
                    .weight(weightData.second)
                    .align(Alignment.CenterVertically)
                    .padding(
                        start = DesignSystem.spacing.x6,
                        end = DesignSystem.spacing.x8
                    ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title and the description are left out when empty. The metadata line below is
            // always emitted, so its top padding is always applied.
            if (item.title.isNotEmpty()) {
                Text(
                    item.title,
                    color = DesignSystem.color.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = DesignSystem.font.systemTitleMBold
                )
            }
            if (item.description.isNotEmpty()) {
                Text(
                    item.description,
                    modifier =
                        Modifier
                            .padding(top = DesignSystem.spacing.x1)
                            .fillMaxWidth(),
                    color = DesignSystem.color.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = DesignSystem.font.systemTextSRegular
                )
            }
            Text(
                item.metadata,
                modifier =
                    Modifier
                        .padding(top = DesignSystem.spacing.x2)
                        .fillMaxWidth(),
                color = DesignSystem.color.textDisabled,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = DesignSystem.font.systemTextXSRegular
            )
        }
        // The media area sits on a black background and is aligned to its end edge.
        Box(
            modifier = Modifier.background(Color.Black),
            contentAlignment = Alignment.CenterEnd
        ) {
            when (val primaryItem = item.primaryContentItem) {
                is PrimaryContentItem.ImageItemParams -> {
                    ContentImage(image = primaryItem.image)
                }

                is PrimaryContentItem.VideoItemParams -> {
                    RedesignedVideoPlayerContent(item)
                }

                else -> Unit
            }
        }
    }
}

/**
 * A type counts as live only when it equals VideoType.LIVE.
 */
private fun VideoType.isLiveVideoType(): Boolean {
    return this == VideoType.LIVE
}

/**
 * An on-demand video gives (1f, 1f). Every other case, including image items and live videos,
 * gives (1f, 2f).
 */
private fun BlockContentParams.getContentMetaDataWeightsForTablet(): Pair<Float, Float> {
    return if ((primaryContentItem as? PrimaryContentItem.VideoItemParams)?.videoType == VideoType.ON_DEMAND) {
        Pair(first = 1f, second = 1f)
    } else Pair(first = 1f, second = 2f)
}

/**
 * Mobile preview of the image sample inside a block container.
 */
@Composable
@Preview(showBackground = true)
fun RedesignedSingleBlockMobile() {
    val blockContainerParams =
        BlockContainerParams(
            title = "Catch Up With Radio X",
            brand = "radio x"
        )
    RedesignedBlockContainer(
        block = blockContainerParams,
        content = {
            RedesignedSingleBlockContent(
                item = item
            )
        }
    )
}

@Composable
@Preview(showBackground = true)
fun RedesignedSingleBlockVideoMobile() {
    // The fake provider supplies the player that rememberVideoPlayerForUrl picks up, so the
    // preview does not need real playback.
    OverrideVideoProvider(videoPlayerProvider = FakeVideoPlayerProvider()) {
        RedesignedSingleBlockContent(
            redesignedVideoItem
        )
    }
}

/**
 * Tablet preview of the image sample, which takes the text-column layout.
 */
@Composable
@Preview(showBackground = true, device = Devices.TABLET)
fun RedesignedSingleBlockImageTablet() {
    val blockContainerParams =
        BlockContainerParams(
            title = "Video Content",
            brand = "radio x"
        )
    RedesignedBlockContainer(
        block = blockContainerParams,
        content = {
            RedesignedSingleBlockContent(
                item
            )
        }
    )
}

/**
 * Tablet preview of the video sample. Which branch it takes depends on the default videoType of
 * VideoItemParams.
 */
@Composable
@Preview(showBackground = true, device = Devices.TABLET)
fun RedesignedSingleBlockVideoTablet() {
    val blockContainerParams =
        BlockContainerParams(
            title = "Video Content",
            brand = "radio x"
        )
    RedesignedBlockContainer(
        block = blockContainerParams,
        content = {
            RedesignedSingleBlockContent(
                redesignedVideoItem
            )
        }
    )
}

/**
 * Sample image block shared by the image previews, with a square image shape.
 */
private val item =
    BlockContentParams(
        title = "Playlist",
        description = "Bursting out of Soundcloud, this is Future Fire!",
        metadata = "Playlist · Rap",
        primaryContentItem =
            PrimaryContentItem.ImageItemParams(
                image =
                    ImageParams(
                        url = "",
                        shape = ImageShape.SQUARE,
                    )
            )
    )
