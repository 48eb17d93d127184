package com.sylerio.guacamole.behaviors

import com.global.guacamole.data.menu.BFFFeatureDTO
import com.global.guacamole.data.menu.GlobalFeaturesDTO
import com.global.navigation.MainSection
import com.sylerio.guacamole.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Universal links → tabs: the preferred tab is the key of the feature that serves the tab. */
class BottomNavItemTest {

    private val features = GlobalFeaturesDTO(
        podcasts = BFFFeatureDTO(url = "podcasts", key = "podcasts"),
        radio = BFFFeatureDTO(url = "radio", key = "radio"),
        homeHub = BFFFeatureDTO(url = "home", key = "home")
    )

    @Test
    fun thePreferredTabIsTheTabWhoseFeatureHasThatKey() {
        val podcasts = BottomNavItem.from(features, "podcasts")!!
        assertEquals(R.id.podcasts, podcasts.itemId)
        assertEquals(MainSection.PODCASTS, podcasts.mainSection)
        assertEquals(MainSection.BRANDHUB, BottomNavItem.from(features, "radio")?.mainSection)
    }

    @Test
    fun noTabWithoutAPreferenceOrAFeatureOfThatKey() {
        assertNull(BottomNavItem.from(features, null))
        assertNull(BottomNavItem.from(features, "news"))
        // The playlists feature has no key here, so an empty preference matches nothing.
        assertNull(BottomNavItem.from(features, ""))
    }
}
