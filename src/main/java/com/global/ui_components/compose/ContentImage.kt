/*
 * Renders artwork thumbnails in Compose. ContentImage stacks two layers inside a shaped box with
 * an optional shadow and border: a background painter (from a URL, a local drawable, or a fallback
 * album placeholder) and a remotely loaded main image. ContentImageWithPlayButton wraps
 * ContentImage in a clickable IconButton. It overlays a badge for the play state, sized from the
 * available height, and passes press state from its interaction source to ContentPlayButton.
 * RemoteImage is the Coil-backed loader used for the main image, and two previews render sample
 * configurations.
 */
package com.global.ui_components.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.global.playback.domain.PlayState
import com.global.ui_components.R

/**
 * A composable function that displays an image container with optional shadow and border.
 *
 * This composable allows customization of the image shape, size, shadow, border width, and color. A background
 * is loaded from a URL or a drawable resource, and the main image is loaded from [ImageParams.url] on top of it.
 *
 * @param modifier [Modifier] to be applied to the root container.
 * @param image [ImageParams] that contains the image URL or drawable resource, border color and shape.
 * @param shadow [Dp] specifying the shadow elevation.
 * @param width [Dp] specifying the maximum width of the image container.
 * @param borderWidth [Dp] specifying the width of the border around the image.
 * @param contentDescription [String] describing the image content for accessibility.
 */
@Composable
fun ContentImage(
    modifier: Modifier = Modifier,
    image: ImageParams,
    shadow: Dp = 0.dp,
    width: Dp = dimensionResource(R.dimen.default_max_image_size),
    borderWidth: Dp = 2.dp,
    contentDescription: String = "",
) {
    // The enum maps to one Compose Shape, which is then reused for shadow, clip and border so all
    // three follow the same outline.
    val shape = when (image.shape) {
        ImageShape.SQUARE -> RectangleShape
        ImageShape.ROUNDED_WIDE -> RoundedCornerShape(dimensionResource(R.dimen.image_corner_radius))
        ImageShape.CIRCLE -> CircleShape
    }

    // backgroundUrl takes priority over backgroundRes. If neither is set, the album placeholder is
    // drawn, so the background layer always has a painter. While the URL loads, or if it fails,
    // the same placeholder shows.
    val imagePainter = if (image.backgroundUrl != null) {
        rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current)
                .data(data = image.backgroundUrl)
                .placeholder(R.drawable.placeholder_album_global)
                .error(R.drawable.placeholder_album_global)
                .build()
        )
    } else {
        image.backgroundRes?.let {
            painterResource(it)
        } ?: painterResource(R.drawable.placeholder_album_global)
    }


    // An explicit Color wins over a color resource. With neither set, the stroke is transparent
    // and no border is visible.
    val borderColor = image.border
        ?: image.borderRes?.let {
            colorResource(it)
        }
        ?: Color.Transparent
    val border = BorderStroke(borderWidth, borderColor)
    // Only ROUNDED_WIDE uses 16:9, and the other shapes are square. For example, at a 160.dp width
    // the wide box is 90.dp tall.
    val aspectRatio = if (image.shape == ImageShape.ROUNDED_WIDE) 16f / 9f else 1f
    // The shadow comes before the clip so the clip does not cut it away. The border follows the
    // clip and uses the same shape.
    Box(
        modifier = modifier
            .widthIn(max = width)
            .aspectRatio(aspectRatio)
            .shadow(shadow, shape = shape)
            .clip(shape)
            .border(border, shape),
        contentAlignment = Alignment.TopStart,
    ) {
        // The background fills the whole box with an empty content description, leaving
        // accessibility text to the main image.
        Image(
            painter = imagePainter,
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center),
            contentScale = ContentScale.Crop
        )
        // The main image is drawn over the background. With applyTopOffset it is shifted down by
        // space_1x while still filling the box, so its bottom strip is cut off by the parent clip.
        RemoteImage(
            url = image.url,
            modifier = Modifier
                .offset(
                    y = if (image.applyTopOffset) {
                        dimensionResource(R.dimen.space_1x)
                    } else {
                        0.dp
                    }
                )
                .fillMaxSize()
                .align(Alignment.Center),
            placeholder = image.placeholder,
            contentDescription = contentDescription,
            contentScale = ContentScale.Crop,
        )
    }
}

@Composable
fun ContentPlayButton(modifier: Modifier, playState: PlayState, pressed: Boolean) {
    // Picks the badge: the equalizer while playing, a play icon (pressed or default variant) when
    // idle, and a spinner over the default play icon while loading. Any other state draws nothing.
    when (playState) {
        PlayState.PLAYING -> {
            PlayButtonImage(R.drawable.ic_equalizer, modifier)
        }

        PlayState.IDLE -> {
            PlayButtonImage(getPlayIcon(pressed), modifier)
        }

        PlayState.LOADING -> {
            Box(
                modifier = modifier,
                contentAlignment = Alignment.TopStart
            ) {
                PlayButtonImage(R.drawable.action_button_play_default, Modifier.fillMaxSize())
                // fillMaxSize(0.9f) keeps the spinner at 90% of the badge. For example, a 40.dp
                // badge gets a 36.dp spinner.
                CircularProgressIndicator(
                    modifier = Modifier
                        .fillMaxSize(0.9f)
                        .align(Alignment.Center)
                )
            }
        }

        else -> Unit
    }
}

/**
 * Only the idle badge uses this, showing the selected variant while the button is held down.
 */
@Composable
private fun getPlayIcon(pressed: Boolean): Int {
    return if (pressed) {
        R.drawable.action_button_play_selected
    } else {
        R.drawable.action_button_play_default
    }
}


/**
 * Every badge, including the equalizer, gets the same play content description.
 */
@Composable
private fun PlayButtonImage(drawableRes: Int, modifier: Modifier) {
    Image(
        painter = painterResource(drawableRes),
        contentDescription = stringResource(R.string.play_content_description),
        modifier = modifier,
    )
}

@Composable
fun ContentImageWithPlayButton(
    modifier: Modifier = Modifier,
    image: ImageParams,
    onClick: () -> Unit,
    playState: PlayState,
    shadow: Dp = 0.dp,
    width: Dp = dimensionResource(R.dimen.default_max_image_size),
    borderWidth: Dp = 2.dp,
    contentDescription: String = "",
) {
    // remember keeps one interaction source across recompositions, so the press state collected
    // below stays tied to this button.
    val interactionSource = remember { MutableInteractionSource() }
    IconButton(
        onClick = onClick,
        modifier = modifier,
        interactionSource = interactionSource
    ) {
        // Collecting as state recomposes this content when a press starts or ends, which swaps the
        // idle icon.
        val pressed = interactionSource.collectIsPressedAsState().value
        // The caller's modifier is applied again here and on ContentImage, so any size it sets
        // constrains each level. BottomEnd alignment places the badge in the bottom-right corner
        // over the image.
        BoxWithConstraints(
            modifier = modifier,
            contentAlignment = Alignment.BottomEnd,
            propagateMinConstraints = false
        ) {
            ContentImage(
                modifier = modifier,
                image = image,
                shadow = shadow,
                width = width,
                borderWidth = borderWidth,
                contentDescription = contentDescription
            )
            AppTheme {
                // The badge side is 40% of the box's maximum height. For example, the 64.dp
                // preview gives a 25.6.dp badge.
                ContentPlayButton(Modifier.size(maxHeight * 0.4f), playState, pressed)
            }
        }
    }
}

@Composable
fun RemoteImage(
    url: String,
    modifier: Modifier = Modifier,
    placeholder: Int = R.drawable.ic_image_placeholder,
    contentDescription: String = "",
    contentScale: ContentScale = ContentScale.Fit,
    alignment: Alignment = Alignment.Center,
) {
    // The given placeholder covers both the loading and the error state, so a failed URL still
    // shows a drawable.
    val painter = rememberAsyncImagePainter(
        ImageRequest.Builder(LocalContext.current)
            .data(data = url)
            .placeholder(placeholder)
            .error(placeholder)
            .build()
    )

    // contentScale defaults to Fit here, while ContentImage passes Crop for both of its layers.
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier,
        alignment = alignment,
        contentScale = contentScale
    )
}

/**
 * A 64.dp square with no background URL or resource, so the album placeholder forms the background
 * layer.
 */
@Composable
@Preview
fun ContentImagePreview() {
    ContentImage(
        modifier = Modifier.size(64.dp),
        image = ImageParams(
            url = "",
            shape = ImageShape.SQUARE,
        )
    )
}

/**
 * An idle, circular image with a local background drawable, showing the default play badge in its
 * corner.
 */
@Composable
@Preview
fun ContentImageWithPlayButtonPreview() {
    ContentImageWithPlayButton(
        modifier = Modifier.size(64.dp),
        image = ImageParams(
            url = "",
            shape = ImageShape.CIRCLE,
            backgroundRes = R.drawable.placeholder_album_global,
        ),
        onClick = { },
        playState = PlayState.IDLE,
    )
}
