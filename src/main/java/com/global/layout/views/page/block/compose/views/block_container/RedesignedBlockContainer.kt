/*
 * Draws a block of content inside a flat, full-width rounded card, and decides from
 * BlockContainerParams whether to show a header, a footer and vertical and horizontal paddings.
 * RedesignedBlockContainer picks one horizontal inset (x6 on tablets, x4 otherwise) and passes it
 * to the header, the content wrapper and the footer so their edges line up. The header holds a
 * title with an optional logo, an optional subtitle and at most one top-right action. The settings
 * icon takes precedence over the additional link, and the additional link moves to the footer
 * whenever a footer is shown. Taps are not handled here: they are sent out through
 * blockConfig.onTapAction as TapAction values. The hasHeader, hasFooter and hasPaddings extensions
 * read tabletContainer or mobileContainer depending on isAnySizeTablet.
 */
package com.global.layout.views.page.block.compose.views.block_container

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.global.design_system.theme.DesignSystem
import com.global.design_system.theme.DesignSystemTheme
import com.global.guacamole.data.bff.navigation.Link
import com.global.layout.R
import com.global.layout.views.actions.TapAction
import com.global.layout.views.page.block.AdditionalLink
import com.global.layout.views.page.block.ContainerRequirements
import com.global.layout.views.page.block.SettingsLink
import com.global.layout.views.page.block.compose.model.BlockContainerParams
import com.global.layout.views.page.block.compose.model.ContentPadding
import com.global.ui_components.compose.isAnySizeTablet
import com.global.ui_components.compose.textStyle

/**
 * The `RedesignedBlockContainer` composable function is responsible for rendering content within a card with an optional header and footer.
 * It uses the provided [BlockContainerParams] object to customize the appearance and behavior of the card.
 *
 * @param block The [BlockContainerParams] object containing the configuration for the card content.
 * @param content The composable function that represents the content of the card.
 */
@Composable
fun RedesignedBlockContainer(
    block: BlockContainerParams,
    content: @Composable () -> Unit
) {
    // The card and all of its private children are composed inside DesignSystemTheme, so every
    // DesignSystem token below is read within that theme.
    DesignSystemTheme {
        // The value is computed once and passed down, so title, subtitle, default content inset,
        // header link offsets and footer all use the same figure. For example, on a phone the
        // title starts x4 from the card edge, and so does content with no ContentPadding of its
        // own.
        val contentPadding = if (isAnySizeTablet()) {
            DesignSystem.spacing.x6
        } else {
            DesignSystem.spacing.x4
        }
        MainCardContainer {
            Column {
                // Without a header, a top gap stands in for it, but only when paddings are
                // enabled. Otherwise the content starts flush with the card's top edge.
                if (block.hasHeader()) {
                    BlockHeader(block, contentPadding)
                } else {
                    ContainerPaddings(block)
                }
                // Content always sits between the header slot and the footer slot. Only its
                // horizontal inset depends on hasPaddings.
                WrappedContent(block, contentPadding, content)
                // The footer is handled the same way as the header. Note that hasFooter also
                // changes the header: it moves the additional link out of the header and into this
                // footer.
                if (block.hasFooter()) {
                    BlockFooter(block, contentPadding)
                } else {
                    ContainerPaddings(block)
                }
            }
        }
    }
}

/**
 * Adds a fixed x4 vertical gap on every device, unlike the horizontal inset, which grows to x6 on
 * tablets. When hasPaddings is false it emits nothing at all.
 */
@Composable
private fun ContainerPaddings(params: BlockContainerParams) {
    if (params.hasPaddings()) {
        Spacer(modifier = Modifier.height(height = DesignSystem.spacing.x4))
    }
}

/**
 * Wrapped content in a parent composable function provides additional padding around the
 * specified content only if the parent layout has paddings. It helps ensure that the given content
 * is properly positioned within its layout bounds and follows the expected spacing guidelines.
 *
 * In scenarios where you need to apply consistent padding to your content based on a specific layout,
 * you can utilize the [WrappedContent] usage for the content within that layout.
 *
 * @param blockContainerParams The parameters that specifies whether the parent layout
 * has paddings enabled or not.
 *
 * @param deviceDefaultPadding The horizontal padding used when the content padding doesn't set one.
 *
 * @param content The composable content to be wrapped with optional additional
 * padding. The [BlockContent] composable provides the necessary padding around the
 * content to ensure proper spacing within the specific UI context.
 */
@Composable
private fun WrappedContent(
    blockContainerParams: BlockContainerParams,
    deviceDefaultPadding: Dp,
    content: @Composable () -> Unit
) {
    // With paddings disabled, the content is drawn edge to edge. Any contentPadding set in the
    // params is ignored in that case.
    if (blockContainerParams.hasPaddings()) {
        BlockContent(
            padding = blockContainerParams.contentPadding,
            content = content,
            deviceDefaultPadding = deviceDefaultPadding
        )
    } else {
        content()
    }
}

/**
 * The card keeps an x4 horizontal and x3 vertical margin outside itself. It has zero elevation and
 * small rounded corners, and wrapContentHeight makes its height follow the Column inside it.
 */
@Composable
private fun MainCardContainer(blockContent: @Composable () -> Unit) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                horizontal = DesignSystem.spacing.x4,
                vertical = DesignSystem.spacing.x3
            ),
        shape = RoundedCornerShape(DesignSystem.radius.small),
        elevation = DesignSystem.spacing.x0,
        content = blockContent
    )
}

@Composable
private fun BlockHeader(blockConfig: BlockContainerParams, deviceDefaultPadding: Dp) {
    // A Box is used so the top-right link can overlap the title column at TopEnd. BlockTitle
    // reserves end padding so the title text does not run underneath it.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
        ) {
            BlockTitle(blockConfig, deviceDefaultPadding)
            BlockSubtitleIfExists(blockConfig, deviceDefaultPadding)
            // This x4 gap separating the header from the content is present even when there is no
            // subtitle.
            Spacer(modifier = Modifier.height(DesignSystem.spacing.x4))
        }
        when {
            // Only one top-right action is drawn, and the settings link wins. The additional link
            // appears here only when no footer is shown, so it is never drawn twice. If neither
            // condition holds, the header has no top-right action.
            blockConfig.hasSettingsLink() -> {
                SettingsLinkView(blockConfig, deviceDefaultPadding)
            }

            blockConfig.hasAdditionalLink() && !blockConfig.hasFooter() -> {
                AdditionalLinkView(blockConfig, deviceDefaultPadding)
            }
        }
    }
}

@Composable
private fun BlockTitle(blockConfig: BlockContainerParams, deviceDefaultPadding: Dp) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = deviceDefaultPadding)
            .padding(
                start = deviceDefaultPadding,
                end = when {
                    // These conditions must stay in step with the when in BlockHeader. The end
                    // padding comes from link-specific dimension resources, which leave room for
                    // whichever action is overlaid at the top end. If neither action is shown, the
                    // end padding falls back to the device inset.
                    blockConfig.hasSettingsLink() ->
                        dimensionResource(R.dimen.block_container_header_settings_link_padding)

                    blockConfig.hasAdditionalLink() && !blockConfig.hasFooter() ->
                        dimensionResource(R.dimen.block_container_header_additional_link_padding)

                    else -> deviceDefaultPadding
                }
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight with fill = false lets a long title shrink and ellipsize on one line so the logo
        // stays visible. A short title keeps its natural width, and SpaceBetween then pushes the
        // logo to the end.
        Text(
            modifier = Modifier.weight(1f, fill = false),
            text = blockConfig.title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle(
                mobileStyle = DesignSystem.font.systemTextLBold,
                tabletStyle = DesignSystem.font.systemTitleMBold,
                largeTabletStyle = DesignSystem.font.systemTitleLBold
            )
        )
        // This is a RowScope extension so it can use align to centre the logo vertically against
        // the title.
        TopRightLogoIfExists(blockConfig)
    }
}

@Composable
private fun BlockSubtitleIfExists(blockConfig: BlockContainerParams, deviceDefaultPadding: Dp) {
    // A null or empty subtitle skips both the x1 spacer and the text, so the gap appears only
    // together with a subtitle. When shown, the subtitle wraps to at most two lines and uses a
    // larger style only on large tablets.
    if (!blockConfig.subtitle.isNullOrEmpty()) {
        Spacer(modifier = Modifier.height(DesignSystem.spacing.x1))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = deviceDefaultPadding),
            text = blockConfig.subtitle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = textStyle(
                mobileStyle = DesignSystem.font.systemTextSRegular,
                tabletStyle = DesignSystem.font.systemTextSRegular,
                largeTabletStyle = DesignSystem.font.systemTextMRegular
            )
        )
    }
}

@Composable
private fun RowScope.TopRightLogoIfExists(blockConfig: BlockContainerParams) {
    // topRightLogo is a drawable resource id, and null draws nothing. The logo is kept x2 away
    // from the title and its size is capped by default_max_icon_width and default_max_icon_size.
    blockConfig.topRightLogo?.let { logoResId ->
        Image(
            modifier = Modifier
                .padding(start = DesignSystem.spacing.x2)
                .widthIn(
                    max = dimensionResource(R.dimen.default_max_icon_width)
                )
                .heightIn(
                    max = dimensionResource(R.dimen.default_max_icon_size)
                )
                .align(alignment = Alignment.CenterVertically),
            painter = painterResource(id = logoResId),
            contentDescription = stringResource(id = R.string.logo)
        )
    }
}

@Composable
private fun BlockFooter(blockConfig: BlockContainerParams, deviceDefaultPadding: Dp) {
    // The footer row is right-aligned. It only gets children when additionalLink is non-null, so
    // with no link nothing visible is drawn.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        blockConfig.additionalLink?.let { additionalLink ->
            Row(
                modifier = Modifier
                    .padding(deviceDefaultPadding - DesignSystem.spacing.x2)
                    .clip(RoundedCornerShape(DesignSystem.radius.medium))
                    .clickable {
                        // Tapping sends an AdditionalLinkAction carrying the captured link. This
                        // is the same action type the header variant emits, so callers handle both
                        // the same way.
                        blockConfig.onTapAction(
                            TapAction.AdditionalLinkAction(
                                link = additionalLink
                            )
                        )
                    }.padding(DesignSystem.spacing.x2),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title gets an extra x2 start padding inside the clickable row. It is limited
                // to one line with ellipsis and uses the primary colour to match the chevron tint.
                Text(
                    modifier = Modifier.padding(start = DesignSystem.spacing.x2),
                    text = blockConfig.additionalLink.linkTitle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    color = DesignSystem.color.primary,
                    style = DesignSystem.font.systemTextMBold
                )
                // The chevron is decorative, so it has a null contentDescription. It is tinted
                // primary to match the link text.
                Image(
                    modifier = Modifier.padding(start = DesignSystem.spacing.x1),
                    painter = painterResource(id = R.drawable.ic_chevron_right),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(DesignSystem.color.primary)
                )
            }
        }
    }
}

@Composable
private fun BoxScope.SettingsLinkView(blockConfig: BlockContainerParams, deviceDefaultPadding: Dp) {
    // The settings icon uses the same inset trick as the footer link: top and end get
    // deviceDefaultPadding minus x2 outside the clip and clickable, plus x2 inside, so the glyph
    // lines up with the title inset. The 24.dp clip gives it a round ripple. Its
    // contentDescription is a string resource id taken from settingsLink.
    blockConfig.settingsLink?.let { settingsLink ->
        Image(painter = painterResource(id = R.drawable.ic_settings_dark),
            contentDescription = stringResource(id = settingsLink.contentDescription),
            modifier = Modifier
                .padding(
                    top = deviceDefaultPadding - DesignSystem.spacing.x2,
                    end = deviceDefaultPadding - DesignSystem.spacing.x2
                )
                .clip(RoundedCornerShape(24.dp))
                .clickable {
                    // Unlike the additional link, a settings tap is sent as a plain LinkAction
                    // with settingsLink.link.
                    blockConfig.onTapAction(TapAction.LinkAction(link = settingsLink.link))
                }
                .padding(DesignSystem.spacing.x2)
                .align(Alignment.TopEnd),
            colorFilter = ColorFilter.tint(DesignSystem.color.primary)
        )
    }
}

@Composable
private fun BoxScope.AdditionalLinkView(blockConfig: BlockContainerParams, deviceDefaultPadding: Dp) {
    // This is the header form of the additional link: text only, with no chevron, pinned to the
    // Box's top end. It uses the same offset-minus-x2 plus inner-x2 padding so its text lines up
    // with the device inset.
    blockConfig.additionalLink?.let { additionalLink ->
        Text(
            text = blockConfig.additionalLink.linkTitle,
            color = DesignSystem.color.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = DesignSystem.font.systemTextMBold,
            modifier = Modifier.padding(
                top = deviceDefaultPadding - DesignSystem.spacing.x2,
                end = deviceDefaultPadding - DesignSystem.spacing.x2
            )
                .clip(RoundedCornerShape(DesignSystem.radius.medium))
                .clickable {
                    blockConfig.onTapAction(
                        TapAction.AdditionalLinkAction(
                            link = additionalLink
                        )
                    )
                }.padding(DesignSystem.spacing.x2)
                .align(alignment = Alignment.TopEnd)
        )
    }
}

/**
 * Each side is resolved on its own: a non-null startPadding or endPadding from ContentPadding is
 * converted to dp and replaces the device default only for that side. For example, on a phone a
 * startPadding of 0 with a null endPadding gives start 0 and end x4. A null ContentPadding uses
 * the device default on both sides.
 */
@Composable
private fun BlockContent(
    padding: ContentPadding?,
    deviceDefaultPadding: Dp,
    content: @Composable () -> Unit
) {
    val horizontalPadding = Modifier.padding(
        start = padding?.startPadding?.dp ?: deviceDefaultPadding,
        end = padding?.endPadding?.dp ?: deviceDefaultPadding
    )

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .then(horizontalPadding),
        contentAlignment = Alignment.TopCenter
    ) {
        // Content is placed at TopCenter within the padded full-width Box, so narrower content is
        // centred horizontally.
        content()
    }
}

/**
 * Checks whether a header should be displayed for the [BlockContainerParams] configuration.
 * The header display depends on the availability of a header and the size of the device (tablet or not).
 *
 * @return `true` if a header should be displayed, `false` otherwise.
 */
@Composable
private fun BlockContainerParams.hasHeader(): Boolean =
    (isAnySizeTablet() && tabletContainer.hasHeader) || (!isAnySizeTablet() && mobileContainer.hasHeader)

/**
 * Checks whether a footer should be displayed for the [BlockContainerParams] configuration.
 * The footer display depends on the availability of a footer and the size of the device (tablet or not).
 *
 * @return `true` if a footer should be displayed, `false` otherwise.
 */
@Composable
private fun BlockContainerParams.hasFooter(): Boolean =
    (isAnySizeTablet() && tabletContainer.hasFooter) || (!isAnySizeTablet() && mobileContainer.hasFooter)

/**
 * Checks whether a padding should be displayed.
 * The padding display depends on whether the container needs padding and the size of the device (tablet or not).
 *
 * @return `true` if a padding should be displayed, `false` otherwise.
 */
@Composable
private fun BlockContainerParams.hasPaddings(): Boolean =
    (isAnySizeTablet() && tabletContainer.needsPadding) || (!isAnySizeTablet() && mobileContainer.needsPadding)

/**
 * These are plain null checks that do not depend on the device. The link-placement rules therefore
 * differ between phone and tablet only through hasFooter.
 */
private fun BlockContainerParams.hasSettingsLink(): Boolean =
    settingsLink != null

private fun BlockContainerParams.hasAdditionalLink(): Boolean =
    additionalLink != null

// ====== Preview Start =======

@SimpleDevicesPreview
@Composable
private fun RedesignedBlockContainerPreview() {
    // Only title and brand are set, so header, footer and padding follow the BlockContainerParams
    // defaults. The empty content lambda shows just the card frame.
    RedesignedBlockContainer(
        block = BlockContainerParams(title = "Title", brand = "global"),
    ) {

    }
}

@SimpleDevicesPreview
@Composable
private fun RedesignedBlockContainerHasHeaderAndFooterAndPadding() {
    // mobileContainer turns on header, footer and paddings. On a phone the settings icon takes the
    // header's top-right slot, while the additional link renders in the footer because hasFooter
    // is true.
    RedesignedBlockContainer(
        block = BlockContainerParams(
            title = "Title",
            brand = "global",
            subtitle = "Subtitle",
            additionalLink = AdditionalLink(
                link = Link(),
                contentTitle = "Title",
                linkTitle = "More"
            ),
            settingsLink = SettingsLink(link = Link(), contentDescription = 0),
            topRightLogo = R.drawable.placeholder_album_smooth,
            mobileContainer = ContainerRequirements(
                hasHeader = true,
                hasFooter = true,
                needsPadding = true
            )
        )
    ) {

    }
}

@SimpleDevicesPreview
@Composable
private fun RedesignedBlockContainerPreviewWithSettingsAndLogo() {
    // With a settings link present, the title's end padding uses the settings-link dimension,
    // leaving room beside the logo and the icon.
    RedesignedBlockContainer(
        block = BlockContainerParams(
            title = "Title",
            brand = "global",
            subtitle = "Test",
            settingsLink = SettingsLink(link = Link(), contentDescription = 0),
            topRightLogo = R.drawable.placeholder_album_smooth,
        )
    ) {

    }
}

@SimpleDevicesPreview
@Composable
private fun RedesignedBlockContainerPreviewAndLogo() {
    // An empty subtitle is treated like a missing one, so neither the subtitle text nor its x1
    // spacer is drawn.
    RedesignedBlockContainer(
        block = BlockContainerParams(
            title = "Title", brand = "global", subtitle = "",
            topRightLogo = R.drawable.placeholder_album_smooth,
        )
    ) {

    }
}

@SimpleDevicesPreview
@Composable
private fun RedesignedBlockContainerPreviewWithAdditionalLinkSmooth() {
    // The long title shows single-line ellipsis beside no logo, and the long subtitle shows the
    // two-line limit. The additional link sits in the header unless the default container
    // requirements enable a footer.
    RedesignedBlockContainer(
        block = BlockContainerParams(
            title = "Title Title Title Title Title Title Title Title ",
            brand = "The biggest hits, Brought To You The Capital Team",
            subtitle = "Very long text for the Sub header so it takes more than one line",
            additionalLink = AdditionalLink(
                link = Link(),
                contentTitle = "Title",
                linkTitle = "More"
            )
        )
    ) {

    }
}

@SimpleDevicesPreview
@Composable
private fun RedesignedBlockContainerPreviewWithSettingsAndAdditionalLinkHeart() {
    // Both links are set, so the header shows only the settings icon. The additional link can
    // appear only in a footer, if the defaults enable one.
    RedesignedBlockContainer(
        BlockContainerParams(
            title = "Title",
            brand = "heart",
            subtitle = "The biggest hits, Brought To You The Capital Team",
            additionalLink = AdditionalLink(
                link = Link(),
                contentTitle = "Title",
                linkTitle = "More"
            ),
            settingsLink = SettingsLink(link = Link(), contentDescription = 0)
        )
    ) {

    }
}

@SimpleDevicesPreview
@Composable
private fun RedesignedBlockContainerTabletPreview() {
    // This uses the same link setup with a much longer subtitle, to exercise the two-line
    // truncation at the wider inset used on tablets.
    RedesignedBlockContainer(
        BlockContainerParams(
            title = "Title",
            brand = "heart",
            subtitle = "The biggest hits, Brought To You The Capital Team. Long long long long long long long long long ",
            additionalLink = AdditionalLink(
                link = Link(),
                contentTitle = "Title",
                linkTitle = "More"
            ),
            settingsLink = SettingsLink(link = Link(), contentDescription = 0)
        )
    ) { }
}

// ====== Preview End =======
