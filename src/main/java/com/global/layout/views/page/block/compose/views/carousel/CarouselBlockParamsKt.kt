/*
 * Maps a Carousel block to CarouselBlockParams whose click callback wraps the clicked item in a
 * ClickAction and publishes it on the given subject.
 */
package com.global.layout.views.page.block.compose.views.carousel

import androidx.compose.runtime.Composable

import com.global.action.UserAction
import com.global.layout.views.actions.TapAction
import com.global.layout.views.page.block.Carousel
import com.global.layout.views.page.item.ItemClickAction
import com.global.navigation.BaseItem

import io.reactivex.rxjava3.subjects.PublishSubject

@Composable
internal fun Carousel.mapToCarouselParams(
    itemClicks: PublishSubject<UserAction>
): CarouselBlockParams {

    // Each click casts the item to BaseItem, which throws if it is not one, and takes the index
    // from item.itemIndex rather than from its position in the list.
    return CarouselBlockParams(
        items = items,
        itemClicks = { item ->
            itemClicks.onNext(
                TapAction.ClickAction(
                    ItemClickAction(
                        data = item as BaseItem,
                        blockId = identifier,
                        index = item.itemIndex,
                        listItems = items
                    )
                )
            )
        }
    )
}
