/*
 * Moves the schema from 18 to 19 by adding two next-content link columns to episodes: a nullable
 * href and a NOT NULL type. The type needs its default so that rows already present get 5.
 */
package com.global.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room auto migration from version 18 to 19 (declared on GlobalPlayerDb, no spec needed).
 */
final class GlobalPlayerDb_AutoMigration_18_19_Impl extends Migration {
  public GlobalPlayerDb_AutoMigration_18_19_Impl() {
    super(18, 19);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `episodes` ADD COLUMN `NEXT_CONTENT_LINK_HREF` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `episodes` ADD COLUMN `NEXT_CONTENT_LINK_TYPE` INTEGER NOT NULL DEFAULT 5");
  }
}
