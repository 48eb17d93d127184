/*
 * Builds BrandHubItemAdapter from Koin, using brandHubsModule, mainUtilsModule and an analytics
 * logger that does nothing, and creates one view holder in a parent with a Material theme. It
 * binds two states in turn. An error state must show the error title and hide the track pairs. A
 * playing state built by the item reducers must show the track, the track pairs and no play area.
 * Finally it clicks the play button and counts the listener calls.
 */
package com.global.brandhub.hubitem

import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.global.brandhub.R
import com.global.brandhub.brandHubsModule
import com.global.brandhub.state.BrandHubItemState
import com.global.core.analytics.AnalyticsLogger
import com.global.guacamole.brand.BrandData
import com.global.guacamole.data.nowplaying.NowPlayingData
import com.global.guacamole.data.nowplaying.Track
import com.global.guacamole.data.nowplaying.UpNextPrevious
import com.sylerio.guacamole.mainUtilsModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** Job 37: a station's now-playing card, made by brandHubsModule's adapter, shows the track, the track pairs and the play button. */
@RunWith(RobolectricTestRunner::class)
class NowPlayingHolderTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val brand = BrandData(1, null, "Heart", 1, "heart", null, null, "", 0, null, null)
    /**
     * One entry is added for each onPlayRadioClicked call, so its size is the click count.
     */
    private val radioClicks = mutableListOf<Unit>()
    private val listener = object : PlayListener {
        override fun onPlayRadioClicked() { radioClicks += Unit }
        override fun onPlayVideoClicked(videoUrl: String, title: String) = Unit
    }

    // The analytics logger that the app shell's sharedModule would provide.
    private val shell = module {
        single<AnalyticsLogger> {
            object : AnalyticsLogger {
                override fun logLegacyEvent(eventName: String, bundle: Bundle) = Unit
                override fun logEvent(eventName: String, vararg properties: Pair<String, Any?>) = Unit
                override fun logScreenEvent(screenName: String, vararg properties: Pair<String, Any?>) = Unit
                override fun logException(throwable: Throwable) = Unit
            }
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theCardShowsTheStateThenTheTrackAndHidesPlayWhileTheRadioPlays() {
        val koin = startKoin {
            androidContext(context)
            modules(shell, mainUtilsModule, brandHubsModule)
        }.koin
        // The listener and the brand are passed as lambdas in this order, matching the parameters
        // that the adapter's definition in brandHubsModule takes.
        val adapter = koin.get<BrandHubItemAdapter> { parametersOf({ listener }, { brand }) }
        // Material Components widgets check for a Material theme when they are inflated, so the
        // parent's context wraps one.
        val parent = FrameLayout(ContextThemeWrapper(context, com.google.android.material.R.style.Theme_MaterialComponents_NoActionBar))
        val holder = adapter.onCreateViewHolder(parent, 0)
        fun text(id: Int) = holder.itemView.findViewById<TextView>(id).text.toString()

        // A loading state with errorRadioMessage set; the card is expected to show the error title
        // and hide the next track pair.
        holder.bind(BrandHubItemState.loadingState(brand).copy(errorRadioMessage = com.global.error.R.string.error_data_description))
        assertEquals(context.getString(R.string.brand_hub_item_error_title), text(R.id.current_info_text))
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.track_pair_next).visibility)

        val track = Track("t1", "Adele", "Hello", "")
        val data = NowPlayingData(1, null, track, UpNextPrevious(Pair(Track.EMPTY, Track.EMPTY), Pair(Track.EMPTY, Track.EMPTY)))
        // The reducers run inside out: loadingState makes the base, successRadioReducer adds the
        // now-playing data, then playingRadioReducer(true) marks the radio as playing.
        val playing = BrandHubItemReducer.playingRadioReducer(true)(BrandHubItemReducer.successRadioReducer(data)(BrandHubItemState.loadingState(brand)))
        holder.bind(playing)
        assertEquals("Hello" to "Adele", text(R.id.current_info_text) to text(R.id.current_info_subtext))
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.track_pair_next).visibility)
        // The play touch area is hidden while the radio plays.
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.play_touch_area).visibility)

        // performClick calls the click listener whatever the view's visibility, so the listener is
        // still reached while the play area is gone.
        holder.itemView.findViewById<View>(R.id.play_button).performClick()
        assertEquals(1, radioClicks.size)
    }
}
