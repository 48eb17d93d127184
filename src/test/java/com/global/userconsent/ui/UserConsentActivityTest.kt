package com.global.userconsent.ui

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.global.core.injection.Rx3SchedulerProvider
import com.global.core.storage.DataStoreFactoryImpl
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.feature_toggle.impl.featureModuleModule
import com.global.guacamole.brand.BrandProvider
import com.global.guacamole.storage.DataStore
import com.global.guacamole.storage.DataStoreFactory
import com.global.guacamole.storage.UserPreferences
import com.global.userconsent.GetSourcePointParamsInteractor
import com.global.userconsent.userConsentModule
import com.sylerio.guacamole.brand.DefaultBrandProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 103: the consent screen for the app's Sourcepoint property; the stand-in can't show a message, so it closes as cancelled. */
@RunWith(RobolectricTestRunner::class)
class UserConsentActivityTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /** What the app shell's sharedModule (not compiling yet) provides. */
    private val shell = module {
        single { UserPreferences }
        single<SchedulerProvider> { Rx3SchedulerProvider() }
        single<BrandProvider> { DefaultBrandProvider() }
        single<DataStoreFactory> { DataStoreFactoryImpl(context) }
        single<DataStore> { get<DataStoreFactory>().create("test") }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theConsentScreenClosesAsCancelledWhenTheConsentServiceCantShowItsMessage() {
        startKoin {
            androidContext(context)
            modules(shell, featureModuleModule, userConsentModule)
        }
        val params = GetSourcePointParamsInteractor(context)()!!
        assertEquals(context.getString(com.global.userconsent.R.string.sourcepoint_site_name), params.siteName)

        val activity = Robolectric.buildActivity(UserConsentActivity::class.java, UserConsentActivity.createIntent(context, params)).setup().get()
        val end = System.currentTimeMillis() + 5000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
