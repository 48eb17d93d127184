/*
 * Builds DownloadsModel objects for the Dagger graph. The constructor stores one Provider for each
 * DownloadsModel constructor argument. get() asks every provider for a value, in the order of the
 * DownloadsModel constructor, and passes the values to newInstance, which calls that constructor
 * directly. create is the static way to wrap nine providers in a new factory, and newInstance also
 * works with values that are already resolved.
 */
package com.sylerio.guacamole.mydownloads.models;

import com.global.corecontracts.rx.rx3.SchedulerProvider;
import com.global.db.dao.catchup.CatchupEpisodesDao;
import com.global.db.dao.catchup.CatchupShowsDao;
import com.global.db.dao.legacy.MyLibraryDao;
import com.global.db.dao.podcast.PodcastsDao;
import com.global.guacamole.utils.time.TimeUtils;
import com.sylerio.guacamole.analytics.DownloadsAnalytics;
import com.sylerio.guacamole.notification.NotificationStateManager;
import com.sylerio.guacamole.storage.StorageModel;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory extends javax.inject.Provider, so the graph can hand this object to anything that wants
 * a Provider<DownloadsModel>. Nothing is cached here, so each get() returns a new DownloadsModel.
 */
public final class DownloadsModel_Factory implements Factory<DownloadsModel> {
  /**
   * The nine providers are kept unresolved, and none is asked for a value until get() runs, so
   * building the factory builds no dependency.
   */
  private final Provider<StorageModel> storageModelProvider;

  private final Provider<PodcastsDao> podcastsDaoProvider;

  private final Provider<CatchupShowsDao> catchupShowsDaoProvider;

  private final Provider<CatchupEpisodesDao> catchupEpisodesDaoProvider;

  private final Provider<MyLibraryDao> myLibraryDaoProvider;

  private final Provider<NotificationStateManager> notificationStateManagerProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<TimeUtils> timeUtilsProvider;

  private final Provider<DownloadsAnalytics> downloadsAnalyticsProvider;

  /**
   * Providers are stored as given, without null checks, so a null provider fails only at the first
   * get().
   */
  public DownloadsModel_Factory(Provider<StorageModel> storageModelProvider,
      Provider<PodcastsDao> podcastsDaoProvider,
      Provider<CatchupShowsDao> catchupShowsDaoProvider,
      Provider<CatchupEpisodesDao> catchupEpisodesDaoProvider,
      Provider<MyLibraryDao> myLibraryDaoProvider,
      Provider<NotificationStateManager> notificationStateManagerProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<TimeUtils> timeUtilsProvider,
      Provider<DownloadsAnalytics> downloadsAnalyticsProvider) {
    this.storageModelProvider = storageModelProvider;
    this.podcastsDaoProvider = podcastsDaoProvider;
    this.catchupShowsDaoProvider = catchupShowsDaoProvider;
    this.catchupEpisodesDaoProvider = catchupEpisodesDaoProvider;
    this.myLibraryDaoProvider = myLibraryDaoProvider;
    this.notificationStateManagerProvider = notificationStateManagerProvider;
    this.schedulersProvider = schedulersProvider;
    this.timeUtilsProvider = timeUtilsProvider;
    this.downloadsAnalyticsProvider = downloadsAnalyticsProvider;
  }

  @Override
  public DownloadsModel get() {
    // Each provider is asked once per call, left to right. If one throws, the providers after it
    // are not asked and no model is made.
    return newInstance(storageModelProvider.get(), podcastsDaoProvider.get(), catchupShowsDaoProvider.get(), catchupEpisodesDaoProvider.get(), myLibraryDaoProvider.get(), notificationStateManagerProvider.get(), schedulersProvider.get(), timeUtilsProvider.get(), downloadsAnalyticsProvider.get());
  }

  public static DownloadsModel_Factory create(Provider<StorageModel> storageModelProvider,
      Provider<PodcastsDao> podcastsDaoProvider,
      Provider<CatchupShowsDao> catchupShowsDaoProvider,
      Provider<CatchupEpisodesDao> catchupEpisodesDaoProvider,
      Provider<MyLibraryDao> myLibraryDaoProvider,
      Provider<NotificationStateManager> notificationStateManagerProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<TimeUtils> timeUtilsProvider,
      Provider<DownloadsAnalytics> downloadsAnalyticsProvider) {
    return new DownloadsModel_Factory(storageModelProvider, podcastsDaoProvider, catchupShowsDaoProvider, catchupEpisodesDaoProvider, myLibraryDaoProvider, notificationStateManagerProvider, schedulersProvider, timeUtilsProvider, downloadsAnalyticsProvider);
  }

  /**
   * Callers that already hold all nine values can build a DownloadsModel here without any
   * Provider.
   */
  public static DownloadsModel newInstance(StorageModel storageModel,
      PodcastsDao podcastsDao,
      CatchupShowsDao catchupShowsDao,
      CatchupEpisodesDao catchupEpisodesDao,
      MyLibraryDao myLibraryDao,
      NotificationStateManager notificationStateManager,
      SchedulerProvider schedulers,
      TimeUtils timeUtils,
      DownloadsAnalytics downloadsAnalytics) {
    return new DownloadsModel(storageModel, podcastsDao, catchupShowsDao, catchupEpisodesDao, myLibraryDao, notificationStateManager, schedulers, timeUtils, downloadsAnalytics);
  }
}
