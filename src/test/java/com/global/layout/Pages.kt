package com.global.layout

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.recyclerview.widget.RecyclerView
import com.global.brandhub.BrandHubFragment
import com.global.brandhub.hubitem.BrandFragment
import com.global.guacamole.brand.BrandData
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.guacamole.storage.Preferences
import com.global.guacamole.storage.UserPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sylerio.guacamole.R
import com.sylerio.guacamole.main.views.MainActivity
import com.sylerio.guacamole.passTimeUntil

/**
 * A listener who signed in and chose favourite stations on an earlier run: the flags assigned to
 * [uid] are in force from the app's start, which asks for no favourites.
 */
fun signedInBefore(uid: String) {
    UserPreferences.signedInAccount.put(UserAccountDetails(uid = uid))
    Preferences.hasChosenFavouriteBrands.put(true)
}

/** Taps a tab of the bottom bar. */
fun MainActivity.openTab(tab: Int) {
    findViewById<BottomNavigationView>(R.id.bottom_bar).selectedItemId = tab
}

/** The blocks of the page shown (the pages of the brand hub's stations are side by side: the first). */
val MainActivity.page: RecyclerView get() = findViewById(R.id.carousel)

/** The page of the station [name] that the brand hub shows, once it is on screen. */
fun MainActivity.stationPage(name: String): View? =
    (supportFragmentManager.findFragmentByTag("main_activity_fragment") as? BrandHubFragment)?.childFragmentManager?.fragments
        ?.filterIsInstance<BrandFragment>()?.firstOrNull { it.isResumed && (it.requireArguments().getSerializable("BRAND_DATA") as BrandData).brandName == name }
        ?.view

/** Opens the Stations tab and taps the play button on the page of the station [name], once it shows. */
fun MainActivity.playFromStationsTab(name: String) {
    openTab(R.id.stations)
    val play = { stationPage(name)?.findViewById<View>(com.global.brandhub.R.id.play_button)?.takeIf { it.isShown } }
    passTimeUntil { play() != null }
    play()!!.performClick()
}

/** The mini playbar's title, once it shows. */
val MainActivity.playbarTitle: String? get() = findViewById<View>(R.id.playbar_container).findViewById<TextView>(R.id.title)?.text?.toString()

/** Scrolls the page to its end, as a user reading it does. */
fun MainActivity.scrollPage() = page.scrollToPosition(page.adapter!!.itemCount - 1)

/** Every text of the view-based rows under [this]. */
fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** Waits until some node shows [text], or has it as its content description. */
fun ComposeTestRule.waitForText(text: String) = waitUntil(10_000) { shows(text) }

fun ComposeTestRule.shows(text: String) = try {
    onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() ||
        onAllNodesWithContentDescription(text).fetchSemanticsNodes().isNotEmpty()
} catch (noComposeYet: IllegalStateException) {
    false
}
