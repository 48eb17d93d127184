package com.sylerio.guacamole

import com.global.brandhub.api.BrandConfig
import com.global.brandhub.hubitem.BrandHubItemAdapter
import com.global.brandhub.hubitem.BrandHubItemPresenter
import com.global.brandhub.hubitem.PlayListener
import com.global.brandhub.video.FullScreenExoPlayerPresenter
import com.global.catchup.views.episodedetail.EpisodePresenter
import com.global.catchup.views.schedule.SchedulePresenter
import com.global.catchup.views.scheduleday.ScheduleDayPresenter
import com.global.core.analytics.data.ReferrerParameters
import com.global.corecontracts.share.IShareContent
import com.global.favourite_brands.domain.FavouriteBrandsMode
import com.global.favourite_brands.ui.FavouriteBrandsPresenter
import com.global.guacamole.playback.streams.identifiers.LiveStreamIdentifier
import com.global.myradio.models.IMyRadioTrackScoreModel
import com.global.myradio.models.MyRadioTracklistModel
import com.global.myradio.presenters.MyRadioCompliancePresenter
import com.global.myradio.presenters.MyRadioPresenter
import com.global.playbar.expanded.ExpandedPlaybarPresenter
import com.global.playbar.expanded.PlaybarStreamIdentifierProvider
import com.global.playlists.views.detail.PlaylistDetailPresenter
import com.global.settings.brand.presenters.BrandSettingsPresenter
import com.global.settings.ui.linking.LinkingViewModel
import com.global.stations.StationsModel
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.koin.test.check.checkModules
import org.koin.test.mock.MockProvider
import org.mockito.Mockito
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Every definition of the 50 modules of Dependencies.start is created in the started app, with
 * the parameters that the app's screens pass (a definition with other parameters gets mocks).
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
        val listener = object : PlayListener {
            override fun onPlayRadioClicked() = Unit
            override fun onPlayVideoClicked(videoUrl: String, title: String) = Unit
        }
        val failures = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
            .filter { it.scopeQualifier == org.koin.core.registry.ScopeRegistry.rootScopeQualifier }
            .mapNotNull { d -> runCatching { koin.get<Any>(d.primaryType, d.qualifier) }.exceptionOrNull()?.let { e ->
                var c: Throwable = e; while (c.cause != null && c.cause !== c) c = c.cause!!
                "${d.primaryType.qualifiedName} ${d.qualifier}: ${c}" } }
        println("DIAG-KOIN\n" + failures.joinToString("\n"))
        MockProvider.register { Mockito.mock(it.java) }
        koin.checkModules {
            withParameters<BrandHubItemPresenter> { parametersOf({ listener }) }
            withParameters<BrandHubItemAdapter> { parametersOf({ listener }, { brand }) }
            withParameters<FullScreenExoPlayerPresenter> { parametersOf(brand.id) }
            withParameters<IShareContent> { parametersOf({ started.app }) }
            withParameters<MyRadioCompliancePresenter> { parametersOf(brand) }
            withParameters<MyRadioTracklistModel> { parametersOf(brand) }
            withParameters<IMyRadioTrackScoreModel> { parametersOf(brand) }
            withParameters<MyRadioPresenter> { parametersOf(brand, brand.id) }
            withParameters<BrandSettingsPresenter> { parametersOf(brand) }
            withParameters<LinkingViewModel> { parametersOf(emptyList<BrandConfig>()) }
            withParameters<SchedulePresenter> { parametersOf(brand.id, {}) }
            withParameters<ScheduleDayPresenter> { parametersOf(brand, {}, {}, {}) }
            withParameters<EpisodePresenter> { parametersOf({ "" }, { "" }, { "" }, Mockito.mock(com.global.catchup.views.episodedetail.EpisodeSideEffects::class.java), ReferrerParameters.empty) }
            withParameters<PlaylistDetailPresenter> { parametersOf({ null }, ReferrerParameters.empty) }
            withParameters<FavouriteBrandsPresenter> { parametersOf(FavouriteBrandsMode.values().first()) }
            withParameters<PlaybarStreamIdentifierProvider> { parametersOf(LiveStreamIdentifier(brand)) }
            withParameters<ExpandedPlaybarPresenter> { parametersOf(LiveStreamIdentifier(brand)) }
        }
    }
}
