/*
 * Records podcast screen, search, playback and subscription analytics through an injected
 * AnalyticsLogger. PodcastsAnalytics declares the podcast events and also extends AnalyticsLogger,
 * and Impl satisfies the logger part by delegating to the instance it is given. Most events pack
 * string parameters into a new Bundle under fixed keys and send them with logLegacyEvent.
 * Subscribe and unsubscribe instead call logEvent with a single item_id pair. Playback origins are
 * converted to stream-type strings before they are logged.
 */
package com.global.podcasts.impl

import android.os.Bundle
import com.global.core.analytics.AnalyticsLogger
import com.global.guacamole.playback.streams.AudioPlaybackOrigin

interface PodcastsAnalytics : AnalyticsLogger {
    fun episodeViewed(episodeId: String, showId: String, episodeTitle: String)
    fun searchPodcastScroll(posIndex: String)
    fun searchPodcastDisplayed(query: String, resultSize: String)
    fun listPodcastSearchItemClick(id: String, title: String, indexInList: Int)
    fun streamError(showId: String, episodeId: String, episodeTitle: String)
    fun expandedPlaybarLaunched(
        episodeId: String,
        showId: String,
        audioPlaybackOrigin: AudioPlaybackOrigin
    )

    fun expandedPlaybarWheelScrubbed(
        episodeId: String,
        showId: String,
        audioPlaybackOrigin: AudioPlaybackOrigin
    )

    fun myLibraryListItemClick(id: String, title: String)

    /**
     * Indicates that a podcast has been subscribed to
     * @param itemId unique ID of the podcast that has been subscribed
     */
    fun subscribe(itemId: String)

    /**
     * Indicates that a podcast has been unsubscribed from
     * @param itemId unique ID of the podcast that has been unsubscribed
     */
    fun unsubscribe(itemId: String)

    /**
     * Kotlin delegation forwards every AnalyticsLogger member not overridden here to
     * analyticsLogger.
     */
    class Impl(val analyticsLogger: AnalyticsLogger) : PodcastsAnalytics,
        AnalyticsLogger by analyticsLogger {

        override fun episodeViewed(
            episodeId: String,
            showId: String,
            episodeTitle: String
        ) {
            val events = Bundle().apply {
                putString(KEY_EPISODE_ID, episodeId)
                putString(KEY_SHOW_ID, showId)
                putString(KEY_EPISODE_TITLE, episodeTitle)
            }
            // Every value is stored as a string entry, and the Bundle is built fresh on each call,
            // so no parameters carry over from one event to the next.
            logLegacyEvent(EPISODE_VIEWED, events)
        }

        override fun searchPodcastScroll(posIndex: String) {
            val events = Bundle().apply {
                putString(KEY_PODCAST_VIEW_POS, posIndex)
            }
            // posIndex arrives as a string and is stored under the same position key that
            // listPodcastSearchItemClick uses.
            logLegacyEvent(PODCAST_SEARCH_SCROLL, events)
        }

        override fun searchPodcastDisplayed(query: String, resultSize: String) {
            val events = Bundle().apply {
                putString(KEY_PODCAST_SEARCH_QUERY, query)
                putString(KEY_PODCAST_SEARCH_RESULTS_COUNT, resultSize)
            }
            logLegacyEvent(PODCAST_SEARCH_RESULT_DISPLAYED, events)
        }

        override fun listPodcastSearchItemClick(id: String, title: String, indexInList: Int) {
            val events = Bundle().apply {
                putString(KEY_PODCAST_ID_SELECTED, id)
                putString(KEY_PODCAST_TITLE_SELECTED, title)
                // The Int index is stored as text under the shared position key; for example,
                // index 3 is logged as "3".
                putString(KEY_PODCAST_VIEW_POS, indexInList.toString())
            }
            logLegacyEvent(PODCAST_SEARCH_ITEM_CLICK, events)
        }

        override fun streamError(showId: String, episodeId: String, episodeTitle: String) {
            val events = Bundle().apply {
                putString(KEY_SHOW_ID, showId)
                putString(KEY_EPISODE_ID, episodeId)
                putString(KEY_EPISODE_TITLE, episodeTitle)
            }
            // Uses the same three keys as episodeViewed; only the event name tells the two apart.
            logLegacyEvent(PODCAST_STREAM_ERROR, events)
        }

        override fun expandedPlaybarLaunched(
            episodeId: String,
            showId: String,
            audioPlaybackOrigin: AudioPlaybackOrigin
        ) {
            val events = Bundle().apply {
                putString(KEY_EPISODE_ID, episodeId)
                putString(KEY_SHOW_ID, showId)
                // The origin goes through toLegacyAnalyticsString, so the stream_type value is
                // either podcast_local or podcast_remote.
                putString(KEY_STREAM_TYPE, audioPlaybackOrigin.toLegacyAnalyticsString())
            }
            logLegacyEvent(EXPANDED_PODCAST_PLAYBAR_LAUNCHED, events)
        }

        override fun expandedPlaybarWheelScrubbed(
            episodeId: String,
            showId: String,
            audioPlaybackOrigin: AudioPlaybackOrigin
        ) {
            val events = Bundle().apply {
                putString(KEY_EPISODE_ID, episodeId)
                putString(KEY_SHOW_ID, showId)
                putString(KEY_STREAM_TYPE, audioPlaybackOrigin.toLegacyAnalyticsString())
            }
            // Takes the same parameters as expandedPlaybarLaunched; only the event name separates
            // a scrub from a launch.
            logLegacyEvent(EXPANDED_PODCAST_PLAYBAR_SCRUB, events)
        }

        override fun myLibraryListItemClick(id: String, title: String) {
            val events = Bundle().apply {
                putString(KEY_PODCAST_ID_SELECTED, id)
                putString(KEY_PODCAST_TITLE_SELECTED, title)
            }
            // Shares the selected id and title keys with search item clicks, and the event name
            // tells the two apart.
            logLegacyEvent(MY_LIBRARY_ITEM_CLICK, events)
        }

        override fun subscribe(itemId: String) {
            // Unlike the other events, this one passes an inline event name and key to logEvent
            // rather than building a Bundle from the companion constants.
            logEvent("podcast_subscribe", "item_id" to itemId)
        }

        override fun unsubscribe(itemId: String) {
            logEvent("podcast_unsubscribe", "item_id" to itemId)
        }

        // This when has no else branch, so it lists both origins explicitly. If a new
        // AudioPlaybackOrigin value is added, this will not compile until a branch is written for
        // it.
        private fun AudioPlaybackOrigin.toLegacyAnalyticsString(): String =
            when (this) {
                AudioPlaybackOrigin.LOCAL -> "podcast_local"
                AudioPlaybackOrigin.REMOTE -> "podcast_remote"
            }

        companion object {
            /**
             * These are the event names passed to logLegacyEvent; editing a string changes the
             * name under which the event is logged.
             */
            private const val EPISODE_VIEWED = "episode_did_visit"
            private const val PODCAST_SEARCH_SCROLL = "podcasts_search_did_scroll"
            private const val PODCAST_SEARCH_RESULT_DISPLAYED = "podcasts_search_result_displayed"
            private const val PODCAST_SEARCH_ITEM_CLICK = "podcasts_search_did_select"
            private const val PODCAST_STREAM_ERROR = "podcasts_episode_invalid"
            private const val EXPANDED_PODCAST_PLAYBAR_LAUNCHED = "expanded_podcast_playbar_did_select"
            private const val EXPANDED_PODCAST_PLAYBAR_SCRUB = "expanded_podcast_playbar_scrubbed"
            private const val MY_LIBRARY_ITEM_CLICK = "my_library_podcast_did_select"

            /**
             * These are the Bundle keys. Several are shared across events: the position key is
             * used by search scroll and search item click, and the selected id and title keys by
             * search and library clicks.
             */
            private const val KEY_PODCAST_ID_SELECTED = "podcast_id_selected"
            private const val KEY_PODCAST_SEARCH_QUERY = "podcast_search_query"
            private const val KEY_PODCAST_SEARCH_RESULTS_COUNT = "podcast_search_result_count"
            private const val KEY_PODCAST_VIEW_POS = "podcast_index_position"

            private const val KEY_SHOW_ID = "show_id"
            private const val KEY_EPISODE_ID = "episode_id"
            private const val KEY_EPISODE_TITLE = "episode_title"
            private const val KEY_PODCAST_TITLE_SELECTED = "podcast_title_selected"
            private const val KEY_STREAM_TYPE = "stream_type"
        }
    }
}
