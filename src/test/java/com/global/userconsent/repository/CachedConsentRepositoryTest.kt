/*
 * Checks the consent rules of the ConsentRepository that Koin builds from userConsentModule, with
 * a DataStoreFactoryImpl supplied by a small module. tcString builds consent strings bit by bit,
 * so each test can state the consented purposes and vendors directly and then query hasConsent
 * with vendors made by vendor and customVendor. Koin is started when the test instance is created
 * and stopped in tearDown, so each test gets a fresh repository.
 */
package com.global.userconsent.repository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.global.core.storage.DataStoreFactoryImpl
import com.global.guacamole.storage.DataStoreFactory
import com.global.userconsent.userConsentModule
import com.global.userconsent.vendors.CustomVendor
import com.global.userconsent.vendors.Vendor
import java.util.Base64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** The consent rules that analytics and SDK start-up rest on. */
@RunWith(RobolectricTestRunner::class)
class CachedConsentRepositoryTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /** The app shell's sharedModule (KoinKt.kt) provides the store factory. */
    private val repository = startKoin {
        androidContext(context)
        modules(module { single<DataStoreFactory> { DataStoreFactoryImpl(context) } }, userConsentModule)
    }.koin.get<ConsentRepository>()

    /**
     * An IAB vendor whose id and purposes are given inline; customVendor builds the CustomVendor
     * counterpart.
     */
    private fun vendor(id: Int, vararg purposes: Int) = object : Vendor {
        override val id = id
        override fun purposes() = purposes.toSet()
    }

    private fun customVendor(id: Int, vararg purposes: Int) = object : CustomVendor {
        override val id = id
        override fun purposes() = purposes.toSet()
    }

    /** A TC string v2 core segment consenting to [purposes] and [vendors], laid out as IAB TCF v2 specifies. */
    private fun tcString(purposes: Set<Int>, vendors: Set<Int>): String {
        val bits = StringBuilder()
        // Appends value in width bits, most significant first; add(2, 6) appends 000010.
        fun add(value: Int, width: Int) = (width - 1 downTo 0).forEach { bits.append(value shr it and 1) }
        // Each pair is a value and its bit width, written in this order before the purpose bits.
        listOf(2 to 6, 0 to 36, 0 to 36, 1 to 12, 1 to 12, 0 to 6, 0 to 12, 1 to 12, 2 to 6, 0 to 1, 0 to 1, 0 to 12)
            .forEach { (value, width) -> add(value, width) }
        (1..24).forEach { add(if (it in purposes) 1 else 0, 1) }
        add(0, 24); add(0, 1); add(0, 12)
        // The vendor section starts with the highest listed id in 16 bits and then one bit per id
        // up to it, so vendors 10 and 755 give 755 bits with bits 10 and 755 set.
        add(vendors.max(), 16); add(0, 1)
        (1..vendors.max()).forEach { add(if (it in vendors) 1 else 0, 1) }
        add(0, 16); add(0, 1); add(0, 12)
        // Zero-padding to whole bytes lets chunked(8) split the bits evenly before they are
        // encoded as URL-safe Base64 without padding.
        while (bits.length % 8 != 0) bits.append('0')
        val bytes = bits.chunked(8).map { it.toInt(2).toByte() }.toByteArray()
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun iabVendorsNeedTheirOwnConsentAndAllPurposesWhileCustomVendorsNeedOnlyThePurposes() {
        repository.updateConsent(tcString(purposes = setOf(1, 2), vendors = setOf(10, 755)))

        // Vendor 755 is consented and both its purposes are, so consent holds.
        assertTrue(repository.hasConsent(vendor(755, 1, 2)))
        // Purpose 1 is consented, but vendor 11 is not in the string, so an IAB vendor is refused.
        assertFalse(repository.hasConsent(vendor(11, 1)))
        // Vendor 10 is consented, but its purpose 3 is not, so one missing purpose refuses it.
        assertFalse(repository.hasConsent(vendor(10, 1, 3)))
        // Custom vendor 99999 is absent from the string, yet its only purpose, 2, is consented,
        // which is all it needs.
        assertTrue(repository.hasConsent(customVendor(99999, 2)))
        assertFalse(repository.hasConsent(customVendor(99999, 4)))
        // The set form holds only when every vendor in it passes; vendor 11 fails, so the whole
        // set does.
        assertFalse(repository.hasConsent(setOf(vendor(755, 1), vendor(11, 1))))
    }

    @Test(expected = IllegalArgumentException::class)
    fun anEmptySetOfVendorsIsRefused() {
        repository.hasConsent(emptySet())
    }

    @Test
    fun anUndecodableStringIsKeptButLeavesTheStoredConsentAsItWas() {
        repository.updateConsent(tcString(purposes = setOf(1), vendors = setOf(755)))

        // A string that cannot be decoded is still published on consentStringObservable, while the
        // decoded consent from the earlier string stays in force.
        repository.updateConsent("not-a-tc-string")

        assertEquals("not-a-tc-string", repository.consentStringObservable.blockingFirst())
        assertTrue(repository.hasConsent(vendor(755, 1)))
    }
}
