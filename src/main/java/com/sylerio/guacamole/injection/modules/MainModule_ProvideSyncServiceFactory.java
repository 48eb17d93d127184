/*
 * Supplies SyncService by delegating to MainModule.provideSyncService, and the static helper
 * null-checks the module's return value.
 */
package com.sylerio.guacamole.injection.modules;

import com.global.event_sync.domain.sync_service.SyncService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideSyncServiceFactory implements Factory<SyncService> {
  private final MainModule module;

  public MainModule_ProvideSyncServiceFactory(MainModule module) {
    this.module = module;
  }

  /**
   * Each invocation calls the module again; the factory itself holds no SyncService.
   */
  @Override
  public SyncService get() {
    return provideSyncService(module);
  }

  public static MainModule_ProvideSyncServiceFactory create(MainModule module) {
    return new MainModule_ProvideSyncServiceFactory(module);
  }

  public static SyncService provideSyncService(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSyncService());
  }
}
