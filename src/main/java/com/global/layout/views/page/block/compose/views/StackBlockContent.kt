/*
 * Draws a stack block from ready StackBlockContentParams. The optional promo is drawn at full
 * width, with its picture over its title. Each other item follows as a row with a fixed-width
 * picture beside its title. StackImage and StackTitle serve both layouts and differ only in width
 * and line limit. Each article's tap calls its own onClick.
 */
package com.global.layout.views.page.block.compose.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.global.layout.R
import com.global.layout.views.page.block.compose.model.StackBlockContentParams
import com.global.ui_components.compose.RemoteImage
import com.global.ui_components.compose.TextAppearance

/**
 * The classic stack block: the promoted article large (picture over title), then each other
 * article as a row (picture beside title).
 */
@Composable
fun StackBlockContent(
    promo: StackBlockContentParams?,
    items: List<StackBlockContentParams>
) {
    Column {
        // Without a promo, the column starts straight with the rows.
        promo?.let {
            // The whole promo column, picture and title, is one tap target.
            Column(modifier = Modifier.fillMaxWidth().clickable { it.onClick() }) {
                StackImage(it, Modifier.fillMaxWidth())
                // The promo's full-width title is cut at three lines, while titles in rows, beside
                // a picture, are cut at four.
                StackTitle(it, maxLines = 3)
            }
        }
        // Rows keep their list order; an empty list draws only the promo.
        items.forEach {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.space_1x))
                    .clickable { it.onClick() },
                verticalAlignment = Alignment.Top
            ) {
                // Only the width is fixed here; the height follows from StackImage's 16:9 ratio.
                StackImage(it, Modifier.width(dimensionResource(R.dimen.stack_item_image_width)))
                StackTitle(it, maxLines = 4)
            }
        }
    }
}

@Composable
private fun StackImage(params: StackBlockContentParams, modifier: Modifier) {
    // aspectRatio makes the box 9/16 as tall as it is wide: 160dp wide gives 90dp tall.
    Box(modifier = modifier.aspectRatio(16f / 9f)) {
        // Crop fills the box and cuts off what is left over; the title doubles as the content
        // description.
        RemoteImage(
            url = params.imageUrl,
            modifier = Modifier.fillMaxWidth(),
            placeholder = R.drawable.placeholder_album_global,
            contentDescription = params.title,
            contentScale = ContentScale.Crop
        )
        // Comes after the image in the Box, so the flags draw on top of it.
        SmallFlags(params.flags)
    }
}

@Composable
private fun StackTitle(params: StackBlockContentParams, maxLines: Int) {
    // Titles longer than maxLines end with an ellipsis, with space_1x padding on every side.
    Text(
        text = params.title,
        modifier = Modifier.padding(dimensionResource(R.dimen.space_1x)),
        color = colorResource(R.color.text_color),
        fontWeight = FontWeight.Bold,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = TextAppearance.cat
    )
}
