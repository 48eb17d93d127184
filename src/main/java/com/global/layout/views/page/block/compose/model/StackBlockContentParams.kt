package com.global.layout.views.page.block.compose.model

import com.global.action.UserAction
import com.global.guacamole.data.bff.layout.StyleOverrides
import com.global.layout.views.actions.TapAction
import com.global.layout.views.page.item.BlockItem
import com.global.layout.views.page.item.FlagType
import com.global.layout.views.page.item.ItemClickAction
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * One article of a stack block: its picture, title and lead, its flags and colours, and what a
 * tap does.
 */
data class StackBlockContentParams(
    val imageUrl: String,
    val shortLead: String,
    val title: String,
    val flags: List<FlagType>,
    val styleOverrides: StyleOverrides,
    val onClick: () -> Unit
)

/**
 * The item as the stack block [blockId] draws it; a tap opens it.
 */
fun BlockItem.mapToStackBlockContentParams(itemClicks: PublishSubject<UserAction>, blockId: String) = StackBlockContentParams(
    imageUrl = imageUrl,
    shortLead = subtitle,
    title = title,
    flags = flags,
    styleOverrides = StyleOverrides(),
    onClick = { itemClicks.onNext(TapAction.ClickAction(ItemClickAction(this, blockId, itemIndex, listOf(this)))) }
)
