package com.sylerio.guacamole

import android.app.Application
import androidx.work.Configuration
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.global.catchup.expire.ExpireWorkerManager
import com.global.catchup.sync.CatchUpRevisionUpdating
import com.global.core.IBackgroundWatcher
import com.global.core.analytics.AnalyticsLogger
import com.global.corecontracts.ads.InAudioStreamAdsCoordinator
import com.global.db.migrations.custom.CustomDBMigrationsManager
import com.global.event_sync.domain.sync_service.SyncService
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.deeplink.DeepLinkModel
import com.global.guacamole.storage.Preferences
import com.global.navigation.NotificationLinkPushStack
import com.global.notification.push.BrazeInAppMessageManagerListener
import com.global.notification.push.BrazeNotificationsProcessor
import com.global.notification.push.NotificationsFactory
import com.global.podcasts.impl.sync.PodcastRevisionUpdating
import com.global.userconsent.repository.ConsentRepository
import com.google.android.gms.cast.framework.CastContext
import com.google.firebase.FirebaseApp
import com.sylerio.guacamole.injection.InjectorProvider
import com.sylerio.guacamole.injection.Injectors
import com.sylerio.guacamole.injection.components.DaggerMainComponent
import com.sylerio.guacamole.injection.modules.MainModule
import com.sylerio.guacamole.userconsent.initialisers.ConsentAwareInitialiser
import java.util.ArrayDeque
import javax.inject.Inject
import org.koin.android.ext.android.get

/**
 * The app: sets up the Dagger graph that InjectorProvider hands out and the Koin modules, and keeps
 * the links that notifications ask to open.
 */
class GuacamoleApplication : Application(), NotificationLinkPushStack, Configuration.Provider {

    // WorkManager starts on first use with this configuration; no startup provider is merged in.
    // Its work runs in the app's process, which is named after the package.
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setDefaultProcessName(packageName).build()

    @Inject
    lateinit var mPreferences: Preferences

    @Inject
    lateinit var mInAudioStreamAds: InAudioStreamAdsCoordinator

    @Inject
    lateinit var mConsentRepository: ConsentRepository

    @Inject
    lateinit var mConsentAwareInitialiser: ConsentAwareInitialiser

    @Inject
    lateinit var catchUpRevisionUpdating: CatchUpRevisionUpdating

    @Inject
    internal lateinit var podcastRevisionUpdating: PodcastRevisionUpdating

    @Inject
    lateinit var dbMigrationsManager: CustomDBMigrationsManager

    @Inject
    lateinit var notificationsFactory: NotificationsFactory

    @Inject
    lateinit var expireWorkerManager: ExpireWorkerManager

    @Inject
    lateinit var backgroundWatcher: IBackgroundWatcher

    @Inject
    lateinit var featureFlagProvider: FeatureFlagProvider

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var syncService: SyncService

    private val notificationLinks = ArrayDeque<Link>()

    override fun onCreate() {
        super.onCreate()
        // The default Firebase app, from the app's options (strings_firebase.xml), before anything logs to Crashlytics.
        FirebaseApp.initializeApp(this)
        Injectors.init(
            DaggerMainComponent.builder()
                .mainModule(MainModule(this, DeepLinkModel()))
                .build()
        )
        Dependencies.start(this, CastContext.getSharedInstance(this))
        InjectorProvider.getForegroundInjector().inject(this)
        // The signed-in user's feature flags are fetched from the start, and again for each user.
        featureFlagProvider.preloadFeatureFlags()
        dbMigrationsManager.runMigrations()
        catchUpRevisionUpdating.register()
        podcastRevisionUpdating.register()
        // Braze pushes get the app's notifications; opened pushes and in-app messages lead to
        // their links.
        Braze.customBrazeNotificationFactory = notificationsFactory
        get<BrazeNotificationsProcessor>().start()
        get<BrazeInAppMessageManagerListener>().register()
        // Braze's sessions and in-app messages follow the activities.
        registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())
    }

    @Synchronized
    override fun push(link: Link) = notificationLinks.push(link)

    @Synchronized
    override fun peek(): Link? = notificationLinks.peek()

    @Synchronized
    override fun pop(): Link? = notificationLinks.poll()
}
