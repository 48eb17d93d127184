/*
 * Runs LibraryFragmentBehavior against a Koin graph that holds only a mocked analytics and a
 * mocked navigator. onOptionsItemSelected must handle just the my_library item, returning true,
 * logging the tap and navigating to MyLibraryLink. Any other item returns false and leaves the
 * navigator untouched. Koin starts in init, so each test instance has its own graph, and tearDown
 * stops it.
 */
package com.global.core.behavioral.behaviors

import com.global.core.IForegroundAnalytics
import com.global.core.R
import com.global.guacamole.navigation.INavigator
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.mockito.kotlin.any
import org.mockito.kotlin.mock
import org.mockito.kotlin.never
import org.mockito.kotlin.verify
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem

/** Job 10: the toolbar's library icon asks the navigator for My Library. */
@RunWith(RobolectricTestRunner::class)
class LibraryFragmentBehaviorTest {

    // What the app shell's sharedModule provides. Its navigator,
    // NavigatorBehavior, waits for SignInActivity, so it stands here as a double.
    private val analytics = mock<IForegroundAnalytics>()
    private val navigator = mock<INavigator>()

    init {
        startKoin { modules(module { single { analytics }; single { navigator } }) }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theLibraryIconOpensMyLibraryAndOtherItemsAreLeftAlone() {
        val behavior = LibraryFragmentBehavior()

        // false tells the caller the item was not consumed, so R.id.home is left to other
        // handlers.
        assertFalse(behavior.onOptionsItemSelected(mock(), RoboMenuItem(R.id.home)))
        verify(navigator, never()).navigate(any<MyLibraryLink>(), any())

        assertTrue(behavior.onOptionsItemSelected(mock(), RoboMenuItem(R.id.my_library)))
        verify(analytics).logGlobalMyLibraryTapped()
        // MyLibraryLink is passed with null as its second argument.
        verify(navigator).navigate(MyLibraryLink, null)
    }
}
