/*
 * Launches the whole app under Robolectric, sends a ListLink through the navigator that Koin
 * holds, and checks the fragment that lands in the main container. The StartedApp is built for
 * each test instance and closed after the test. launch must run before navigate so that the
 * activity and its fragment manager exist.
 */
package com.global.layout.views.itemlist

import com.global.guacamole.navigation.INavigator
import com.global.navigation.links.ListLink
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.R
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 23: a "see all" link opens the list page it names over the section, titled as the link says. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class ItemListLinkTest {

    private val started = StartedApp()

    @After
    fun tearDown() = started.close()

    @Test
    fun aListLinkOpensThePageListWithItsReferenceAndTitle() {
        val main = started.launch()
        GlobalContext.get().get<INavigator>().navigate(ListLink("lists/top-shows", "Top shows"))
        // The fragment appears only after the main looper runs, so the test waits for it here; the
        // cast on the next line relies on this wait.
        idleUntil { main.supportFragmentManager.findFragmentById(R.id.fragment_container) is ItemListFragment }

        val list = main.supportFragmentManager.findFragmentById(R.id.fragment_container) as ItemListFragment
        // Pairing the list kind with its reference lets one assertion report both on failure; a
        // PAGE link with "lists/top-shows" must give exactly that pair.
        assertEquals(ItemListTypes.PAGE to "lists/top-shows", list.itemListTypes to list.pageRef)
        assertEquals("Top shows", list.initialTitle)
        // One back stack entry: the list is pushed over the current section, so Back returns to
        // that section.
        assertEquals(1, main.supportFragmentManager.backStackEntryCount)
    }
}
