/*
 * Drives FragmentTransactionsImpl.showActivity with IntentWrapper against a real FragmentActivity
 * held in an AtomicReference, then reads the launches that the activity's shadow recorded. Without
 * a request code, the launch is recorded as a start-for-result with code -1. A given code is
 * passed through as is. Once the reference is emptied, nothing is started.
 */
package com.sylerio.guacamole.behaviors.navigation

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.global.core.view.ViewPagerActivity
import com.global.core.view.ViewPagerFragment
import java.util.concurrent.atomic.AtomicReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** How the navigator launches the activity a link opens (job 10's My Library pager among them). */
@RunWith(RobolectricTestRunner::class)
class FragmentTransactionsImplTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * The test keeps this reference so it can clear it later and check the no-activity case.
     */
    private val reference = AtomicReference(activity)
    private val transactions = FragmentTransactionsImpl(reference)

    @Test
    fun theMyLibraryPagerIsStartedWithItsTabs() {
        val items = arrayListOf(ViewPagerFragment.Item("Radio", "Radio", Bundle()), ViewPagerFragment.Item("Podcasts", "Podcasts", Bundle()))
        transactions.showActivity(IntentWrapper(ViewPagerActivity.createIntent(activity, "My Library", "MyLibrary ViewPager Id", items)))

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ViewPagerActivity::class.java.name, started.intent.component?.className)
        // A request code of -1 asks Android for no result, so this launch behaves as a plain
        // start.
        assertEquals(-1, started.requestCode)
        assertEquals("My Library", started.intent.getStringExtra(ViewPagerActivity.TITLE))
        val tabs = started.intent.getParcelableArrayListExtra<ViewPagerFragment.Item>(ViewPagerActivity.ITEMS_KEY)!!
        // The pager's tabs reach the started activity in the order they were given.
        assertEquals(listOf("Radio", "Podcasts"), tabs.map { it.title })
    }

    @Test
    fun aRequestCodeStartsForAResultAndNoActivityStartsNothing() {
        val shadow = shadowOf(activity)
        transactions.showActivity(IntentWrapper(Intent(Intent.ACTION_VIEW), 64882))
        assertEquals(64882, shadow.nextStartedActivityForResult.requestCode)
        // Clearing the shadow's record means the null check below sees only launches made after
        // this point.
        shadow.clearNextStartedActivities()

        reference.set(null)
        transactions.showActivity(IntentWrapper(Intent(Intent.ACTION_VIEW)))
        assertNull(shadow.nextStartedActivity)
    }
}
