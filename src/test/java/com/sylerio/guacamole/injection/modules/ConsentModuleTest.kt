/*
 * Builds a Koin graph from a store factory and userConsentModule, takes its ConsentRepository, and
 * gives the checker from ConsentModule to AppsFlyerBehavior with a mocked AppsFlyerLib. The
 * repository is shared between the test and that checker. Each consent string written between
 * onCreate calls therefore changes the checker's next answer. The test verifies that
 * start(context) is not called before any consent, nor after consent to purpose 1 with vendor 10
 * alone. It is called once only after vendor 63 is added to that consent.
 */
package com.sylerio.guacamole.injection.modules

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.appsflyer.AppsFlyerLib
import com.global.core.storage.DataStoreFactoryImpl
import com.global.guacamole.storage.DataStoreFactory
import com.global.userconsent.repository.ConsentRepository
import com.global.userconsent.userConsentModule
import com.sylerio.guacamole.analytics.AppsFlyerBehavior
import java.util.Base64
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.mockito.kotlin.mock
import org.mockito.kotlin.never
import org.mockito.kotlin.times
import org.mockito.kotlin.verify
import org.robolectric.RobolectricTestRunner

/** Job 1's AppsFlyer start, as the graph builds it: the splash's behaviour asks the consent module's AppsFlyer checker. */
@RunWith(RobolectricTestRunner::class)
class ConsentModuleTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /** The app shell's sharedModule provides the store factory. */
    private val repository = startKoin {
        androidContext(context)
        modules(module { single<DataStoreFactory> { DataStoreFactoryImpl(context) } }, userConsentModule)
    }.koin.get<ConsentRepository>()

    @After
    fun tearDown() = stopKoin()

    /** A TC string v2 core segment consenting to [purposes] and [vendors] (IAB TCF v2 layout). */
    private fun tcString(purposes: Set<Int>, vendors: Set<Int>): String {
        val bits = StringBuilder()
        // Writes value as exactly width bits, most significant first. For example, add(2, 6)
        // appends 000010.
        fun add(value: Int, width: Int) = (width - 1 downTo 0).forEach { bits.append(value shr it and 1) }
        listOf(2 to 6, 0 to 36, 0 to 36, 1 to 12, 1 to 12, 0 to 6, 0 to 12, 1 to 12, 2 to 6, 0 to 1, 0 to 1, 0 to 12)
            .forEach { (value, width) -> add(value, width) }
        (1..24).forEach { add(if (it in purposes) 1 else 0, 1) }
        add(0, 24); add(0, 1); add(0, 12)
        // The largest vendor id is written in 16 bits and sets the length of the bit field that
        // follows. vendors must not be empty, since max() throws on an empty set. For {10, 63}, 63
        // bits follow, with bits 10 and 63 set.
        add(vendors.max(), 16); add(0, 1)
        (1..vendors.max()).forEach { add(if (it in vendors) 1 else 0, 1) }
        add(0, 16); add(0, 1); add(0, 12)
        // Pads with zeros to a whole byte before the bits are packed into bytes and URL-safe
        // Base64 encoded without padding.
        while (bits.length % 8 != 0) bits.append('0')
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bits.chunked(8).map { it.toInt(2).toByte() }.toByteArray())
    }

    @Test
    fun appsFlyerStartsOnlyOnceTheUserConsentedToAppsFlyer() {
        val appsFlyer = mock<AppsFlyerLib>()
        val behavior = AppsFlyerBehavior(context, ConsentModule().providesAppsFlyerUserConsentChecker(repository), appsFlyer)

        behavior.onCreate(mock(), null)
        repository.updateConsent(tcString(purposes = setOf(1), vendors = setOf(10)))
        behavior.onCreate(mock(), null)
        // Two onCreate calls, one before any consent and one after the vendor-10-only consent,
        // started nothing.
        verify(appsFlyer, never()).start(context)

        repository.updateConsent(tcString(purposes = setOf(1), vendors = setOf(10, 63)))
        behavior.onCreate(mock(), null)
        // times(1) counts over the whole test, so exactly one start happened, and it happened
        // after vendor 63 was added.
        verify(appsFlyer, times(1)).start(context)
    }
}
