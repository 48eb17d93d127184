/*
 * Remembers which page each attached ViewPager shows, keyed by its identifier, and moves that page
 * back into place when the pager is attached again. The map survives recreation through the
 * instance-state Bundle. When there is no saved state, the My Library entry is seeded from the
 * launching intent, and a new intent seeds it again. For the My Library pager, a page-change
 * listener steps a persisted badge state down as tabs are selected. onResume replays the stored My
 * Library page through that listener.
 */
package com.global.core.behavioral.behaviors

import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.global.core.ITabLayoutHolder
import com.global.core.behavioral.fragment.IBehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.AbstractFragmentBehavior
import com.global.guacamole.storage.Preferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ToolbarTabsFragmentBehavior : AbstractFragmentBehavior(), ITabLayoutHolder, KoinComponent {
    companion object {
        const val MY_LIBRARY_VIEW_PAGER_ID = "MyLibrary ViewPager Id"
        const val MY_LIBRARY_SELECTED_TAB = "my_library_selected_tab"
        const val MY_LIBRARY_RADIO_TAB = 0
        private const val SELECTED_TABS_KEY = "selected_tabs_key"
    }

    /**
     * Maps a pager identifier to its last page index; it is replaced wholesale when restored from
     * saved state.
     */
    private var selectedTabs: HashMap<String, Int> = hashMapOf()
    private val preferences: Preferences by inject()

    override fun onNewIntent(lifecycleable: IBehaviorFragment, intent: Intent) {
        processSelectedTabIntentParams(intent.extras)
    }

    override fun onCreate(lifecycleable: IBehaviorFragment, savedInstanceState: Bundle?) {
        // The `as?` cast yields null for a missing key or a value of another type, so either case
        // falls back to the intent.
        val savedTabs = savedInstanceState?.getSerializable(SELECTED_TABS_KEY) as? HashMap<String, Int>
        if (savedTabs != null) {
            this.selectedTabs = savedTabs
        } else {
            processSelectedTabIntentParams(lifecycleable.fragment.activity?.intent?.extras)
        }
    }

    override fun onResume(lifecycleable: IBehaviorFragment) {
        super.onResume(lifecycleable)
        // When no My Library entry exists, this returns without touching the badge.
        myLibraryOnPageScrolledListener.onPageSelected(selectedTabs.get(MY_LIBRARY_VIEW_PAGER_ID
        ) ?: return)
    }


    /**
     * Both a missing extra and null extras store 0, so a new intent without the extra resets My
     * Library to page 0.
     */
    private fun processSelectedTabIntentParams(intentExtras: Bundle?) = saveLastSelectedTab(MY_LIBRARY_VIEW_PAGER_ID,
            intentExtras?.getInt(MY_LIBRARY_SELECTED_TAB, 0)?: 0)

    override fun onSaveInstanceState(lifecycleable: IBehaviorFragment, instanceState: Bundle) {
        instanceState.putSerializable(SELECTED_TABS_KEY, selectedTabs)
    }

    override fun onViewPagerAttached(viewPager: ViewPager, viewPagerIdentifier: String) {
        // Identifiers with no recorded page keep the pager's own current item.
        val tab = selectedTabs.get(viewPagerIdentifier)
        if (tab != null) {
            viewPager.currentItem = tab
        }
        // A listener is added on each attach, so the matching detach must remove it.
        if (isMyLibraryViewPagerIdentifier(viewPagerIdentifier)) {
            viewPager.addOnPageChangeListener(myLibraryOnPageScrolledListener)
        }
    }

    private val myLibraryOnPageScrolledListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            handleMyLibraryBadge(position)
        }
    }

    /**
     * The stored value must be a valid ordinal, or the indexing throws. CLEAR is left alone,
     * PODCAST stays on page 0 and CATCHUP stays on page 1. PODCAST_AND_CATCHUP becomes PODCAST on
     * page 0 and CATCHUP on page 1. Any other pairing, such as PODCAST on page 1 or any state on
     * page 2, becomes CLEAR.
     */
    private fun handleMyLibraryBadge(position: Int) {
        val ordinalState = preferences.myLibraryBadgeState.get()
        val badgeState = MyLibraryBadgeState.values()[ordinalState]

        if (badgeState == MyLibraryBadgeState.CLEAR) {
            return
        }

        if (position == MY_LIBRARY_RADIO_TAB && badgeState == MyLibraryBadgeState.PODCAST) {
            return
        }
        if (position == 1 && badgeState == MyLibraryBadgeState.CATCHUP) {
            return
        }

        val possibleBadgeState = preferences.myLibraryBadgeState

        if (position == MY_LIBRARY_RADIO_TAB && badgeState == MyLibraryBadgeState.PODCAST_AND_CATCHUP) {
            possibleBadgeState.put(MyLibraryBadgeState.PODCAST.ordinal)
        } else if (position == 1 && badgeState == MyLibraryBadgeState.PODCAST_AND_CATCHUP) {
            possibleBadgeState.put(MyLibraryBadgeState.CATCHUP.ordinal)
        } else {
            possibleBadgeState.put(MyLibraryBadgeState.CLEAR.ordinal)
        }

    }

    override fun onViewPagerDetached(viewPager: ViewPager, viewPagerIdentifier: String) {
        // Recording the page here lets a later attach, or a saved-state round trip, restore it.
        saveLastSelectedTab(viewPagerIdentifier, viewPager.currentItem)
        if (isMyLibraryViewPagerIdentifier(viewPagerIdentifier)) {
            viewPager.removeOnPageChangeListener(myLibraryOnPageScrolledListener)
        }
    }

    private fun saveLastSelectedTab(viewPagerId: String, selectedTabIndex: Int) {
        selectedTabs.put(viewPagerId, selectedTabIndex)
    }
}
