/*
 * Draws one row of a linear content list using a Compose ConstraintLayout: an image with a play
 * button on the left, and to its right a title, an optional description, metadata with an optional
 * explicit icon, and an optional listening-progress bar. LinearListItem creates one reference per
 * element and passes each, with the layout scope and a constraint lambda, to a private Draw
 * helper. Each helper applies those constraints through constrainAs and emits its element. Row
 * taps report ITEM_CLICK and the play button reports PLAY_CLICK, both through the same onClick
 * callback.
 */
package com.global.layout.views.page.block.compose.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.global.configuration.ui.compose.BrandTheme
import com.global.layout.R
import com.global.layout.views.page.block.compose.model.ClickType
import com.global.layout.views.page.block.compose.model.LinearListContentBlockParams
import com.global.layout.views.page.block.compose.model.LinearListItemParams
import com.global.layout.views.page.item.FlagType
import com.global.playback.domain.PlayState
import com.global.playback.domain.Progress
import com.global.ui_components.compose.ContentImageWithPlayButton
import com.global.ui_components.compose.ImageParams
import com.global.ui_components.compose.ImageShape
import com.global.ui_components.compose.TextAppearance
import com.global.ui_components.compose.textStyle

@Composable
fun LinearListItem(
    modifier: Modifier = Modifier,
    item: LinearListItemParams,
    playState: PlayState = PlayState.IDLE,
    onClick: (ClickType) -> Unit
) {
    // The whole row is clickable and sends ITEM_CLICK. The play button inside it has its own
    // handler, which sends PLAY_CLICK instead.
    ConstraintLayout(modifier = modifier.clickable { onClick(ClickType.ITEM_CLICK) }) {
        // Each reference here must be passed to at most one constrainAs call. The description,
        // explicit icon and progress references stay unused when their helper draws nothing.
        val (
            contentImage,
            title,
            description,
            metadata,
            explicitIcon,
            progress
        ) = createRefs()

        // Inside this block, params members such as theme and title resolve implicitly, and `this`
        // refers to the params object. Names also declared by the destructuring above, such as
        // description, resolve to the layout references instead.
        with(item.linearListContentBlockParams) {
            // Only the image and play button are wrapped in BrandTheme. The text and progress
            // elements are drawn outside it.
            BrandTheme(theme) {
                DrawContentImageWithPlayButton(
                    this@ConstraintLayout,
                    contentImage,
                    this,
                    playState,
                    onClick
                ) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
            }

            // The this@with qualifier is required because a bare `description` here means the
            // layout reference from createRefs, not the params text.
            val hasDescription = !this@with.description.isBlank()
            // The barrier sits at the higher of the title's and image's top edges, so the title
            // cannot rise above the image.
            val topBarrier = createTopBarrier(title, contentImage)

            // The title is horizontally bound between the image's end and the parent's end. Its
            // width stretches to fill that span.
            DrawTitle(this@ConstraintLayout, title, this) {
                linkTo(contentImage.end, parent.end)
                width = Dimension.fillToConstraints

                top.linkTo(topBarrier)
                // The title's bottom is linked to description.top only when a description will be
                // drawn. Otherwise DrawDescription emits nothing, so the title is linked straight
                // to the metadata's top instead.
                bottom.linkTo(
                    if (hasDescription) {
                        description.top
                    } else {
                        metadata.top
                    }
                )
            }

            // The description is stacked directly above the metadata and takes the full width
            // between the image and the parent's end.
            DrawDescription(this@ConstraintLayout, description, this) {
                bottom.linkTo(metadata.top)
                linkTo(contentImage.end, parent.end)

                width = Dimension.fillToConstraints
            }

            // The metadata sits directly above the progress bar, and the title and description are
            // stacked above the metadata.
            DrawMetadata(this@ConstraintLayout, metadata, this) {
                linkTo(contentImage.end, parent.end)
                bottom.linkTo(progress.top)
            }

            // The icon follows the metadata horizontally. A vertical bias of 0.4 places it
            // slightly above the metadata's vertical centre.
            DrawExplicitIcon(this@ConstraintLayout, explicitIcon, this) {
                linkTo(metadata.end, parent.end)
                linkTo(metadata.top, metadata.bottom, bias = 0.4f)
            }
        }

        // This call sits outside the `with` block because progress belongs to LinearListItemParams
        // itself, not to the block params.
        DrawListeningProgress(this@ConstraintLayout, progress, item) {
            linkTo(contentImage.end, parent.end)
            bottom.linkTo(parent.bottom)
            width = Dimension.fillToConstraints
        }
    }
}

@Composable
private fun DrawContentImageWithPlayButton(
    scope: ConstraintLayoutScope,
    reference: ConstrainedLayoutReference,
    params: LinearListContentBlockParams,
    state: PlayState,
    onClick: (ClickType) -> Unit,
    content: ConstrainScope.() -> Unit
) {
    // constrainAs is a member of ConstraintLayoutScope, so the scope passed in from LinearListItem
    // must be entered to build the modifier.
    val modifier = with(scope) {
        Modifier.constrainAs(reference) { content() }
    }

    ContentImageWithPlayButton(
        modifier.fillMaxHeight(),
        params.image,
        contentDescription = params.title,
        playState = state,
        onClick = {
            onClick(ClickType.PLAY_CLICK)
        }
    )

    // SmallFlags receives the params' flag list but is given no layout reference or constraints.
    SmallFlags(params.flags)
}

@Composable
private fun DrawTitle(
    scope: ConstraintLayoutScope,
    reference: ConstrainedLayoutReference,
    params: LinearListContentBlockParams,
    content: ConstrainScope.() -> Unit
) {
    // The title gets two lines when the description is blank, for example when it holds only
    // spaces, and one line otherwise. This lets the title use the space the missing description
    // would take.
    val maxLines = if (params.description.isBlank()) {
        2
    } else {
        1
    }

    val modifier = with(scope) {
        Modifier
            .constrainAs(reference) { content() }
            .padding(start = dimensionResource(id = R.dimen.continue_listening_text_column_margin))
    }

    // Text that exceeds maxLines is cut off with an ellipsis rather than growing the row.
    Text(
        text = params.title,
        modifier = modifier,
        color = colorResource(id = R.color.text_color),
        fontWeight = FontWeight.Bold,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = textStyle(TextAppearance.cat, TextAppearance.dog, TextAppearance.bear)
    )
}

@Composable
private fun DrawDescription(
    scope: ConstraintLayoutScope,
    reference: ConstrainedLayoutReference,
    params: LinearListContentBlockParams,
    content: ConstrainScope.() -> Unit
) {
    // The isBlank check here is the same test used for hasDescription and for the title's
    // maxLines, so all three agree on whether a description exists.
    if (!params.description.isBlank()) {
        val modifier = with(scope) {
            Modifier
                .constrainAs(reference) { content() }
                .padding(
                    start = dimensionResource(id = R.dimen.continue_listening_text_column_margin),
                    end = dimensionResource(id = R.dimen.continue_listening_text_column_margin)
                )
        }

        Text(
            text = params.description,
            modifier = modifier,
            color = colorResource(id = R.color.text_color),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle(TextAppearance.ant, TextAppearance.cat, TextAppearance.dog)
        )
    }
}

@Composable
private fun DrawMetadata(
    scope: ConstraintLayoutScope,
    reference: ConstrainedLayoutReference,
    params: LinearListContentBlockParams,
    content: ConstrainScope.() -> Unit
) {
    // The bottom padding uses the explicit-margin dimension, which keeps a gap above the progress
    // bar.
    val modifier = with(scope) {
        Modifier
            .constrainAs(reference) { content() }
            .padding(
                start = dimensionResource(id = R.dimen.continue_listening_text_column_margin),
                bottom = dimensionResource(id = R.dimen.continue_listening_explicit_margin)
            )
    }
    Text(
        text = params.metadata,
        modifier = modifier,
        color = colorResource(id = R.color.block_item_subtitle_text),
        fontWeight = FontWeight.Bold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = textStyle(TextAppearance.ant, TextAppearance.cat, TextAppearance.dog)
    )
}

@Composable
private fun DrawExplicitIcon(
    scope: ConstraintLayoutScope,
    reference: ConstrainedLayoutReference,
    params: LinearListContentBlockParams,
    content: ConstrainScope.() -> Unit
) {
    // When isExplicit is false, nothing is emitted and the explicitIcon reference goes unused.
    if (params.isExplicit) {
        Image(
            painter = painterResource(id = R.drawable.ic_explicit),
            modifier = with(scope) {
                Modifier
                    .constrainAs(reference) { content() }
                    .padding(start = dimensionResource(id = R.dimen.continue_listening_explicit_margin))
            },
            contentDescription = stringResource(id = R.string.explicit)
        )
    }
}

@Composable
private fun DrawListeningProgress(
    scope: ConstraintLayoutScope,
    reference: ConstrainedLayoutReference,
    params: LinearListItemParams,
    content: ConstrainScope.() -> Unit
) {
    // A null progress draws no bar. Otherwise the fraction is position over duration; in the
    // preview, 10000 / 2000000 gives 0.005, a bar half a percent full.
    params.progress?.let {
        LinearProgressIndicator(
            progress = it.positionMs.toFloat() / it.durationMs,
            modifier = with(scope) {
                Modifier
                    .constrainAs(reference) { content() }
                    .padding(start = dimensionResource(id = R.dimen.continue_listening_text_column_margin))
                    .clip(RoundedCornerShape(50))
            },
            color = MaterialTheme.colors.primary
        )
    }
}

@Preview
@Composable
fun MobilePreview() {
    // The white background lets the preview show the text colours against a light surface.
    Box(
        modifier = Modifier.background(Color.White)
    ) {
        LinearListItem(
            modifier = Modifier.aspectRatio(5f),
            item = LinearListItemParams(
                linearListContentBlockParams = LinearListContentBlockParams(
                    ImageParams(
                        url = "",
                        shape = ImageShape.SQUARE
                    ),
                    "",
                    "A podcast episode",
                    "A podcast episode description",
                    "metadata",
                    true,
                    listOf(FlagType.EXCLUSIVE)
                ),
                progress = Progress(
                    durationMs = 2000000,
                    positionMs = 10000
                )
            ),
            onClick = { }
        )
    }
}
