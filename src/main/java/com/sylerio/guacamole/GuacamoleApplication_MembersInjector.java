/*
 * Static setters, one for each of GuacamoleApplication's thirteen @Inject fields, each storing its
 * argument straight into the instance with no check. onCreate reads several of these lateinit
 * fields right after injecting, so every setter must have run by then.
 */
package com.sylerio.guacamole;

import com.global.catchup.expire.ExpireWorkerManager;
import com.global.catchup.sync.CatchUpRevisionUpdating;
import com.global.core.IBackgroundWatcher;
import com.global.core.analytics.AnalyticsLogger;
import com.global.corecontracts.ads.InAudioStreamAdsCoordinator;
import com.global.db.migrations.custom.CustomDBMigrationsManager;
import com.global.event_sync.domain.sync_service.SyncService;
import com.global.feature_toggle.api.FeatureFlagProvider;
import com.global.guacamole.storage.Preferences;
import com.global.notification.push.NotificationsFactory;
import com.global.podcasts.impl.sync.PodcastRevisionUpdating;
import com.global.userconsent.repository.ConsentRepository;
import com.sylerio.guacamole.userconsent.initialisers.ConsentAwareInitialiser;

/**
 * Sets GuacamoleApplication's injected fields; DaggerMainComponent calls these. Each field is
 * assigned directly, so none of them may be private.
 */
@SuppressWarnings("all")
public final class GuacamoleApplication_MembersInjector {
  /**
   * Nothing here rejects null; the Kotlin property is lateinit, so after a null write its getter
   * throws as if it had never been injected.
   */
  public static void injectMPreferences(GuacamoleApplication instance, Preferences mPreferences) {
    instance.mPreferences = mPreferences;
  }

  public static void injectMInAudioStreamAds(GuacamoleApplication instance, InAudioStreamAdsCoordinator mInAudioStreamAds) {
    instance.mInAudioStreamAds = mInAudioStreamAds;
  }

  public static void injectMConsentRepository(GuacamoleApplication instance, ConsentRepository mConsentRepository) {
    instance.mConsentRepository = mConsentRepository;
  }

  public static void injectMConsentAwareInitialiser(GuacamoleApplication instance, ConsentAwareInitialiser mConsentAwareInitialiser) {
    instance.mConsentAwareInitialiser = mConsentAwareInitialiser;
  }

  /**
   * onCreate calls register() on this right after injection, so it must be set by then.
   */
  public static void injectCatchUpRevisionUpdating(GuacamoleApplication instance, CatchUpRevisionUpdating catchUpRevisionUpdating) {
    instance.catchUpRevisionUpdating = catchUpRevisionUpdating;
  }

  /**
   * Registered in onCreate just after catchUpRevisionUpdating.
   */
  public static void injectPodcastRevisionUpdating(GuacamoleApplication instance, PodcastRevisionUpdating podcastRevisionUpdating) {
    instance.podcastRevisionUpdating = podcastRevisionUpdating;
  }

  /**
   * Its runMigrations() runs in onCreate before either revision updater registers.
   */
  public static void injectDbMigrationsManager(GuacamoleApplication instance, CustomDBMigrationsManager dbMigrationsManager) {
    instance.dbMigrationsManager = dbMigrationsManager;
  }

  /**
   * onCreate hands this to Braze as customBrazeNotificationFactory, before the Braze notifications
   * processor starts.
   */
  public static void injectNotificationsFactory(GuacamoleApplication instance, NotificationsFactory notificationsFactory) {
    instance.notificationsFactory = notificationsFactory;
  }

  public static void injectExpireWorkerManager(GuacamoleApplication instance, ExpireWorkerManager expireWorkerManager) {
    instance.expireWorkerManager = expireWorkerManager;
  }

  public static void injectBackgroundWatcher(GuacamoleApplication instance, IBackgroundWatcher backgroundWatcher) {
    instance.backgroundWatcher = backgroundWatcher;
  }

  /**
   * preloadFeatureFlags() is the first call that onCreate makes on an injected field.
   */
  public static void injectFeatureFlagProvider(GuacamoleApplication instance, FeatureFlagProvider featureFlagProvider) {
    instance.featureFlagProvider = featureFlagProvider;
  }

  public static void injectAnalyticsLogger(GuacamoleApplication instance, AnalyticsLogger analyticsLogger) {
    instance.analyticsLogger = analyticsLogger;
  }

  /**
   * The order of these setters does not matter, since each one writes only its own field.
   */
  public static void injectSyncService(GuacamoleApplication instance, SyncService syncService) {
    instance.syncService = syncService;
  }
}
