/*
 * Browses the car media tree through carModule against a local backend. Koin combines the network
 * shell, the configuration dependencies and carModule, with a resource provider bound as the app
 * shell binds it. Before each test the car API base URL is stored in DataStore under
 * "BFF_CAR_URL", and each browse call reads from that address. browse runs GetMediaMetadataUseCase
 * for one parent id and blocks for its list. The tests cover the root, a home grid and its action,
 * and an unknown id.
 */
package com.global.car

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.global.car.api.common.GetMediaMetadataUseCase
import com.global.configuration.configurationDependenciesModule
import com.global.core.IResourceProvider
import com.global.guacamole.storage.DataStore
import com.global.media.ContentStyle
import com.global.media.MetadataFlag
import com.sylerio.guacamole.goOnline
import com.sylerio.guacamole.networkShell
import com.sylerio.guacamole.networkUtilsModule
import com.sylerio.guacamole.utils.ResourceProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendServer

/** Job 117: Android Auto browses the car API's features and their sections through carModule. */
@RunWith(RobolectricTestRunner::class)
class CarBrowseTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendServer().start()
    /**
     * Assigned in setUp, before any test body runs.
     */
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        goOnline(context)
        koin = startKoin {
            androidContext(context)
            modules(
                networkShell(context, backend), networkUtilsModule, configurationDependenciesModule, carModule,
                // The app shell's shared module binds the resource provider.
                module { single<IResourceProvider> { ResourceProvider(context) } },
            )
        }.koin
        // blockingAwait makes sure the URL is stored before the first browse; the trailing slash
        // is kept on the base URL.
        koin.get<DataStore>().put("BFF_CAR_URL", "${backend.url}car/").blockingAwait()
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    /**
     * Each call resolves the use case from Koin and blocks until its Single emits the children of
     * parentId.
     */
    private fun browse(parentId: String) = koin.get<GetMediaMetadataUseCase>().invoke(parentId).blockingGet()

    @Test
    fun theRootListsTheFeaturesAsBrowsableTabsWithTheirIconsAndStyles() {
        val roots = browse(GetMediaMetadataUseCase.THE_ROOT_ID)

        // Root ids take the form "features/<id>", and the same strings serve as parent ids for
        // browsing further.
        assertEquals(listOf("features/home-hub", "features/live-radio"), roots.map { it.id })
        assertEquals(listOf("Home", "Live Radio"), roots.map { it.title })
        assertEquals(setOf(MetadataFlag.BROWSABLE), roots.map { it.flag }.toSet())
        assertEquals(listOf(ContentStyle.GRID_ITEM, ContentStyle.LIST_ITEM), roots.map { it.contentStyle })
        // The icon URI is an android.resource URI built from the package name and the drawable's
        // name.
        assertEquals("android.resource://${context.packageName}/drawable/home_hub_icon", roots[0].displayIconUri)
    }

    @Test
    fun aGridWithAnActionLeadsWithABrowsableItemAndAListGroupsItsPlayableStations() {
        val home = browse("features/home-hub")
        // The grid's action comes first, as a list item that opens the linked feature.
        assertEquals("features/live-radio", home[0].id)
        assertEquals(MetadataFlag.BROWSABLE to ContentStyle.LIST_ITEM, home[0].flag to home[0].contentStyle)
        // drop(1) skips the leading action item, so only the stations are checked.
        assertEquals(listOf("heart", "heart-london", "classic"), home.drop(1).map { it.mediaUri })
        assertEquals(setOf(MetadataFlag.PLAYABLE to ContentStyle.GRID_ITEM), home.drop(1).map { it.flag to it.contentStyle }.toSet())
        // distinct turns the titles into one null, so no item on the grid carries a group title.
        assertEquals(listOf(null), home.map { it.groupTitle }.distinct())

        // Browsing the action's id opens the feature it links to.
        val live = browse(home[0].id)
        assertEquals(listOf("heart", "heart-london", "classic"), live.map { it.id })
        // Logo URLs are resolved against the backend's base URL.
        assertEquals("${backend.url}herald/logos/heart.png", live[0].displayIconUri)
        assertEquals(listOf("Live Radio"), live.map { it.groupTitle }.distinct())
    }

    @Test
    fun anUnknownParentGivesNoChildrenInsteadOfAnError() {
        // An unknown parent gives an empty list rather than an error.
        assertEquals(emptyList<Any>(), browse("features/unknown"))
    }
}
