package com.global.layout.views.page.block.compose.model

import androidx.annotation.DrawableRes
import com.global.action.UserAction
import com.global.layout.views.actions.TapAction
import com.global.layout.views.page.block.AdditionalLink
import com.global.layout.views.page.block.AdditionalLinkBlock
import com.global.layout.views.page.block.Block
import com.global.layout.views.page.block.ContainerBlock
import com.global.layout.views.page.block.ContainerRequirements
import com.global.layout.views.page.block.SettingsLink
import com.global.layout.views.page.block.SettingsLinkBlock
import com.global.layout.views.page.block.ThemedBlock
import com.global.layout.views.page.block.TopRightBlockImage
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * What a block container draws around a block: its header (title, subtitle, logo, settings icon),
 * its footer link and paddings; taps on them go to onTapAction.
 */
data class BlockContainerParams(
    val title: String,
    val brand: String,
    val subtitle: String? = null,
    val additionalLink: AdditionalLink? = null,
    val settingsLink: SettingsLink? = null,
    @DrawableRes val topRightLogo: Int? = null,
    val mobileContainer: ContainerRequirements = ContainerRequirements(),
    val tabletContainer: ContainerRequirements = ContainerRequirements(),
    val contentPadding: ContentPadding? = null,
    val onTapAction: (TapAction) -> Unit = {}
)

/**
 * The container of a block; the parts a block does not have are left out, and taps go to
 * itemClicks.
 */
@Suppress("DEPRECATION")
fun Block.mapToBlockContainerParams(itemClicks: PublishSubject<UserAction>) = BlockContainerParams(
    title = title,
    brand = (this as? ThemedBlock)?.theme.orEmpty(),
    subtitle = subtitle,
    additionalLink = (this as? AdditionalLinkBlock)?.additionalLink,
    settingsLink = (this as? SettingsLinkBlock)?.settingsLink,
    topRightLogo = (this as? TopRightBlockImage)?.image,
    mobileContainer = (this as? ContainerBlock)?.mobileContainer ?: ContainerRequirements(),
    tabletContainer = (this as? ContainerBlock)?.tabletContainer ?: ContainerRequirements(),
    contentPadding = (this as? ContainerBlock)?.contentPadding,
    onTapAction = { itemClicks.onNext(it) }
)
