/*
 * Lays out a stack block as an optional promo card followed by a list of item cards, choosing a
 * two-column grid on tablets and a single column on phones. Each card is a rounded, clickable
 * surface that calls the item's onClick. Its background and text colours come from the item's
 * style overrides. Inside each card an image with flag badges sits beside or above the title.
 * Small helpers supply the shared image, title, colour and corner-shape pieces, and preview
 * functions at the end render sample data.
 */
package com.global.layout.views.page.block.compose.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.global.design_system.theme.DesignSystem
import com.global.design_system.theme.DesignSystemScreenPreview
import com.global.guacamole.data.bff.layout.StyleOverrides
import com.global.guacamole.data.bff.navigation.Link
import com.global.layout.R
import com.global.layout.views.page.block.AdditionalLink
import com.global.layout.views.page.block.compose.model.BlockContainerParams
import com.global.layout.views.page.block.compose.model.StackBlockContentParams
import com.global.layout.views.page.block.compose.views.block_container.RedesignedBlockContainer
import com.global.layout.views.page.item.FlagType
import com.global.ui_components.compose.ColourUtils.parseColour
import com.global.ui_components.compose.RemoteImage
import com.global.ui_components.compose.isAnySizeTablet

/**
 * getBackgroundColour compares against this with exact string equality, so only this uppercase
 * spelling is caught, and any other spelling of white goes to parseColour unchanged.
 */
const val WHITE_COLOUR = "#FFFFFF"

@Composable
fun RedesignedStackBlockContent(
    promo: StackBlockContentParams?,
    items: List<StackBlockContentParams>
) {
    // Both layouts take the same promo and items, so switching layout never changes which content
    // is shown, only its arrangement.
    if (isAnySizeTablet()) {
        RedesignedStackBlockContentTablet(promo, items)
    } else {
        RedesignedStackBlockContentMobile(promo, items)
    }
}

@Composable
fun RedesignedStackBlockContentTablet(
    promo: StackBlockContentParams?,
    items: List<StackBlockContentParams>
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        promo?.let {
            FeaturedItemTablet(promo)
        }

        // Created once and passed to both cells and to the empty filler of every row, so all cells
        // share the same modifier.
        val itemWeight = Modifier.weight(1f)

        // The row count is items.size divided by two, rounded up; 3 items gives 3 / 2 + 3 % 2 = 2
        // rows, and 0 items gives the empty range 1..0, so only the promo (if any) is drawn.
        for (row in 1..(items.size / 2 + items.size % 2)) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Row n holds items 2(n-1) and 2(n-1)+1; for 3 items, row 2 gets left index 2 and
                // right index 3.
                val leftItemIndex = (row - 1) * 2
                val rightItemIndex = leftItemIndex + 1
                RegularItemTablet(items[leftItemIndex], itemWeight)

                Spacer(modifier = Modifier.width(DesignSystem.spacing.x2))

                // With an odd count the last right index is past the end, so an empty Box with the
                // same modifier fills that slot instead of indexing out of bounds.
                if (rightItemIndex < items.size)
                    RegularItemTablet(items[rightItemIndex], itemWeight)
                else
                    Box(itemWeight)
            }
        }
    }
}

@Composable
fun RedesignedStackBlockContentMobile(
    promo: StackBlockContentParams?,
    items: List<StackBlockContentParams>
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        promo?.let {
            FeaturedItemMobile(promo)
        }

        // Phones show every item in one column in list order, with no pairing.
        for (item in items) {
            RegularItemMobile(item)
        }
    }
}

@Composable
private fun FeaturedItemTablet(
    params: StackBlockContentParams
) {
    // Padding comes before clip and background in the chain below, so the top gap stays outside
    // the coloured card, while the click area lies inside the clipped shape.
    val backgroundColour = getBackgroundColour(params.styleOverrides.backgroundColor)

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .padding(top = DesignSystem.spacing.x2)
            .fillMaxWidth()
            .height(180.dp)
            .clip(RoundedCornerShape(DesignSystem.radius.small))
            .background(backgroundColour)
            .clickable { params.onClick() },
    ) {
        // The left-rounded shape matches the card's left corners, since the image sits at the
        // card's start edge with only 2 dp of inset.
        ItemImageTablet(
            imageUrl = params.imageUrl,
            flags = params.flags,
            shape = roundedLeftCorners()
        )
        ItemTitle(params)
    }
}

@Composable
private fun RegularItemTablet(
    params: StackBlockContentParams,
    modifier: Modifier = Modifier
) {
    val backgroundColour = getBackgroundColour(params.styleOverrides.backgroundColor)

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier
            .padding(top = DesignSystem.spacing.x2)
            .height(97.dp)
            .clip(RoundedCornerShape(DesignSystem.radius.small))
            .background(backgroundColour)
            .clickable { params.onClick() },
    ) {
        ItemImageTablet(
            imageUrl = params.imageUrl,
            flags = params.flags,
            shape = roundedLeftCorners()
        )
        ItemTitle(params)
    }
}

@Composable
private fun FeaturedItemMobile(
    params: StackBlockContentParams
) {
    val backgroundColour = getBackgroundColour(params.styleOverrides.backgroundColor)

    // Unlike the other cards this is a Column, so the image sits above the title, and it has no
    // top padding of its own.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(DesignSystem.radius.small))
            .background(backgroundColour)
            .clickable { params.onClick() }
    ) {
        // Top-rounded corners suit an image that spans the card's top edge.
        FeaturedItemImageMobile(
            imageUrl = params.imageUrl,
            flags = params.flags,
            shape = roundedTopCorners()
        )
        ItemTitle(params)
    }
}

@Composable
private fun RegularItemMobile(
    params: StackBlockContentParams
) {
    val backgroundColour = getBackgroundColour(params.styleOverrides.backgroundColor)

    // Mobile rows are 80 dp tall, lower than the 97 dp tablet rows.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = DesignSystem.spacing.x2)
            .height(80.dp)
            .clip(RoundedCornerShape(DesignSystem.radius.small))
            .background(backgroundColour)
            .clickable { params.onClick() },
    ) {
        RegularItemImageMobile(
            imageUrl = params.imageUrl,
            flags = params.flags,
            shape = roundedLeftCorners()
        )
        ItemTitle(params)
    }
}

@Composable
private fun ItemImageTablet(
    modifier: Modifier = Modifier,
    imageUrl: String,
    flags: List<FlagType>,
    shape: Shape
) {
    // No end padding here, because the title follows directly to the right of the image.
    Box(
        modifier = modifier.padding(
            start = 2.dp,
            top = 2.dp,
            bottom = 2.dp
        ),
        contentAlignment = Alignment.TopStart
    ) {
        // The image is drawn first and the flags after it, so the flags appear over the image's
        // top-start corner.
        ItemImage(imageUrl, shape)
        AddLargeFlags(flags)
    }
}

@Composable
private fun FeaturedItemImageMobile(
    modifier: Modifier = Modifier,
    imageUrl: String,
    flags: List<FlagType>,
    shape: Shape
) {
    // No bottom padding, because the title sits directly below this image.
    Box(
        modifier = modifier.padding(
            start = 2.dp,
            top = 2.dp,
            end = 2.dp
        ),
        contentAlignment = Alignment.TopStart
    ) {
        ItemImage(imageUrl, shape)
        AddLargeFlags(flags)
    }
}

@Composable
private fun RegularItemImageMobile(
    modifier: Modifier = Modifier,
    imageUrl: String,
    flags: List<FlagType>,
    shape: Shape
) {
    Box(
        modifier = modifier.padding(
            start = 2.dp,
            top = 2.dp,
            bottom = 2.dp
        ),
        contentAlignment = Alignment.TopStart
    ) {
        ItemImage(imageUrl, shape)
        // Regular mobile cards are the only ones that use small flags; every other card uses large
        // flags.
        AddSmallFlags(flags)
    }
}

@Composable
private fun ItemImage(
    imageUrl: String,
    shape: Shape
) {
    // The clip is applied before the 16:9 aspect ratio, and Crop scaling fills that box, cutting
    // off whatever part of the image does not fit.
    RemoteImage(
        url = imageUrl,
        modifier = Modifier
            .clip(shape)
            .aspectRatio(16f / 9f),
        placeholder = R.drawable.placeholder_album_global,
        contentScale = ContentScale.Crop
    )
}

@Composable
private fun ItemTitle(
    params: StackBlockContentParams,
    modifier: Modifier = Modifier
) {
    // Only the title is shown, capped at four lines with an ellipsis. The text colour comes from
    // the overrides, with black passed to parseColour as the default.
    Text(
        text = params.title,
        modifier = modifier.padding(
            start = DesignSystem.spacing.x2,
            top = 6.dp,
            end = DesignSystem.spacing.x2,
            bottom = DesignSystem.spacing.x2
        ),
        style = DesignSystem.font.systemTextSRegular,
        overflow = TextOverflow.Ellipsis,
        maxLines = 4,
        color = params.styleOverrides.textColor.parseColour(Color.Black)
    )
}

/**
 * This is marked Composable because its default reads the theme. A null colour and white both end
 * up with backgroundSecondaryDefault, while a value such as "#B888B8" is passed through for
 * parsing.
 */
@Composable
private fun getBackgroundColour(colour: String?): Color =
    colour
        .let { if (it == WHITE_COLOUR) null else it } // white falls back to the default background
        .parseColour(DesignSystem.color.backgroundSecondaryDefault)

/**
 * Both corner helpers use the card's small radius only on the corners that touch the card edge and
 * leave the inner corners square.
 */
@Composable
private fun roundedTopCorners() = RoundedCornerShape(
    topStart = DesignSystem.radius.small,
    topEnd = DesignSystem.radius.small,
    bottomStart = DesignSystem.radius.none,
    bottomEnd = DesignSystem.radius.none
)

@Composable
private fun roundedLeftCorners() = RoundedCornerShape(
    topStart = DesignSystem.radius.small,
    topEnd = DesignSystem.radius.none,
    bottomStart = DesignSystem.radius.small,
    bottomEnd = DesignSystem.radius.none
)

/**
 * This link is used only by the previews below to fill the container's more link.
 */
private val dummyMoreLink = AdditionalLink(
    link = Link(),
    contentTitle = "Title",
    linkTitle = "More"
)

@DesignSystemScreenPreview
@Composable
fun RedesignedStyledStackBlockMobilePreview() {
    // Three items make the tablet grid end with one item beside an empty filler cell.
    RedesignedBlockContainer(BlockContainerParams("Latest News", "lbc", "From Sample FM", dummyMoreLink)) {
        RedesignedStackBlockContent(
            promo = generateDummyItem(StyleOverrides(textColor = "#100000", backgroundColor = "#B888B8")),
            items = listOf(
                generateDummyItem(StyleOverrides(textColor = "#872000", backgroundColor = "#4FEC04")),
                generateDummyItem(StyleOverrides(textColor = "#B82DF0", backgroundColor = "#367004")),
                generateDummyItem(StyleOverrides(textColor = "#746BEA", backgroundColor = "#357DD3"))
            )
        )
    }
}

@DesignSystemScreenPreview
@Composable
fun RedesignedStackBlockMobilePreview() {
    RedesignedBlockContainer(BlockContainerParams("Latest News", "lbc", "From Sample FM", dummyMoreLink)) {
        RedesignedStackBlockContent(
            promo = generateDummyItem(),
            items = listOf(
                generateDummyItem(),
                generateDummyItem(),
                generateDummyItem()
            )
        )
    }
}

/**
 * With StyleOverrides(null, null), the cards get the theme background and black text. Every sample
 * has the same title and no flags, and clicking it does nothing.
 */
private fun generateDummyItem(styleOverrides: StyleOverrides = StyleOverrides(null, null)) = StackBlockContentParams(
    imageUrl = "",
    shortLead = "This is a paragraph with more information about something important. This something has many uses and is made of 100% recycled material.",
    title = "Police officers who shared photos of murdered sisters and called them 'dead birds' sacked",
    flags = listOf(),
    styleOverrides = styleOverrides,
    onClick = { }
)
