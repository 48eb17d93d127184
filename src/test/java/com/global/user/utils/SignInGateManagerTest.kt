/*
 * Checks which SignInGateState SignInGateManager.Impl reports as the stored visit count and the
 * two sign-in flags in UserPreferences change. Koin is started inside the test with the network
 * shell pointed at the started backend, the configuration modules and a module that hands out the
 * UserPreferences object. The global config is loaded before the manager is built, so the
 * free-visit count the manager compares against is already known. tearDown resets both flags,
 * stops Koin and closes the backend, because UserPreferences outlives the test and Koin refuses to
 * start while a global context is still running.
 */
package com.global.user.utils

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.global.configuration.configurationDependenciesModule
import com.global.corecontracts.configuration.GlobalConfigInteractor
import com.global.guacamole.storage.UserPreferences
import com.global.user.utils.SignInGateManager.SignInGateState
import com.sylerio.guacamole.goOnline
import com.sylerio.guacamole.networkShell
import com.sylerio.guacamole.networkUtilsModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendServer

/** Jobs 1 and 89: which sign-in gate a visit gets, from the backend's free visits (3) and the stored visits. */
@RunWith(RobolectricTestRunner::class)
class SignInGateManagerTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendServer().start()

    /** What else the app shell's shared module provides. */
    private val shell = module {
        single { UserPreferences }
    }

    @After
    fun tearDown() {
        UserPreferences.signInState.put(false)
        UserPreferences.hasSignedIn.put(false)
        stopKoin()
        backend.close()
    }

    @Test
    fun aSignedOutUserIsEncouragedUntilTheFreeVisitsAreUsedThenGated() {
        // The device is put online before the config load below, which reaches the backend through
        // the network shell.
        goOnline(context)
        val koin = startKoin {
            androidContext(context)
            modules(networkShell(context, backend), shell, networkUtilsModule, configurationDependenciesModule)
        }.koin
        // The manager is built only after this load has completed, so its first read sees the
        // backend's config and not a default.
        koin.get<GlobalConfigInteractor>().load().blockingAwait()
        // As the user module's factoryOf(SignInGateManager::Impl) builds it.
        val gate: SignInGateManager = SignInGateManager.Impl(koin.get(), koin.get())
        // Each call reads the state afresh with blockingGet, so every assertion sees the
        // preferences as they stand at that moment.
        fun state() = gate.signInGateState.blockingGet()

        // Two visits stay below the config's free-visit count, so the user is only encouraged;
        // putting 3 reaches the count and the state becomes a hard gate.
        gate.totalVisits.put(2).blockingAwait()
        assertEquals(SignInGateState.ENCOURAGEMENT, state())
        gate.totalVisits.put(3).blockingAwait()
        assertEquals(SignInGateState.HARD_GATE, state())
        // Someone who signed in before is gated at once; a signed-in user never is.
        gate.totalVisits.put(0).blockingAwait()
        // The count is reset to zero first, so the hard gate asserted next comes from hasSignedIn
        // alone.
        UserPreferences.hasSignedIn.put(true)
        assertEquals(SignInGateState.HARD_GATE, state())
        UserPreferences.signInState.put(true)
        assertEquals(SignInGateState.NO_GATE, state())
    }
}
