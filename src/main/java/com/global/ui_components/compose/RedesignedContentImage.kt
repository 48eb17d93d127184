/*
 * Renders content artwork as a shaped card: a background painter fills a clipped, bordered and
 * shadowed box, and a remote image is drawn on top of it. The shape in ImageParams decides the
 * clip, border and shadow outline and the aspect ratio together.
 * RedesignedContentImageWithPlayButton wraps that card in an IconButton, measures the card's
 * height after layout and sizes a play-state overlay to 40% of it in the bottom-end corner. The
 * overlay shows an equalizer, a play icon that changes while pressed, or a play icon under a
 * spinner, depending on PlayState.
 */
package com.global.ui_components.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.global.design_system.theme.DesignSystem
import com.global.playback.domain.PlayState
import com.global.ui_components.R

/**
 * Width only caps the box through widthIn, so a smaller incoming constraint still wins, and the
 * height follows from the aspect ratio.
 */
@Composable
fun RedesignedContentImage(
    modifier: Modifier = Modifier,
    image: ImageParams,
    shadow: Dp = 0.dp,
    width: Dp = dimensionResource(R.dimen.default_max_image_size),
    borderWidth: Dp = 2.dp,
    contentDescription: String = ""
) {
    // SQUARE starts from CircleShape but replaces every corner with the small design-system
    // radius, so it draws as a rounded square rather than a circle.
    val shape = when (image.shape) {
        ImageShape.ROUNDED_WIDE -> RoundedCornerShape(dimensionResource(R.dimen.image_corner_radius))
        ImageShape.SQUARE -> CircleShape
            .copy(CornerSize(DesignSystem.radius.small))

        ImageShape.CIRCLE -> CircleShape
    }

    // Picks the background in this order: URL, then drawable resource, then the album placeholder.
    // For a URL the same placeholder is shown while loading and if the request fails.
    val backgroundImage = when {
        image.backgroundUrl != null -> {
            val context = LocalContext.current
            rememberAsyncImagePainter(
                ImageRequest.Builder(context)
                    .data(image.backgroundUrl)
                    .placeholder(R.drawable.placeholder_album_global)
                    .error(R.drawable.placeholder_album_global)
                    .build()
            )
        }

        image.backgroundRes != null -> painterResource(image.backgroundRes)
        else -> painterResource(R.drawable.placeholder_album_global)
    }

    // Uses an explicit color first, then a color resource. If neither is set the stroke is still
    // applied but is transparent, so no border is visible.
    val border = image.border ?: image.borderRes?.let {
        colorResource(image.borderRes)
    } ?: Color.Transparent

    val borderStroke = BorderStroke(
        width = borderWidth, color = border
    )

    // Shadow is applied before clip so the shadow is not clipped away. The aspect ratio is 16:9
    // only for ROUNDED_WIDE and 1:1 for the other shapes.
    Box(
        modifier = modifier
            .widthIn(max = width)
            .aspectRatio(if (image.shape == ImageShape.ROUNDED_WIDE) 16f / 9f else 1f)
            .shadow(shadow, shape)
            .clip(shape)
            .border(borderStroke, shape),
        contentAlignment = Alignment.TopStart
    ) {
        // The backdrop is decorative, so it carries an empty description. Its Crop scaling fills
        // the box without letterboxing.
        Image(
            painter = backgroundImage,
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center),
            contentScale = ContentScale.Crop
        )

        // When applyTopOffset is set, the remote image moves down by space_1x. Because the outer
        // box clips, the part shifted past the bottom edge is cut off.
        val yOffset = if (image.applyTopOffset) dimensionResource(R.dimen.space_1x) else 0.dp

        // The copy replaces all four corners with the medium radius, so for CIRCLE this clip is a
        // rounded rectangle. The outer circular clip still bounds what is drawn.
        RemoteImage(
            url = image.url,
            modifier = Modifier
                .offset(y = yOffset)
                .fillMaxSize()
                .align(Alignment.Center)
                .clip(shape.copy(CornerSize(DesignSystem.radius.medium))),
            placeholder = image.placeholder,
            contentDescription = contentDescription,
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * PLAYING, IDLE and LOADING each draw something. Any other state draws nothing.
 */
@Composable
fun RedesignedContentPlayButton(
    modifier: Modifier,
    playState: PlayState,
    pressed: Boolean
) {
    when (playState) {
        PlayState.PLAYING -> PlayButtonImage(R.drawable.ic_equalizer_redesigned, modifier)
        PlayState.IDLE -> PlayButtonImage(getPlayIcon(pressed), modifier)

        // The loading state shows the default play icon with a spinner centered over it at 90% of
        // the overlay size.
        PlayState.LOADING -> Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            PlayButtonImage(R.drawable.redesigned_action_button_play_default, Modifier.fillMaxSize())
            CircularProgressIndicator(
                modifier = Modifier
                    .fillMaxSize(0.9F)
                    .align(Alignment.Center),
            )
        }

        else -> {}
    }
}

/**
 * Only the IDLE state uses this, so the pressed icon never appears while playing or loading.
 */
@Composable
private fun getPlayIcon(pressed: Boolean): Int =
    if (pressed) R.drawable.action_button_play_selected_redesigned
    else R.drawable.redesigned_action_button_play_default

/**
 * Every variant, including the equalizer, uses the same play content description.
 */
@Composable
private fun PlayButtonImage(drawableRes: Int, modifier: Modifier) {
    Image(
        painter = painterResource(id = drawableRes),
        contentDescription = stringResource(R.string.play_content_description),
        modifier = modifier,
    )
}

@Composable
fun RedesignedContentImageWithPlayButton(
    modifier: Modifier = Modifier,
    image: ImageParams,
    onClick: () -> Unit,
    playState: PlayState,
    shadow: Dp = 0.dp,
    width: Dp = dimensionResource(R.dimen.default_max_image_size),
    borderWidth: Dp = 2.dp,
    contentDescription: String = "",
) {
    val interactionSource = remember { MutableInteractionSource() }
    IconButton(
        onClick = onClick,
        modifier = modifier,
        interactionSource = interactionSource
    ) {
        // Reads the interaction source shared with IconButton, so the overlay switches to its
        // pressed icon while the button is held down.
        val pressed = interactionSource.collectIsPressedAsState().value
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.BottomEnd
        ) {
            val density = LocalDensity.current
            // Starts at 0.dp, so on the first frame the play button has zero size. After layout,
            // onGloballyPositioned stores the height and triggers recomposition. For example, a
            // 160px image at density 2 gives 80dp, so the button is 32dp.
            var contentImageHeight by remember { mutableStateOf(0.dp) }

            RedesignedContentImage(
                modifier = Modifier.onGloballyPositioned { coordinates ->
                    contentImageHeight = with(density) { coordinates.size.height.toDp() }
                },
                image = image,
                shadow = shadow,
                width = width,
                borderWidth = borderWidth,
                contentDescription = contentDescription
            )

            // The play button is sized relative to the measured image height
            RedesignedContentPlayButton(
                modifier = Modifier.size(contentImageHeight * 0.4F),
                playState = playState,
                pressed = pressed
            )
        }
    }
}

@Composable
@Preview
fun RedesignedContentImagePreview() {
    // No background is set, so this preview exercises the placeholder fallback with the SQUARE
    // shape.
    RedesignedContentImage(
        modifier = Modifier.size(64.dp),
        image = ImageParams(
            "",
            shape = ImageShape.SQUARE
        )
    )
}

@Composable
@Preview
fun RedesignedContentImageWithPlayButtonPreview() {
    // Uses the backgroundRes branch with CIRCLE and IDLE, so the unpressed play icon is shown.
    RedesignedContentImageWithPlayButton(
        modifier = Modifier.size(64.dp),
        image = ImageParams(
            "",
            shape = ImageShape.CIRCLE,
            backgroundRes = R.drawable.placeholder_album_global
        ),
        contentDescription = "",
        playState = PlayState.IDLE,
        onClick = {}
    )
}
