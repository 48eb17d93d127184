/*
 * Checks, with the app started under Robolectric, whether opening the main screen enqueues the
 * unique WorkManager work named subsync. It must do so for a signed-in account and must not for a
 * signed-out one. Each test cancels and prunes that work first, because WorkManager state outlives
 * an app start.
 */
package com.sylerio.guacamole.main.presenters

import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.sylerio.guacamole.GuacamoleApplication
import com.sylerio.guacamole.NoCastDevice
import com.sylerio.guacamole.StartedApp
import com.sylerio.guacamole.idleUntil
import com.sylerio.guacamole.signIn
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 125: the main screen's presenter starts the subscription sync's auto-fetch for a signed-in user only. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class MainPresenterTest {

    private val started = StartedApp()
    /**
     * A getter, so each use asks WorkManager for the instance tied to the application that
     * StartedApp holds.
     */
    private val workManager get() = WorkManager.getInstance(started.app)

    @After
    fun tearDown() = started.close()

    /** WorkManager outlives a start: no sync is scheduled before the main screen opens. */
    private fun noSync() = workManager.run { cancelUniqueWork("subsync").result.get(); pruneWork().result.get() }

    /**
     * Gives an empty list when no work with that unique name exists, so both the wait and the
     * negative check read as not enqueued.
     */
    private fun syncStates() = workManager.getWorkInfosForUniqueWork("subsync").get().map { it.state }

    @Test
    fun theMainScreenStartsTheAutoFetchForASignedInUser() {
        // Sign-in comes before clearing and launching, so the main screen sees a signed-in user
        // when it opens.
        started.signIn("sync@listen.example")
        noSync()

        started.launch()
        idleUntil { WorkInfo.State.ENQUEUED in syncStates() }
    }

    @Test
    fun noSyncStartsForASignedOutUser() {
        noSync()

        started.launch()
        // The config request marks that launch has run far enough. Only after it does the absence
        // of an ENQUEUED state show that no sync was started.
        idleUntil { "GET /config" in started.backend.requests }
        assertFalse(WorkInfo.State.ENQUEUED in syncStates())
    }
}
