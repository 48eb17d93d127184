package com.global.layout

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.global.guacamole.data.location.LocationData
import com.global.guacamole.storage.Preferences
import com.global.guacamole.storage.UserPreferences
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.R
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import com.sylerio.guacamole.main.views.MainActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Jobs 16, 17, 18 and 26: the Home tab's page of blocks, as the backend stand-in serves it, for a
 * listener whose town was picked by hand; the screen is tall enough to show every block.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"], qualifiers = "w411dp-h2000dp")
class HomeFeedBlocksTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    init {
        signedInBefore("listener-blocks")
        Preferences.geolocationSetManually.put(LocationData("London", "51.507", "-0.128"))
        Preferences.shouldUseGpsForLocation.put(false)
    }

    @get:Rule(order = -2)
    val started = StartedApp()
    private val requests get() = started.backend.requests

    @After
    fun tearDown() {
        Preferences.geolocationSetManually.remove()
        Preferences.shouldUseGpsForLocation.remove()
        UserPreferences.signedInAccount.remove()
        Preferences.hasChosenFavouriteBrands.remove()
        started.close()
    }

    /** The app opens on its Home tab (the listener has the home hub). */
    private fun home(): MainActivity = started.launch().also { compose.waitForText("Some stations are resting") }

    @Test
    fun theHomeTabShowsTheBlocksItCanAndTheBlocksOfItsPlaceholdersOnceInView() {
        val main = home()

        assertTrue(compose.shows("Live radio"))
        // The block of an unknown type and the one meant for another audience are left out.
        assertFalse(compose.shows("Not a block the app knows"))
        assertFalse(compose.shows("Just for kids"))

        main.scrollPage()
        compose.waitForText("And one more")
        // more-later's group takes its place.
        assertTrue(compose.shows("Fetched later"))
        assertEquals(1, requests.count { it == "POST /blocks" })
    }

    @Test
    fun pullingThePageDownLoadsItAgainAndStopsTheSpinner() {
        val main = home()
        val loads = requests.count { it == "GET /home" }
        val swipe = main.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)

        // The pull gesture ends in the layout's refresh listener.
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        swipe.isRefreshing = true

        idleUntil { requests.count { it == "GET /home" } > loads && !swipe.isRefreshing }
        compose.waitForText("Some stations are resting")
    }

    @Test
    fun aKeyChangedOnTheBackendFetchesAgainTheBlocksShownThatDependOnIt() {
        val main = home()
        compose.waitForText("Play Heart")
        // Another of the listener's devices keeps Classic only among the favourite stations.
        OkHttpClient().newCall(
            Request.Builder().url(started.backend.url + "radio-selection").put("[\"classic\"]".toRequestBody()).build()
        ).execute().close()

        // Back from the background, the app pulls the listener's events, the key change among them.
        started.mainScreen.pause().stop().restart().resume()

        compose.waitUntil(10_000) { !compose.shows("Play Heart") }
        assertTrue(compose.shows("Play Classic"))
        assertTrue(requests.toString(), requests.any { it.startsWith("GET /users/listener-blocks/events/DependencyKeys.Changes") })
    }

    @Test
    fun theErrorBlocksButtonOpensItsLink() {
        val main = home()

        compose.onNodeWithText("Visit Full Site").performClick()

        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals("https://www.example/full", shadowOf(main).nextStartedActivity.dataString)
    }
}
