/*
 * Draws the news flags of a block item in one of two ways. The first inflates an XML layout
 * through AndroidView and hands the view, a display limit and the flags to
 * BlockItemFlags.setFlags. The second builds the flags in Compose as a Row of rounded Cards. In
 * the Compose path, AddFlags sorts and trims the list, then picks LiveFlag, BreakingFlag or
 * ExclusiveFlag for each flag. All three call GenericFlag with their own colours and text, and
 * FlagSize picks the text style.
 */
package com.global.layout.views.page.block.compose.views

import android.util.Log
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.global.design_system.theme.DesignSystem
import com.global.design_system.theme.DesignSystemComponentPreview
import com.global.design_system.theme.DesignSystemTheme
import com.global.layout.R
import com.global.layout.views.page.item.BlockItemFlags
import com.global.layout.views.page.item.FlagType

/**
 * These limits are passed to BlockItemFlags.setFlags. They bound how many flags each view-based
 * variant can pass on for display.
 */
const val LARGE_FLAGS_DISPLAY_COUNT = 2
const val SMALL_FLAGS_DISPLAY_COUNT = 1

@Composable
internal fun LargeFlags(flags: List<FlagType> ) {
    AndroidView(
        factory = {
            // The cast needs the layout's root to be a LinearLayoutCompat, or inflation fails
            // here. Flags are applied in update, on creation and whenever they change.
            LayoutInflater.from(it).inflate(R.layout.view_block_item_flags_large, null, false) as LinearLayoutCompat
        },
        update = {
            BlockItemFlags.setFlags(
                LARGE_FLAGS_DISPLAY_COUNT,
                flags,
                it
            )
        },
        modifier = Modifier
            .padding(dimensionResource(R.dimen.news_block_large_flag_margin))
    )
}

@Composable
internal fun SmallFlags(flags: List<FlagType>) {
    // This is the same as LargeFlags, but with the small layout, a limit of one and the small
    // margin. The small layout's root must also be a LinearLayoutCompat for the cast to succeed.
    AndroidView(
        factory = {
            LayoutInflater.from(it).inflate(R.layout.view_block_item_flags_small, null, false) as LinearLayoutCompat
        },
        update = {
            BlockItemFlags.setFlags(
                SMALL_FLAGS_DISPLAY_COUNT,
                flags,
                it
            )
        },
        modifier = Modifier
            .padding(dimensionResource(R.dimen.news_block_small_flag_margin))
    )
}

@Composable
internal fun AddLargeFlags(flags: List<FlagType>) {
    // The literal 2 matches LARGE_FLAGS_DISPLAY_COUNT but is not tied to it, so changing one does
    // not change the other.
    AddFlags(flags, FlagSize.LARGE, 2)
}

@Composable
internal fun AddSmallFlags(flags: List<FlagType>) {
    AddFlags(flags, FlagSize.SMALL, 1)
}

@Composable
private fun AddFlags(flags: List<FlagType>, size: FlagSize, displayCount: Int ) {
    Row(
        modifier = Modifier.padding(DesignSystem.spacing.x1,
            top = DesignSystem.spacing.x1,)){
        // Sorting uses the natural order of FlagType before trimming, so which flags survive
        // depends on that order and not on the input order. For example, three flags with a limit
        // of 2 keep the first two after sorting.
        flags.sorted().take(displayCount).forEachIndexed { _, flag ->
            when (flag) {
                FlagType.LIVE -> LiveFlag(size)
                FlagType.BREAKING_NEWS -> BreakingFlag(size)
                FlagType.EXCLUSIVE -> ExclusiveFlag(size)
                else -> Log.w("Unknown FlagType","Unknown FlagType")
            }
            // A spacer follows every flag, the last one included, so the row ends with a trailing
            // x2 gap.
            Spacer(modifier = Modifier.width(DesignSystem.spacing.x2))
        }
    }
}

/**
 * Live and exclusive flags use textOnPrimary over their background, while the breaking flag uses
 * textPrimary.
 */
@Composable
internal fun LiveFlag(size: FlagSize) {
    GenericFlag(
        DesignSystem.color.newsLive,
        R.string.broadcast_event_type_live,
        DesignSystem.color.textOnPrimary,
        size.getFlagSizeValue()
    )
}

@Composable
internal fun BreakingFlag(size: FlagSize) {
    GenericFlag(
        DesignSystem.color.newsBreaking,
        R.string.broadcast_event_type_breaking,
        DesignSystem.color.textPrimary,
        size.getFlagSizeValue()
    )
}

@Composable
internal fun ExclusiveFlag(size: FlagSize) {
    GenericFlag(
        DesignSystem.color.newsExclusive,
        R.string.broadcast_event_type_exclusive,
        DesignSystem.color.textOnPrimary,
        size.getFlagSizeValue()
    )
}

@Composable
private fun GenericFlag(
    backgroundColour: Color,
    flagText: Int,
    textColour: Color,
    textStyle: TextStyle
) {
    // All four corners get the same small radius.
    Card(
        shape = RoundedCornerShape(DesignSystem.radius.small,DesignSystem.radius.small,DesignSystem.radius.small,DesignSystem.radius.small),
        backgroundColor = backgroundColour) {
        Text(
            text = stringResource(id = flagText),
            modifier = Modifier.padding(DesignSystem.spacing.x1, 1.dp, DesignSystem.spacing.x1,1.dp ),
            color = textColour,
            style = textStyle
        )
    }
}

@Composable
private fun FlagSize.getFlagSizeValue(): TextStyle {
    // Small flags use the extra-small bold style and large flags use the large bold style. This
    // style is the only difference between the two sizes in the Compose path.
    return when (this) {
        FlagSize.SMALL -> DesignSystem.font.systemTextXSBold
        FlagSize.LARGE -> DesignSystem.font.systemTextLBold
    }
}

/**
 * Each preview wraps its flag in DesignSystemTheme so that the DesignSystem colours, fonts and
 * spacing resolve. Each uses the small size.
 */
@DesignSystemComponentPreview
@Composable
fun LiveFlagPreview() {
    DesignSystemTheme {
        LiveFlag(FlagSize.SMALL)
    }
}

@DesignSystemComponentPreview
@Composable
fun BreakingFlagPreview() {
    DesignSystemTheme {
        BreakingFlag(FlagSize.SMALL)
    }
}

@DesignSystemComponentPreview
@Composable
fun ExclusiveFlagPreview() {
    DesignSystemTheme {
        ExclusiveFlag(FlagSize.SMALL)
    }
}
