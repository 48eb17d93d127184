/*
 * Renders the continue-listening block as a list of unfinished episodes, one per row on phones and
 * as a two-by-two grid on tablets. PlayableBlockContent picks the layout, and both layouts turn
 * each PlayableUnfinishedEpisode into LinearListItemParams through toLinearListParams. The text
 * helpers build the remaining-time, start-date and days-available strings from Progress and the
 * catch-up start date. Clicks go back through params.onClick with the button type, the unfinished
 * episode and its position in params.items. Both layouts read the same params.items state, so the
 * shown rows and the reported indices follow that one list.
 */
package com.global.continue_listening.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.global.catchup.domain.CatchUpEpisode
import com.global.configuration.ui.compose.brandColors
import com.global.continue_listening.domain.UnfinishedEpisode
import com.global.continue_listening.platform.PlayableUnfinishedEpisode
import com.global.layout.R
import com.global.layout.views.page.block.compose.BlockContainer
import com.global.layout.views.page.block.compose.model.BlockContainerParams
import com.global.layout.views.page.block.compose.model.LinearListContentBlockParams
import com.global.layout.views.page.block.compose.model.LinearListItemParams
import com.global.layout.views.page.block.compose.views.LinearListItem
import com.global.playback.domain.PlayState
import com.global.playback.domain.Progress
import com.global.playback_progress.domain.EpisodePosition
import com.global.podcasts.api.models.PodcastEpisode
import com.global.ui_components.compose.ImageParams
import com.global.ui_components.compose.ImageShape
import com.global.ui_components.compose.isAnySizeTablet
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

@Composable
fun PlayableBlockContent(params: PlayableBlockParams) {
    // An empty list draws nothing at all, so no empty column or spacing is left behind.
    if (params.items.value.isNotEmpty()) {
        // Tablets get the capped two-column grid, and every other device gets the full vertical
        // list.
        if (isAnySizeTablet()) {
            PlayableBlockTablet(params)
        } else {
            PlayableBlockMobile(params)
        }
    }
}

@Composable
fun PlayableBlockMobile(
    params: PlayableBlockParams
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(
            dimensionResource(R.dimen.continue_listening_vertical_spacing)
        ),
        horizontalAlignment = Alignment.Start
    ) {
        // Every item is drawn, with no cap on count, and each row is five times as wide as it is
        // tall because of aspectRatio(5f).
        params.items.value.forEach { episode ->
            LinearListItem(
                modifier = Modifier.aspectRatio(5f),
                item = toLinearListParams(
                    episode.unfinishedEpisode,
                    episode.progress
                ),
                playState = episode.playState,
                onClick = { buttonType ->
                    params.onClick(
                        buttonType,
                        episode.unfinishedEpisode,
                        params.items.value.indexOf(episode)
                    )
                }
            )
        }
    }
}

@Composable
fun PlayableBlockTablet(
    params: PlayableBlockParams
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(
            dimensionResource(R.dimen.continue_listening_vertical_spacing)
        ),
        horizontalAlignment = Alignment.Start
    ) {
        // Half of this spacing goes on each side of the gap between the two items in a row.
        // Because chunks of two are cut and only two are kept, at most four items appear. For
        // example, five items give [0,1], [2,3], [4], and the fifth is dropped.
        val horizontalSpacing = dimensionResource(R.dimen.continue_listening_horizontal_spacing)
        // At most two rows of two items each
        params.items.value.chunked(2).take(2).forEach { episodeList ->
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // The first item takes half the row width and the second fills what is left. A
                // lone item in a last row of one still takes only half the width.
                episodeList.forEachIndexed { index, episode ->
                    val isFirstItem = index == 0

                    // The onClick index comes from indexOf on the current list at click time, not
                    // from this row's position in the chunk. It therefore matches the position the
                    // mobile layout reports for the same item.
                    LinearListItem(
                        modifier = Modifier
                            .fillMaxWidth(if (isFirstItem) 0.5f else 1f)
                            .aspectRatio(5f)
                            .padding(
                                start = if (isFirstItem) 0.dp else horizontalSpacing / 2,
                                end = if (isFirstItem) horizontalSpacing / 2 else 0.dp
                            ),
                        item = toLinearListParams(
                            episode.unfinishedEpisode,
                            episode.progress
                        ),
                        playState = episode.playState,
                        onClick = { buttonType ->
                            params.onClick(
                                buttonType,
                                episode.unfinishedEpisode,
                                params.items.value.indexOf(episode)
                            )
                        }
                    )
                }
            }
        }
    }
}

@Composable
private fun toLinearListParams(
    episode: UnfinishedEpisode,
    progress: Progress
): LinearListItemParams {
    // Podcasts get a square image, an empty theme and description, and the "Podcast" metadata
    // label. Catch-up episodes get a circular image on the brand background, bordered in the
    // brand's primary colour, plus a date and availability description. They are always marked as
    // not explicit.
    return when (episode) {
        is UnfinishedEpisode.UnfinishedPodcastEpisode -> LinearListItemParams(
            linearListContentBlockParams = LinearListContentBlockParams(
                image = ImageParams(
                    episode.episode.imageUrl,
                    shape = ImageShape.SQUARE
                ),
                theme = "",
                title = episode.episode.title,
                description = "",
                metadata = "Podcast • ${getFormattedRemainingTime(progress)}",
                isExplicit = episode.episode.isExplicit
            ),
            progress = progress
        )

        is UnfinishedEpisode.UnfinishedCatchUpEpisode -> {
            // Takes the border colour from brandColors for the episode's brandTheme, which is also
            // passed as the item theme.
            LinearListItemParams(
                linearListContentBlockParams = LinearListContentBlockParams(
                    image = ImageParams(
                        episode.episode.imageUrl,
                        shape = ImageShape.CIRCLE,
                        backgroundUrl = episode.brandBackgroundImage,
                        border = brandColors(episode.episode.brandTheme).primary
                    ),
                    theme = episode.episode.brandTheme,
                    title = episode.episode.title,
                    description = "${formattedStartDate(episode)} • Available ${getFormattedDaysAvailable(episode)}",
                    metadata = "Radio • ${getFormattedRemainingTime(progress)}",
                    isExplicit = false
                ),
                progress = progress
            )
        }
    }
}

/**
 * Builds the remaining-time label from whole hours and the leftover minutes, and any seconds are
 * dropped. For example, 5,400,000 ms remaining gives "1h 30m left", and exactly 3,600,000 ms gives
 * "1h left".
 */
private fun getFormattedRemainingTime(progress: Progress): String = TimeUnit.MILLISECONDS
    .run {
        // If the position is at or past the duration, this is zero or negative, and the label
        // falls back to "1m left".
        val remainingMs = progress.durationMs - progress.positionMs
        val hours = toHours(remainingMs)
        // Subtracts the whole hours so that only the minutes inside the last hour remain. For
        // example, 95 total minutes becomes 1 hour and 35 minutes.
        val minutes = toMinutes(remainingMs) - TimeUnit.HOURS.toMinutes(hours)

        // Anything under a full minute, such as 30,000 ms, rounds down to 0h 0m, so "1m left" is
        // shown instead of an empty label.
        if (hours > 0 || minutes > 0) {
            var remainingTime = ""
            if (hours > 0) remainingTime = "${hours}h "
            if (minutes > 0) remainingTime += "${minutes}m "
            remainingTime
        } else "1m "
    } + "left"


private fun formattedStartDate(episode: UnfinishedEpisode.UnfinishedCatchUpEpisode): String {
    // Gives the full weekday name, the day number without padding and the short month name, always
    // in UK English whatever the device locale.
    val sdf = SimpleDateFormat("EEEE, d MMM", Locale.UK)
    return sdf.format(episode.episode.startDate)
}

/**
 * Counts days from the start date to now and adds 7. TimeUnit.convert truncates toward zero, so an
 * episode that started 2.5 days ago gives -2 + 7 = 5. Once the start is 7 or more days back, the
 * count reaches zero or goes below it.
 */
private fun getFormattedDaysAvailable(episode: UnfinishedEpisode.UnfinishedCatchUpEpisode): String {
    // Catch-up episodes remain available for 7 days after their start date
    val availableDays = TimeUnit.DAYS.convert(
        episode.episode.startDate.time - Date().time,
        TimeUnit.MILLISECONDS
    ) + 7

    // Only a count of exactly 1 takes the singular, so 0 and negative counts read as "days".
    return "$availableDays${if (availableDays == 1L) " day" else " days"}"
}

/**
 * Sample data that alternates podcast and catch-up episodes across several play states. The
 * displayed progress comes from each Progress, not from episodePosition or durationMs. With
 * durations of 100 ms, the remaining 75, 50, 25 and 0 ms all show "1m left".
 */
private val previewData = listOf(
    PlayableUnfinishedEpisode(
        unfinishedEpisode = UnfinishedEpisode.UnfinishedPodcastEpisode(
            episodePosition = EpisodePosition(
                positionMs = 10000
            ),
            episode = PodcastEpisode(
                title = "A Podcast with an incredibly long title that spans 2 lines",
                durationMs = 20000
            )
        ),
        playState = PlayState.PLAYING,
        progress = Progress(
            positionMs = 25L,
            durationMs = 100L
        )
    ),
    PlayableUnfinishedEpisode(
        unfinishedEpisode = UnfinishedEpisode.UnfinishedCatchUpEpisode(
            episodePosition = EpisodePosition(
                positionMs = 10000
            ),
            episode = CatchUpEpisode(
                title = "A Catchup episode",
            )
        ),
        playState = PlayState.IDLE,
        progress = Progress(
            positionMs = 50L,
            durationMs = 100L
        )
    ),
    PlayableUnfinishedEpisode(
        unfinishedEpisode = UnfinishedEpisode.UnfinishedPodcastEpisode(
            episodePosition = EpisodePosition(
                positionMs = 10000
            ),
            episode = PodcastEpisode(
                title = "Another Podcast episode",
                durationMs = 2000000
            )
        ),
        playState = PlayState.LOADING,
        progress = Progress(
            positionMs = 75L,
            durationMs = 100L
        )
    ),
    PlayableUnfinishedEpisode(
        unfinishedEpisode = UnfinishedEpisode.UnfinishedCatchUpEpisode(
            episodePosition = EpisodePosition(
                positionMs = 10000
            ),
            episode = CatchUpEpisode(
                title = "Another Catchup episode"
            )
        ),
        playState = PlayState.IDLE,
        progress = Progress(
            positionMs = 100L,
            durationMs = 100L
        )
    )
)

/**
 * Previews the phone list inside a BlockContainer, with an onClick that ignores all three
 * arguments.
 */
@PreviewLightDark
@Composable
fun MobilePreview() = BlockContainer(
    block = BlockContainerParams(
        title = "Mobile Preview",
        brand = "global"
    ),
    content = {
        PlayableBlockMobile(
            PlayableBlockParams(
                "Continue listening",
                items = mutableStateOf(previewData)
            ) { _, _, _ -> }
        )
    }
)

/**
 * Calls PlayableBlockTablet directly, so the grid is drawn without the isAnySizeTablet check. The
 * extra device spec adds a 1280 by 800 dp preview next to the light and dark previews.
 */
@PreviewLightDark
@Preview(device = "spec:width=1280dp,height=800dp,dpi=240")
@Composable
fun TabletPreview() = BlockContainer(
    block = BlockContainerParams(
        title = "Tablet Preview",
        brand = "global"
    ),
    content = {
        PlayableBlockTablet(
            PlayableBlockParams(
                "Continue listening",
                items = mutableStateOf(previewData)
            ) { _, _, _ -> }
        )
    }
)
