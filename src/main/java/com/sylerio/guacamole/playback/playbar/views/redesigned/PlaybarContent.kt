/*
 * Draws the redesigned mini playbar in Compose from a PlaybarState and reports taps as
 * PlaybarIntent events through onScreenEvent. The playback button is an Android view hosted inside
 * Compose; it is created once and restyled from the state's button state and the theme colour. The
 * loading indicator, back to live and skip appear only when their state flags are set.
 */
package com.sylerio.guacamole.playback.playbar.views.redesigned

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.material.MaterialTheme
import com.global.playbar.data.ui.PlaybarState
import com.sylerio.guacamole.R
import com.sylerio.guacamole.playback.playbar.presenters.PlaybarIntent

/**
 * The redesigned mini playbar: title and subtitle (a tap opens the expanded player), then the
 * loading indicator, back to live, skip and the playback button, over the listener's progress.
 */
@Composable
internal fun PlaybarContent(
    screenState: PlaybarState,
    onScreenEvent: (PlaybarIntent) -> Unit,
) {
    // A tap anywhere outside the buttons sends OnPlaybarClicked; the buttons' own click handlers
    // consume their taps, so those taps do not also send OnPlaybarClicked.
    Column(modifier = Modifier.fillMaxWidth().clickable { onScreenEvent(PlaybarIntent.OnPlaybarClicked) }) {
        Row(modifier = Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Weight 1 gives the text column all the width the controls leave, so long text is cut
            // with an ellipsis instead of pushing the buttons off the row.
            Column(modifier = Modifier.weight(1f)) {
                // Empty parts are dropped before joining: title Song with an empty artist gives
                // Song, and both set gives Song • Artist.
                Text(
                    text = listOf(screenState.title, screenState.artist).filter { it.isNotEmpty() }.joinToString(" • "),
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.testTag("playbar_title"),
                )
                Text(
                    text = screenState.subtitle,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.testTag("playbar_subtitle"),
                )
            }
            if (screenState.isLoading) CircularProgressIndicator(modifier = Modifier.size(24.dp))
            if (screenState.isBackToLiveVisible) {
                TextButton(onClick = BackToLiveAction(onScreenEvent)) {
                    Text(stringResource(R.string.accessibility_playbar_return_to_live_radio))
                }
            }
            if (screenState.isSkipSongVisible) {
                // The skip button can be shown yet disabled, because visibility and enablement are
                // separate flags.
                TextButton(onClick = SkipAction(onScreenEvent), enabled = screenState.isSkipSongEnabled) {
                    Text(stringResource(R.string.accessibility_playbar_skip))
                }
            }
            // The colour is read here, during composition, because the hosted Android view cannot
            // read the Compose theme itself.
            val color = MaterialTheme.colors.onSurface.toArgb()
            // factory runs once to create the view; update runs after that and again on
            // recomposition to apply the current colour and button state.
            AndroidView(
                factory = PlaybackButtonFactory,
                update = PlaybackButtonStyle(color, screenState.playbackButtonState),
                modifier = Modifier.size(40.dp).clickable(onClick = PlaybackClickAction(onScreenEvent, screenState)),
            )
        }
        // Compose reads progress as a fraction from 0 to 1.
        LinearProgressIndicator(progress = screenState.userProgressPosition, modifier = Modifier.fillMaxWidth())
    }
}
