package com.sylerio.guacamole

import com.global.brandhub.hubitem.BrandFragment
import com.global.brandhub.hubitem.BrandHubItemAdapter
import com.global.catchup.views.episodedetail.CatchUpEpisodeFragment
import com.global.core.analytics.data.ReferrerParameters
import com.global.core.view.refresh.RefreshBehavior
import com.global.guacamole.brand.BrandDescription
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.stations.StationsModel
import com.sylerio.guacamole.main.views.MainActivity
import com.sylerio.guacamole.mydownloads.models.MyDownloadsShow
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KClass
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Every definition of the 50 modules of Dependencies.start is created in the started app; one that
 * takes parameters gets values of the types that the app's screens pass it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GuacamoleApplication::class, shadows = [NoCastDevice::class], instrumentedPackages = ["com.google.android.gms.cast.framework"])
class KoinModulesTest {

    private val started = StartedApp()

    @After
    fun tearDown() = started.close()

    @Test
    fun everyDefinitionOfTheStartIsCreated() {
        val koin = GlobalContext.get()
        val brand = koin.get<StationsModel>().stationsObservable.blockingFirst().first()
        val screen = Robolectric.buildActivity(MainActivity::class.java).get()
        // A screen (the playbar's container) and its holder, a station, its id, its stream, a screen's
        // refresh, an episode screen, a list, a download, a lambda; an enum's first value.
        val passed = listOf(screen, AtomicReference(screen), brand, brand.id, brand.brandName, LiveStreamIdentifier(brand),
            RefreshBehavior(R.id.swipe_refresh), CatchUpEpisodeFragment(), ReferrerParameters(), emptyList<Any>(),
            MyDownloadsShow("1", brand.brandName, BrandDescription(brand.id, brand.brandName, brand.theme), ""), { null })
        val parameters = object : ParametersHolder() {
            @Suppress("UNCHECKED_CAST")
            override fun <T> elementAt(i: Int, clazz: KClass<*>): T = getOrNull<T>(clazz) as T
            @Suppress("UNCHECKED_CAST")
            override fun <T> getOrNull(clazz: KClass<*>): T? =
                (clazz.java.enumConstants?.first() ?: passed.firstOrNull { clazz.isInstance(it) }) as T?
        }
        // A station's card calls its two providers at once: the station's page (the play listener) and the station.
        val card = parametersOf({ BrandFragment() }, { brand })
        val failures = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
            .mapNotNull { d ->
                runCatching { koin.get<Any>(d.primaryType, d.qualifier) { if (d.primaryType == BrandHubItemAdapter::class) card else parameters } }.exceptionOrNull()?.let { e ->
                    var c: Throwable = e; while (c.cause != null && c.cause !== c) c = c.cause!!
                    "${d.primaryType.qualifiedName} ${d.qualifier}: $c"
                }
            }
        assertEquals("", failures.joinToString("\n"))
    }
}
