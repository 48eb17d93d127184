/*
 * Checks which activity results FavouriteBrandsBehaviour claims and when it re-emits its section.
 * Request code 73423 is claimed whatever the result code, while any other code is passed over.
 * Only a RESULT_OK pushes the section given to the constructor into the shared subject.
 */
package com.sylerio.guacamole.behaviors

import android.app.Activity
import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.navigation.MainSection
import com.global.navigation.links.SectionLink
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.mockito.kotlin.mock

/** Job 112's amend path: once the favourites were saved, the main screen shows its section again. */
class FavouriteBrandsBehaviourTest {

    @Test
    fun onlyTheAmendResultIsTakenAndOnlyASavedOneShowsTheSectionAgain() {
        val sections = PublishSubject.create<SectionLink>()
        // The observer subscribes before any result arrives, so it sees every emission.
        val shown = sections.test()
        val behaviour = FavouriteBrandsBehaviour(sections, MainSection.HOME)
        val activity = mock<IBehaviorActivity>()

        val taken = listOf(
            behaviour.onActivityResult(activity, 73423, Activity.RESULT_OK, null),
            behaviour.onActivityResult(activity, 73423, Activity.RESULT_CANCELED, null),
            behaviour.onActivityResult(activity, 53, Activity.RESULT_OK, null),
        )

        assertEquals(listOf(true, true, false), taken)
        // The cancelled and foreign results emit nothing, so exactly one HOME link is seen.
        shown.assertValues(SectionLink(MainSection.HOME))
    }
}
