/*
 * Round-trips an Intent carrying a SectionLink, which wraps a ShowDetailLink, through a Parcel. It
 * then checks that the section and the nested href survive serialisation.
 */
package com.global.guacamole.data.bff.navigation

import android.content.Intent
import android.os.Parcel
import com.global.navigation.MainSection
import com.global.navigation.links.SectionLink
import com.global.navigation.links.ShowDetailLink
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A link passed in an intent (as the download notification passes My Library + a show) keeps its address. */
@RunWith(RobolectricTestRunner::class)
class LinkExtraTest {

    @Test
    fun aLinkInAnIntentKeepsItsHref() {
        val intent = Intent().putExtra("navigation_intent", SectionLink(MainSection.MY_LIBRARY, ShowDetailLink(href = "/podcasts/12")))
        val parcel = Parcel.obtain()
        intent.writeToParcel(parcel, 0)
        // Rewinding to 0 is needed; without it, reading would start at the end of what was just
        // written.
        parcel.setDataPosition(0)

        // The cast fails if the extra does not come back as a SectionLink.
        val link = Intent.CREATOR.createFromParcel(parcel).getSerializableExtra("navigation_intent") as SectionLink

        assertEquals(MainSection.MY_LIBRARY, link.section)
        assertEquals("/podcasts/12", link.deepLink?.href)
    }
}
