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
import com.global.guacamole.storage.DataStoreFactory
import com.global.guacamole.storage.UserPreferences
import com.global.layout.domain.use_cases.GetPageUseCase
import com.global.user.models.ISignInUserModel
import com.sylerio.guacamole.brand.DefaultBrandProvider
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
import org.mockito.kotlin.doReturn
import org.mockito.kotlin.mock
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendServer

/** Job 16: the HOME page's blocks come from the backend's pages route through GetPageUseCase, PageRepositoryImpl and the block transformers. */
@RunWith(RobolectricTestRunner::class)
class GetPageUseCaseTest {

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
        single { UserPreferences }
        single<SchedulerProvider> { Rx3SchedulerProvider() }
        single<BrandProvider> { DefaultBrandProvider() }
        single<DataStoreFactory> { DataStoreFactoryImpl(context) }
        single<ISignInUserModel> { mock { on { isSignedIn } doReturn false } }
        single<GetAudienceIdHeaderValueUseCase> {
            object : GetAudienceIdHeaderValueUseCase { override fun invoke(pagePath: String) = audience }
        }
        single<GetMultipleAudienceEnabledHeaderUseCase> {
            object : GetMultipleAudienceEnabledHeaderUseCase { override fun invoke(pagePath: String): String? = null }
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        backend.close()
    }

    private fun homePage(audience: String? = null): com.global.layout.domain.PageBlocks {
        goOnline(context)
        val koin = startKoin {
            androidContext(context)
            modules(
                networkShell(context, backend), networkUtilsModule, configurationDependenciesModule,
                featureModuleModule, errorBlockModule, pageChain(audience)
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
        val blocks = page.blocks.map { it as ErrorBlock }
        assertEquals(listOf("offline-notice", "more-later"), blocks.map { it.identifier })
        assertEquals(listOf(0, 2), blocks.map { it.index })
        assertEquals("Visit Full Site", blocks[0].button?.title)
        assertEquals(listOf("favourite_brands"), blocks[0].dependsOn)
        assertEquals("GET /home", backend.requests.last())
    }

    @Test
    fun theAudienceHeaderBringsThatAudiencesBlocks() {
        val page = homePage(audience = "kids")

        assertEquals(listOf("offline-notice", "kids-notice", "more-later"), page.blocks.map { it.identifier })
    }
}
