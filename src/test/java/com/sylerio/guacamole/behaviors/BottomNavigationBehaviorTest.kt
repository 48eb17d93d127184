/*
 * Checks that BottomNavigationBehavior picks the first tab from the navigation intent and keeps
 * the downloads badge in step with the database. The test builds a Koin graph from the database,
 * feature-flag and navigation modules, inflates the main layout's bottom bar, writes rows through
 * the DAOs on a worker thread, loads the flags, and then runs the behavior's lifecycle calls.
 * Results arrive asynchronously, so each check drains the main looper in a loop until the bar
 * shows the expected badge or selection. Each test must seed data and flags before starting the
 * behavior. JUnit makes a new instance per test, so each test starts its own Koin graph, and
 * tearDown stops it.
 */
package com.sylerio.guacamole.behaviors

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.amplitude.experiment.Variant
import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.injection.Rx3SchedulerProvider
import com.global.core.storage.DataStoreFactoryImpl
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.database.dbModule
import com.global.db.dao.catchup.CatchupEpisodeEntity
import com.global.db.dao.catchup.CatchupEpisodesDao
import com.global.db.dao.catchup.CatchupShowEntity
import com.global.db.dao.podcast.PodcastEpisodesEntity
import com.global.db.dao.podcast.PodcastShowsEntity
import com.global.db.dao.podcast.PodcastsDao
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.feature_toggle.impl.FeatureFlagProviderImpl
import com.global.feature_toggle.impl.featureModuleModule
import com.global.guacamole.brand.BrandProvider
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.guacamole.download.ShowType
import com.global.guacamole.storage.DataStore
import com.global.guacamole.storage.DataStoreFactory
import com.global.guacamole.storage.UserPreferences
import com.global.navigation.MainSection
import com.global.navigation.links.SectionLink
import com.global.navigation.navigationModule
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sylerio.guacamole.R
import com.sylerio.guacamole.brand.DefaultBrandProvider
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Date
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.mockito.kotlin.doReturn
import org.mockito.kotlin.mock
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 11: the My Library badge on the bottom bar counts the new items that the app's database holds. */
@RunWith(RobolectricTestRunner::class)
class BottomNavigationBehaviorTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /** What the app shell's sharedModule and core module provide. */
    private val shell = module {
        single<SchedulerProvider> { Rx3SchedulerProvider() }
        single { UserPreferences }
        single<DataStoreFactory> { DataStoreFactoryImpl(context) }
        // This store comes from a second factory instance, separate from the DataStoreFactory
        // single above.
        single<DataStore> { DataStoreFactoryImpl(context).create("test", emptySet()) }
        single<BrandProvider> { DefaultBrandProvider() }
    }

    /**
     * This runs in a field initializer, once per test instance. A second startKoin without the
     * stopKoin in tearDown would fail because a global context already exists.
     */
    private val koin: Koin = startKoin {
        androidContext(context)
        modules(shell, dbModule, featureModuleModule, navigationModule)
    }.koin

    /** UserPreferences outlives each test's application: start signed out (no per-user flags). */
    init {
        UserPreferences.signedInAccount.put(UserAccountDetails())
    }

    /**
     * Each call builds a new activity with its own bar. The bar that firstSection creates is
     * therefore separate from the shared `bar` field.
     */
    private fun newBar(): BottomNavigationView = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        .apply { setContentView(R.layout.main_activity) }
        .findViewById(R.id.bottom_bar)

    /**
     * Fields and init blocks run in declaration order, so Koin is started and the signed-out
     * account is stored before this layout is inflated.
     */
    private val bar = newBar()

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Runs the block on a new single-thread executor and blocks until it returns. A failure comes
     * back from get() wrapped in an ExecutionException, so DAO errors still fail the test.
     */
    private fun <T> background(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /**
     * Inserts one subscribed show, "s1", and one episode per argument, with ids e0, e1 and so on.
     * For example, (false, false, true) gives two unseen episodes and one seen one. The saved list
     * is returned so a test can later re-save copies.
     */
    private fun catchUpShowWithEpisodes(vararg seen: Boolean) = background {
        val dao = koin.get<CatchupEpisodesDao>()
        dao.insert(CatchupShowEntity("s1", "Drive", "", "", 1, "Heart", "", 1L, "Heart", isSubscribed = true))
        seen.mapIndexed { i, isSeen -> CatchupEpisodeEntity("e$i", "s1", Date(), fileRemoteUrl = "u", seen = isSeen) }
            .also { dao.saveEpisodes(it) }
    }

    /**
     * Adds one subscribed podcast show with a single episode. The tests count this episode as
     * unseen.
     */
    private fun podcastWithUnseenEpisode() = background {
        val show = PodcastShowsEntity(showId = "p1", title = "Pod", showType = ShowType.PODCAST, isSubscribed = true, episodeImage = "")
        koin.get<PodcastsDao>().insert(show, PodcastEpisodesEntity(fkShowId = 0, episodeId = "pe1", airtime = Date(), title = "Ep", remoteUrl = "u", episodeImage = "", universalLink = ""))
    }

    /** Runs the main looper until the badge shows [expected] (null: no badge). */
    private fun awaitBadge(expected: Int?): Int? {
        // Each round drains the main looper and reads the downloads item's badge, which is null
        // when no badge exists. The method returns as soon as the badge equals the expected value.
        // Otherwise, after 250 rounds of 20 ms (about 5 s), it returns the last reading so that
        // assertEquals reports what was actually shown.
        var badge: Int? = -1
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            badge = bar.getBadge(R.id.downloads)?.number
            if (badge == expected) return badge
            Thread.sleep(20)
        }
        return badge
    }

    /** The flags are loaded before the main screen starts (as the splash does). */
    private fun loadFlags(): FeatureFlagProviderImpl =
        (koin.get<FeatureFlagProvider>() as FeatureFlagProviderImpl).apply { observeState(Feature.HOME_HUB).blockingFirst() }

    /**
     * Only onContentViewAvailable and onStart are called. The subject is never read, and the
     * mocked activity has no stubs.
     */
    private fun startBehavior() {
        val behavior = BottomNavigationBehavior(PublishSubject.create()) { bar }
        val activity = mock<IBehaviorActivity>()
        behavior.onContentViewAvailable(activity)
        behavior.onStart(activity)
    }

    /**
     * Creates and starts the behaviour as MainActivity does, with [extra] as the navigation intent;
     * waits (at most 5 s) for the bar to select [awaitedItem].
     */
    private fun firstSection(extra: SectionLink?, awaitedItem: Int): Pair<SectionLink, Int> {
        val sent = mutableListOf<SectionLink>()
        // Records every section the behavior emits. Because the subscription exists before any
        // lifecycle call, the first emission is not missed.
        val subject = PublishSubject.create<SectionLink>().apply { subscribe { sent += it } }
        val bottomBar = newBar()
        val behavior = BottomNavigationBehavior(subject) { bottomBar }
        // The extra is added only when a link is given, so a null argument means the intent has no
        // navigation extra at all.
        val intent = Intent().apply { extra?.let { putExtra(BottomNavigationBehavior.NAVIGATION_INTENT, it) } }
        val compat = mock<AppCompatActivity> { on { this.intent } doReturn intent }
        val activity = mock<IBehaviorActivity> { on { compatActivity } doReturn compat }
        // Runs the four lifecycle calls in the same order an activity would.
        behavior.onCreate(activity, null)
        behavior.onContentViewAvailable(activity)
        behavior.onStart(activity)
        behavior.onResume(activity)
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            // single() fails unless exactly one section was sent, so each start must emit one and
            // only one first section.
            if (bottomBar.selectedItemId == awaitedItem) return sent.single() to awaitedItem
            Thread.sleep(20)
        }
        return sent.single() to bottomBar.selectedItemId
    }

    @Test
    fun theNavigationIntentPicksTheFirstSectionElseStationsWhileHomeIsOff() {
        loadFlags()
        // With no extra and the flags left at their loaded values, the behavior chooses the brand
        // hub section on the stations item.
        assertEquals(SectionLink(MainSection.BRANDHUB) to R.id.stations, firstSection(null, R.id.stations))
        assertEquals(SectionLink(MainSection.PODCASTS) to R.id.podcasts, firstSection(SectionLink(MainSection.PODCASTS), R.id.podcasts))
    }

    @Test
    fun badgeCountsUnseenCatchUpEpisodesOnlyWhilePodcastSubscriptionsAreOffAndGoesAtZero() {
        // Two of the three episodes are unseen, so the expected badge is 2. The podcast episode is
        // not counted while podcast subscriptions are off.
        val episodes = catchUpShowWithEpisodes(false, false, true)
        podcastWithUnseenEpisode()
        loadFlags()

        startBehavior()

        assertEquals(2, awaitBadge(2))
        // Re-saving all three episodes as seen takes the count to zero, and at zero the badge is
        // removed rather than showing 0.
        background { koin.get<CatchupEpisodesDao>().saveEpisodes(episodes.map { it.copy(seen = true) }) }
        assertNull(awaitBadge(null))
    }

    @Test
    fun withPodcastSubscriptionsOnTheBadgeAddsTheUnseenPodcastEpisodes() {
        catchUpShowWithEpisodes(false)
        podcastWithUnseenEpisode()
        // Turning PODCAST_SUBSCRIPTION on in the cached values adds the podcast's unseen episode
        // to the count: 1 catch-up + 1 podcast = 2.
        loadFlags().updateCachedValues(mapOf(Feature.PODCAST_SUBSCRIPTION.key to Variant(FeatureFlagProviderImpl.ON)))

        startBehavior()

        assertEquals(2, awaitBadge(2))
    }
}
