/*
 * Draws a carousel block with the redesigned Compose content, turning the block and the click
 * subject into carousel parameters in one call.
 */
package com.global.layout.ui.block

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import com.global.action.UserAction
import com.global.layout.views.page.block.Carousel
import com.global.layout.views.page.block.compose.views.carousel.CarouselBlockContent
import com.global.layout.views.page.block.compose.views.carousel.mapToCarouselParams
import io.reactivex.rxjava3.subjects.PublishSubject

internal class RedesignedCarouselBlockRenderer : RedesignedBlockRenderer<Carousel> {

    /**
     * Opting in to Compose Foundation's experimental API lets this function use calls marked with
     * it without a compile error.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    override fun Render(block: Carousel, itemClicks: PublishSubject<UserAction>) {
        CarouselBlockContent(params = block.mapToCarouselParams(itemClicks))
    }
}
