/*
 * Builds the Compose pieces of an account-linking incentive screen: a header with two logos split
 * by a thin white bar, a white body card whose command text sits in a bordered box with an icon
 * overlapping its left edge, and a shadowed footer with an optional button and optional HTML text.
 * The header and body pass their own content as slots into the shared feature-awareness views,
 * which lay out the titles. The footer reports clicks only through its onIntent callback, wrapping
 * the button's deep link in a LinkingIntent. The preview functions render each piece inside
 * AppTheme with sample data.
 */
package com.global.settings.ui.linking

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.global.feature_awareness.domain.model.Body
import com.global.feature_awareness.domain.model.Button
import com.global.feature_awareness.domain.model.Header
import com.global.feature_awareness.domain.model.StickyDialog
import com.global.feature_awareness.ui.FeatureAwarenessBodyView
import com.global.feature_awareness.ui.FeatureAwarenessHeaderView
import com.global.settings.R
import com.global.ui_components.compose.AppTheme
import com.global.ui_components.compose.TextAppearance
import com.global.ui_components.view.HtmlTextView

@Composable
fun IncentiveHeaderView(header: Header? = null) {
    // The logo row goes in as the headerLogo slot, and a null header is forwarded unchanged to the
    // shared view.
    FeatureAwarenessHeaderView(headerLogo = {
        IncentiveHeaderLogoRow()
    }, header = header)
}

@Composable
fun IncentiveHeaderLogoRow() {
    Row(
        modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen.space_4x)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.space_3x), Alignment.CenterHorizontally)
    ) {
        // A null contentDescription on both logos marks them as decorative for accessibility
        // services.
        Image(painter = painterResource(id = R.drawable.global_player_logo_stacked), contentDescription = null)
        // The Divider is sized as a 2 by 24 dp vertical bar with a white rounded background, so it
        // separates the two logos side by side.
        Divider(
            modifier = Modifier
                .width(2.dp)
                .height(24.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(2.dp)
                )
        )
        Image(painter = painterResource(id = R.drawable.alexa_logo), contentDescription = null)
    }
}

@Composable
fun IncentiveBodyView(modifier: Modifier = Modifier, body: Body) {
    // The caller's modifier comes first, so the white rounded background and inner padding are
    // added after anything the caller set; the body's command text fills the bodyContent slot.
    FeatureAwarenessBodyView(
        modifier = modifier
            .background(
                color = Color.White,
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.card_corner_radius_2x))
            )
            .padding(
                horizontal = dimensionResource(id = R.dimen.space_1_and_half),
                vertical = dimensionResource(id = R.dimen.space_2x)
            ),
        body = body,
        bodyContent = {
            IncentiveTextWithIconView(text = body.command)
        })
}

@Composable
fun IncentiveTextWithIconView(text: String) {
    // The Box's start padding reserves room on the left for the skill icon, which is later shifted
    // 32 dp left beyond the Row's bounds.
    Box(
        modifier = Modifier.padding(
            start = dimensionResource(id = R.dimen.space_4x_and_half)
        )
    ) {
        // Modifier order matters here: the border and background are drawn over the full-width row
        // before the padding, so the padding only moves the text. The larger start padding keeps
        // the text clear of the overlapping icon, and heightIn sets a minimum height so a short
        // command still leaves room for it.
        Row(
            modifier = Modifier.
                border(
                    width = 1.dp,
                    color = colorResource(id = R.color.layout_pebble),
                    shape = RoundedCornerShape(dimensionResource(id = R.dimen.card_corner_radius))
                )
                .fillMaxWidth()
                .background(
                    color = colorResource(id = R.color.layout_mist),
                    shape = RoundedCornerShape(8.dp)
                )
                .heightIn(
                    min = dimensionResource(id = R.dimen.space_9x_and_half)
                )
                .padding(
                    start = dimensionResource(id = R.dimen.space_6x),
                    top = dimensionResource(id = R.dimen.space_2x),
                    end = dimensionResource(id = R.dimen.space_2x),
                    bottom = dimensionResource(id = R.dimen.space_2x)
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(
                space = dimensionResource(id = R.dimen.space_1x),
                alignment = Alignment.Start
            ),
        ) {
            Text(
                text = text,
                color = colorResource(id = R.color.element_charcoal),
                fontWeight = FontWeight.Bold,
                style = TextAppearance.dog
            )
        }
        // Declared after the Row, the Image is drawn on top of it at the Box's top-start corner;
        // offset moves it 32 dp left into the Box's start padding without changing measurement, so
        // it straddles the row's left border.
        Image(
            painter = painterResource(id = R.drawable.global_player_skill_icon),
            contentDescription = null,
            modifier = Modifier
                .offset(
                    x = -(32).dp,
                    y = 0.dp
                )
        )
    }
}

@Composable
fun IncentiveFooterView(button: Button? = null, dialog: StickyDialog? = null, onIntent: (LinkingIntent) -> Unit) {
    // The spacedBy gap is applied only between children that are actually emitted, so with both a
    // null button and a null dialog the footer is just the padded, shadowed white sheet.
    Column(
        verticalArrangement = Arrangement.spacedBy(
            space = dimensionResource(id = R.dimen.space_2x),
            alignment = Alignment.Top
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .shadow(
                elevation = 8.dp,
                ambientColor = colorResource(id = R.color.transparent_black_percent_80),
                spotColor = colorResource(id = R.color.transparent_black_percent_80)
            )
            .fillMaxWidth()
            .background(
                color = Color.White,
                shape = RoundedCornerShape(
                    topStart = dimensionResource(id = R.dimen.card_corner_radius_2x),
                    topEnd = dimensionResource(id = R.dimen.card_corner_radius_2x)
                )
            )
            .padding(dimensionResource(id = R.dimen.space_2x))
    ) {
        // The button is emitted only when one is supplied, and its click sends
        // LinkButtonClickedIntent carrying button.deepLink to onIntent.
        button?.let {
            Button(
                onClick = { onIntent(LinkingIntent.LinkButtonClickedIntent(button.deepLink)) },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    text = button.action,
                    fontWeight = FontWeight.Bold,
                    style = TextAppearance.dog
                )
            }
        }
        // The text is emitted only when both the dialog and its title are non-null, and the title
        // is rendered as HTML through HtmlTextView.
        dialog?.title?.let {
            HtmlTextView(
                htmlText = it,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

@Composable
@Preview
fun IncentiveHeaderPreview() {
    val header = Header(
        title = "Connect Alexa to your Global Player account to unlock its full potential.",
        subtitle = "A quick one-time setup to enjoy the full potential of Global Player on Alexa."
    )
    AppTheme {
        IncentiveHeaderView(header)
    }
}

@Composable
@Preview
fun IncentiveBodyPreview() {
    val body = Body(
        title = "Enjoy crystal-clear sound quality with HD Radio",
        command = "“Alexa, ask Global Player to turn on HD Radio”"
    )
    AppTheme {
        IncentiveBodyView(body = body)
    }
}

@Composable
@Preview
fun IncentiveFooterPreview() {
    val button = Button("Link now", null)
    val dialog = StickyDialog("Sticky Dialog Text", "")
    AppTheme {
        // The empty trailing lambda discards every intent, so tapping the button in the preview
        // does nothing.
        IncentiveFooterView(button = button, dialog = dialog) {
        }
    }
}
