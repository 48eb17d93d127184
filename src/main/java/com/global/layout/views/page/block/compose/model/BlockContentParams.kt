package com.global.layout.views.page.block.compose.model

import com.global.action.UserAction
import com.global.layout.views.actions.TapAction
import com.global.layout.views.page.block.QuadBlock
import com.global.layout.views.page.block.SingleBlock
import com.global.layout.views.page.item.BlockItem
import com.global.layout.views.page.item.FlagType
import com.global.layout.views.page.item.ItemClickAction
import com.global.navigation.links.VideoType
import com.global.ui_components.compose.ImageParams
import com.global.ui_components.compose.ImageShape
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * One item as a single or quad block draws it: its texts, its picture or video, its flags, and
 * what a tap does.
 */
data class BlockContentParams(
    val title: String,
    val description: String,
    val metadata: String,
    val primaryContentItem: PrimaryContentItem,
    val flags: List<FlagType> = emptyList(),
    val isExplicit: Boolean = false,
    val onClick: () -> Unit = {}
)

/**
 * What an item shows large: a picture, or a video that plays inline (muted) while it is on screen.
 */
sealed class PrimaryContentItem {
    data class ImageItemParams(val image: ImageParams) : PrimaryContentItem()
    data class VideoItemParams(val url: String = "", val videoType: VideoType = VideoType.ON_DEMAND) : PrimaryContentItem()
}

/**
 * The single block's item; a tap opens it.
 */
fun SingleBlock.mapToBlockContentParams(itemClicks: PublishSubject<UserAction>) = BlockContentParams(
    title = item.title,
    description = item.subtitle,
    metadata = "",
    primaryContentItem = item.videoItemParams
        ?.let { PrimaryContentItem.VideoItemParams(it.videoUrl, it.videoType) }
        ?: PrimaryContentItem.ImageItemParams(ImageParams(item.imageUrl, ImageShape.ROUNDED_WIDE)),
    flags = item.flags,
    onClick = { itemClicks.onNext(TapAction.ClickAction(ItemClickAction(item, identifier, 0, listOf(item)))) }
)

/**
 * The quad block's item at [index]; a tap opens it.
 */
fun QuadBlock.mapToBlockContentParams(index: Int, itemClicks: PublishSubject<UserAction>): BlockContentParams {
    val item: BlockItem = items[index]
    return BlockContentParams(
        title = item.title,
        description = "",
        metadata = item.subtitle,
        primaryContentItem = PrimaryContentItem.ImageItemParams(ImageParams(item.imageUrl, ImageShape.SQUARE)),
        flags = item.flags,
        onClick = { itemClicks.onNext(TapAction.ClickAction(ItemClickAction(item, identifier, index, items))) }
    )
}
