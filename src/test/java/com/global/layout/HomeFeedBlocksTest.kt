package com.global.layout

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.global.choose_audience.api.domain.GetAudienceIdHeaderValueUseCase
import com.global.choose_audience.api.domain.GetMultipleAudienceEnabledHeaderUseCase
import com.global.configuration.configurationDependenciesModule
import com.global.core.injection.Rx3SchedulerProvider
import com.global.core.storage.DataStoreFactoryImpl
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.error_block.domain.ErrorBlock
import com.global.error_block.errorBlockModule
import com.global.feature_toggle.impl.featureModuleModule
import com.global.guacamole.brand.BrandProvider
import com.global.guacamole.data.bff.layout.BlockType
import com.global.guacamole.data.location.LocationData
import com.global.guacamole.storage.DataStoreFactory
import com.global.guacamole.storage.Preferences
import com.global.guacamole.storage.UserPreferences
import com.global.layout.domain.PageBlocks
import com.global.layout.domain.use_cases.GetNextGroupOfBlocksUseCase
import com.global.layout.domain.use_cases.GetPageUseCase
import com.global.layout.domain.use_cases.RefreshBlocksUseCase
import com.global.layout.views.page.block.ShouldFetch
import com.global.location.locationDependencies
import com.global.user.models.ISignInUserModel
import com.sylerio.guacamole.brand.DefaultBrandProvider
import com.sylerio.guacamole.goOnline
import com.sylerio.guacamole.networkShell
import com.sylerio.guacamole.networkUtilsModule
import io.reactivex.rxjava3.core.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.qualifier
import org.koin.dsl.module
import org.mockito.kotlin.doReturn
import org.mockito.kotlin.mock
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendServer

/** Jobs 16 and 17: the HOME page's blocks come from the backend's pages route, and its placeholders from the blocks route. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedBlocksTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val backend = BackendServer().start()

    /**
     * layoutModule (DependenciesKt.kt) is not in the build yet (its block views are missing), so the
     * page chain comes from the layout package's own definition files. The rest stands for modules
     * not in the build yet: the shared module (scheduler, brands, user preferences), userModule
     * (signed out) and manageAudienceModule's two header use cases (area F).
     */
    private fun pageChain(audience: String?) = module {
        single(definition = apiDefinition)
        factory(definition = blockTransformerFactoryDefinition)
        factory(definition = TransformBlocksToDomainFactory())
        factory(definition = PageRepositoryFactory)
        factory(definition = GetGigyaIdUseCaseFactory)
        factory(definition = GetPersonalisationIdUseCaseFactory())
        factory(definition = GetPageUseCaseFactory())
        factory(qualifier(BlockType.PLACEHOLDER.type), placeholderTransformerFactory)
        factory(definition = BlocksRepositoryFactory)
        factory(definition = ShouldFetchBlockBeforePresentingFactory())
        factory(definition = ReplaceBlocksHelperFactory())
        factory(definition = GetNextGroupOfBlocksUseCaseFactory)
        factory(definition = RefreshBlocksUseCaseFactory)
        single { UserPreferences }
        single<SchedulerProvider> { Rx3SchedulerProvider() }
        single<BrandProvider> { DefaultBrandProvider() }
        single<DataStoreFactory> { DataStoreFactoryImpl(context) }
        single<ISignInUserModel> { mock { on { isSignedIn } doReturn false; on { gigyaAuthHeader } doReturn Single.just("") } }
        single<GetAudienceIdHeaderValueUseCase> {
            object : GetAudienceIdHeaderValueUseCase { override fun invoke(pagePath: String) = audience }
        }
        single<GetMultipleAudienceEnabledHeaderUseCase> {
            object : GetMultipleAudienceEnabledHeaderUseCase { override fun invoke(pagePath: String): String? = null }
        }
    }

    @After
    fun tearDown() {
        Preferences.geolocationSetManually.remove()
        Preferences.shouldUseGpsForLocation.remove()
        stopKoin()
        backend.close()
    }

    private lateinit var koin: Koin

    private fun homePage(audience: String? = null): PageBlocks {
        goOnline(context)
        koin = startKoin {
            androidContext(context)
            modules(
                networkShell(context, backend), networkUtilsModule, configurationDependenciesModule,
                featureModuleModule, locationDependencies, errorBlockModule, pageChain(audience)
            )
        }.koin
        // "home" is the home hub's url in the backend's features, as GlobalConfigInteractor reads it.
        return koin.get<GetPageUseCase>().invoke("home").blockingGet()
    }

    @Test
    fun theHomePageKeepsTheBlocksTheAppCanShowInTheBackendsOrder() {
        val page = homePage()

        assertEquals("home" to 300L, page.screenIdentifier to page.refreshPeriod)
        // The block of an unknown type and the one meant for another audience are left out.
        assertEquals(listOf("offline-notice", "more-later", "gone-later"), page.blocks.map { it.identifier })
        assertEquals(listOf(0, 2, 3), page.blocks.map { it.index })
        val notice = page.blocks[0] as ErrorBlock
        assertEquals("Visit Full Site" to listOf("favourite_brands"), notice.button?.title to notice.dependsOn)
        assertEquals("GET /home", backend.requests.last())
    }

    @Test
    fun scrollingFetchesThePlaceholdersAndDropsTheOnesTheBackendLeftOut() {
        // A town picked by hand, so no device location is asked for.
        Preferences.geolocationSetManually.put(LocationData("London", "51.507", "-0.128"))
        Preferences.shouldUseGpsForLocation.put(false)
        val blocks = homePage().blocks

        val reducer = koin.get<GetNextGroupOfBlocksUseCase>().invoke(0, blocks).blockingGet()
        val shown = reducer(blocks).blockingGet()

        assertEquals("POST /blocks", backend.requests.last())
        // more-later's group takes its place; gone-later came back empty and is removed.
        assertEquals(listOf("offline-notice", "more-now", "and-more"), shown.map { it.identifier })
        assertEquals(listOf(0, 1, 2), shown.map { it.index })
        assertEquals(ShouldFetch.ALREADY_FETCHED, shown[1].fetchBeforePresentation)
    }

    @Test
    fun theAudienceHeaderBringsThatAudiencesBlocks() {
        val page = homePage(audience = "kids")

        assertEquals(listOf("offline-notice", "kids-notice", "more-later", "gone-later"), page.blocks.map { it.identifier })
    }

    @Test
    fun aRefreshedBlockTakesItsNewContentInPlaceAndNothingToRefreshKeepsTheList() {
        Preferences.geolocationSetManually.put(LocationData("London", "51.507", "-0.128"))
        Preferences.shouldUseGpsForLocation.put(false)
        val blocks = homePage().blocks
        val refresh = koin.get<RefreshBlocksUseCase>()

        val refreshed = refresh(listOf(blocks[0]), blocks).blockingGet()(blocks).blockingGet()

        assertEquals("All stations are back", (refreshed[0] as ErrorBlock).title)
        assertEquals(blocks.drop(1), refreshed.drop(1))
        assertEquals(listOf(0, 1, 2), refreshed.map { it.index })
        val requests = backend.requests.size
        assertEquals(blocks, refresh(emptyList(), blocks).blockingGet()(emptyList()).blockingGet())
        assertEquals(requests, backend.requests.size)
    }
}
