/*
 * Checks how ToolbarTabsFragmentBehavior clears the My Library badge, which
 * Preferences.myLibraryBadgeState stores as an enum ordinal. openTab writes a starting state,
 * delivers the selected tab through onNewIntent, calls onResume, and decodes the stored value back
 * into MyLibraryBadgeState. Across the six cases, tab 0 removes the CATCHUP part and tab 1 removes
 * the PODCAST part, and a state that lacks the tab's part is left unchanged.
 */
package com.global.core.behavioral.behaviors

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.global.core.behavioral.fragment.IBehaviorFragment
import com.global.core.behavioral.behaviors.MyLibraryBadgeState.CATCHUP
import com.global.core.behavioral.behaviors.MyLibraryBadgeState.CLEAR
import com.global.core.behavioral.behaviors.MyLibraryBadgeState.PODCAST
import com.global.core.behavioral.behaviors.MyLibraryBadgeState.PODCAST_AND_CATCHUP
import com.global.guacamole.storage.Preferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.mockito.kotlin.mock
import org.robolectric.RobolectricTestRunner

/** Job 11 in the My Library pager: opening a tab clears that tab's part of the badge. */
@RunWith(RobolectricTestRunner::class)
class ToolbarTabsFragmentBehaviorTest {

    init {
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            // What the app shell's sharedModule provides.
            modules(module { single { Preferences } })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Opens My Library on [tab], as the intent from the toolbar icon does, and returns the badge left. */
    private fun openTab(from: MyLibraryBadgeState, tab: Int): MyLibraryBadgeState {
        // The state is kept by ordinal, so reordering MyLibraryBadgeState would change what stored
        // values mean.
        Preferences.myLibraryBadgeState.put(from.ordinal)
        val fragment = mock<IBehaviorFragment>()
        ToolbarTabsFragmentBehavior().apply {
            // The intent carrying the tab comes before onResume, and the badge is read back only
            // after both calls.
            onNewIntent(fragment, Intent().putExtra(ToolbarTabsFragmentBehavior.MY_LIBRARY_SELECTED_TAB, tab))
            onResume(fragment)
        }
        // values()[...] throws if the stored number is outside the enum's range.
        return MyLibraryBadgeState.values()[Preferences.myLibraryBadgeState.get()]
    }

    @Test
    fun eachTabClearsOnlyItsOwnPartOfTheBadge() {
        // Each call first overwrites the stored state, so no case depends on the one before it.
        // For example, PODCAST_AND_CATCHUP on tab 0 keeps PODCAST.
        assertEquals(PODCAST, openTab(PODCAST_AND_CATCHUP, 0))
        assertEquals(CATCHUP, openTab(PODCAST_AND_CATCHUP, 1))
        assertEquals(PODCAST, openTab(PODCAST, 0))
        assertEquals(CLEAR, openTab(PODCAST, 1))
        assertEquals(CATCHUP, openTab(CATCHUP, 1))
        assertEquals(CLEAR, openTab(CATCHUP, 0))
    }
}
