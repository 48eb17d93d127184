/*
 * Models a tap as one of four data classes, each wrapping its target and passing optional extra
 * info up to the sealed base, so callers can read extraInfo without knowing the variant.
 */
package com.global.layout.views.actions

import com.global.action.UserAction
import com.global.guacamole.blocks.TapExtraInfo
import com.global.guacamole.data.bff.navigation.Link
import com.global.layout.views.page.block.AdditionalLink
import com.global.layout.views.page.item.ItemClickAction
import com.global.playback.domain.Playable

/**
 * Sealed, so a when over TapAction is exhaustive without an else branch. Every subtype defaults
 * extraInfo to null.
 */
sealed class TapAction(open val extraInfo: TapExtraInfo?) : UserAction {
    data class ClickAction(
        val itemClickAction: ItemClickAction,
        override val extraInfo: TapExtraInfo? = null,
    ) : TapAction(extraInfo)

    data class LinkAction(
        val link: Link,
        override val extraInfo: TapExtraInfo? = null,
    ) : TapAction(extraInfo)

    data class AdditionalLinkAction(
        val link: AdditionalLink,
        override val extraInfo: TapExtraInfo? = null,
    ) : TapAction(extraInfo)

    /**
     * Data class equality compares both playable and extraInfo, so two plays of the same item with
     * different extra info are unequal.
     */
    data class PlayAction(
        val playable: Playable,
        override val extraInfo: TapExtraInfo? = null,
        ) : TapAction(extraInfo)
}
