/*
 * Shows MyRadioComplianceDialog in a bare FragmentActivity, taps one of its buttons and reads the
 * stored answer back from the MyRadioComplianceModel in Koin. answer() builds the whole setup on
 * each call. It starts Koin with the real network, configuration, stations and MyRadio modules
 * against a local BackendServer, with a mocked stream multiplexer and localization model. Each
 * test therefore calls it once, and tearDown then stops Koin and closes the server.
 */
package com.global.myradio.views

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.global.configuration.configurationDependenciesModule
import com.global.core.analytics.data.Subplatform
import com.global.corecontracts.stations.ILocalizationModel
import com.global.guacamole.MyRadioComplianceModel
import com.global.guacamole.playback.streams.IStreamMultiplexer
import com.global.myradio.R
import com.global.myradio.myRadioModule
import com.global.stations.StationsModel
import com.global.stations.stationsModule
import com.sylerio.guacamole.goOnline
import com.sylerio.guacamole.networkShell
import com.sylerio.guacamole.networkUtilsModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.mockito.kotlin.mock
import org.mockito.kotlin.verify
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendServer

/** Job 43: the MyRadio terms dialog stores the user's answer; rejecting goes back to the brand's live stream. */
@RunWith(RobolectricTestRunner::class)
class MyRadioComplianceDialogTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendServer().start()
    private val multiplexer = mock<IStreamMultiplexer>()

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    private fun answer(buttonId: Int): MyRadioComplianceModel {
        goOnline(context)
        // What the app shell's shared module gives the presenter; the player is a recording mock.
        val shell = module {
            single { MyRadioComplianceModel(get()) }
            single { StationsModel(get(), get()) }
            single<IStreamMultiplexer> { multiplexer }
            single<ILocalizationModel> { mock() }
        }
        val koin = startKoin {
            androidContext(context)
            modules(networkShell(context, backend), networkUtilsModule, configurationDependenciesModule, stationsModule, shell, myRadioModule)
        }.koin
        // blockingGet waits for brand 1 to load from the backend; the rejection test later checks
        // that playLive received a brand with id 1.
        val brand = koin.get<StationsModel>().getBrandData(1).blockingGet()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        MyRadioComplianceDialog.show(activity, brand)
        // Idling lets the fragment transaction commit, so the tag lookup below finds the dialog.
        ShadowLooper.idleMainLooper()
        activity.supportFragmentManager.findFragmentByTag("MyRadioComplianceDialog")!!.requireView().findViewById<android.view.View>(buttonId).performClick()
        // Up to 50 rounds of idling plus a 50 ms sleep (about 2.5 s) wait for the dialog to remove
        // itself. The loop stops early once the lookup returns null, and the assertNull after it
        // fails if it never does.
        for (i in 0 until 50) {
            ShadowLooper.idleMainLooper()
            if (activity.supportFragmentManager.findFragmentByTag("MyRadioComplianceDialog") == null) break
            Thread.sleep(50)
        }
        assertNull(activity.supportFragmentManager.findFragmentByTag("MyRadioComplianceDialog"))
        // Returns the same singleton that the dialog used, so its observable reflects the stored
        // answer.
        return koin.get()
    }

    @Test
    fun acceptingStoresTheConsentAndCloses() {
        assertEquals(true, answer(R.id.myradio_compliance_accept).getHasAcceptedComplianceObservable().blockingFirst())
    }

    @Test
    fun rejectingStoresNoConsentAndPlaysTheBrandLive() {
        assertEquals(false, answer(R.id.myradio_compliance_reject).getHasAcceptedComplianceObservable().blockingFirst())
        // argThat matches any brand whose id is 1, the brand passed to show.
        verify(multiplexer).playLive(org.mockito.kotlin.argThat { id == 1 }, org.mockito.kotlin.eq(Subplatform.APP))
    }
}
