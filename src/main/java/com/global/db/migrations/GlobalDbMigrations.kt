package com.global.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/*
 * Hand-written steps of GlobalPlayerDb up to schema version 24 (18→19 and 20→21 are Room auto
 * migrations in com.global.database). Version 24 is the schema of GlobalPlayerDb_Impl; each step
 * adds one part of it. Columns added as NOT NULL carry a database default (0 or '') for the rows
 * already there; Room's validation does not compare defaults its entities leave unset.
 */

private fun migration(from: Int, to: Int, vararg statements: String) = object : Migration(from, to) {
    override fun migrate(db: SupportSQLiteDatabase) = statements.forEach { db.execSQL(it) }
}

// Version 4 added the downloads tables (episodes and their shows) beside the radio tables.
private const val CREATE_RADIO_POSITIONS_4 =
    "CREATE TABLE IF NOT EXISTS `radio_positions` (`EPISODE_ID` TEXT NOT NULL, `EPISODE_POSITION` INTEGER NOT NULL, `EPISODE_DURATION` INTEGER NOT NULL, PRIMARY KEY(`EPISODE_ID`))"
private const val CREATE_SHOWS_4 =
    "CREATE TABLE IF NOT EXISTS `shows` (`PK_SHOW_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `SCHEDULE_SHOW_ID` INTEGER NOT NULL, `SHOW_ID` TEXT NOT NULL, `HREF` TEXT, `TITLE` TEXT NOT NULL, `AUTHOR` TEXT, `SHOW_TYPE` INTEGER NOT NULL, `IMAGE_URL` TEXT NOT NULL, `DESCRIPTION` TEXT)"
private const val CREATE_EPISODES_4 =
    "CREATE TABLE IF NOT EXISTS `episodes` (`PK_EPISODE_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `FK_SHOW_ID` INTEGER NOT NULL, `EPISODE_ID` TEXT NOT NULL, `HREF` TEXT, `AIRTIME` INTEGER NOT NULL, `TITLE` TEXT NOT NULL, `AUTHOR` TEXT, `DESCRIPTION` TEXT, `EXPLICIT` INTEGER NOT NULL, `SIZE` INTEGER NOT NULL, `DURATION` INTEGER NOT NULL, `PUB_DATE` TEXT, `REMOTE_URL` TEXT NOT NULL, `DOWNLOAD_MANAGER_ID` INTEGER NOT NULL, `DOWNLOAD_STATE` INTEGER NOT NULL, `DOWNLOAD_TIME` INTEGER NOT NULL, `FILEPATH` TEXT NOT NULL, `IMAGE_URL` TEXT NOT NULL, FOREIGN KEY(`FK_SHOW_ID`) REFERENCES `shows`(`PK_SHOW_ID`) ON UPDATE NO ACTION ON DELETE CASCADE )"
private val DOWNLOADS_4 = arrayOf(
    CREATE_SHOWS_4,
    "CREATE INDEX IF NOT EXISTS `index_shows_SCHEDULE_SHOW_ID` ON `shows` (`SCHEDULE_SHOW_ID`)",
    "CREATE INDEX IF NOT EXISTS `index_shows_SHOW_ID` ON `shows` (`SHOW_ID`)",
    CREATE_EPISODES_4,
    "CREATE INDEX IF NOT EXISTS `index_episodes_FK_SHOW_ID` ON `episodes` (`FK_SHOW_ID`)",
    "CREATE INDEX IF NOT EXISTS `index_episodes_DOWNLOAD_MANAGER_ID` ON `episodes` (`DOWNLOAD_MANAGER_ID`)",
)

// Version 1 had only the subscriptions, without their last episode; 2 added it; 3 the positions.
val GLOBAL_DB_MIGRATION_1_4 = migration(
    1, 4,
    "ALTER TABLE `radio_subscriptions` ADD COLUMN `EPISODE_ID` TEXT",
    CREATE_RADIO_POSITIONS_4,
    *DOWNLOADS_4,
)
val GLOBAL_DB_MIGRATION_2_4 = migration(2, 4, CREATE_RADIO_POSITIONS_4, *DOWNLOADS_4)
val GLOBAL_DB_MIGRATION_3_4 = migration(3, 4, *DOWNLOADS_4)

val GLOBAL_DB_MIGRATION_4_5 =
    migration(4, 5, "ALTER TABLE `radio_positions` ADD COLUMN `LAST_TIME_LISTENED` INTEGER NOT NULL DEFAULT 0")
val GLOBAL_DB_MIGRATION_5_6 = migration(
    5, 6,
    "CREATE TABLE IF NOT EXISTS `revisions` (`TYPE` TEXT NOT NULL, `VALUE` TEXT NOT NULL, PRIMARY KEY(`TYPE`))",
)
val GLOBAL_DB_MIGRATION_6_7 = migration(6, 7, "ALTER TABLE `episodes` ADD COLUMN `EXT_PUB_DATE` TEXT")
val GLOBAL_DB_MIGRATION_7_8 =
    migration(7, 8, "ALTER TABLE `episodes` ADD COLUMN `UNIVERSAL_LINK` TEXT NOT NULL DEFAULT ''")
val GLOBAL_DB_MIGRATION_8_9 = migration(8, 9, "ALTER TABLE `episodes` ADD COLUMN `SEEN` INTEGER NOT NULL DEFAULT 0")
val GLOBAL_DB_MIGRATION_9_10 = migration(9, 10, "ALTER TABLE `shows` ADD COLUMN `CATEGORIES` TEXT")

// Catch-up shows and episodes got tables of their own; legacy radio downloads move there later.
val GLOBAL_DB_MIGRATION_10_11 = migration(
    10, 11,
    "CREATE TABLE IF NOT EXISTS `catchup_shows` (`SHOW_ID` TEXT NOT NULL, `TITLE` TEXT NOT NULL, `DESCRIPTION` TEXT NOT NULL, `IMAGE_URL` TEXT NOT NULL, `BRAND_ID` INTEGER NOT NULL, `BRAND_NAME` TEXT NOT NULL, `THEME` TEXT NOT NULL, `IS_SUBSCRIBED` INTEGER NOT NULL, PRIMARY KEY(`SHOW_ID`))",
    "CREATE TABLE IF NOT EXISTS `catchup_episodes` (`EPISODE_ID` TEXT NOT NULL, `SHOW_ID` TEXT NOT NULL, `START_DATE` INTEGER NOT NULL, `FILE_URL` TEXT NOT NULL, `FILEPATH` TEXT NOT NULL, `DOWNLOAD_MANAGER_ID` INTEGER NOT NULL, `DOWNLOAD_STATE` INTEGER NOT NULL, PRIMARY KEY(`EPISODE_ID`), FOREIGN KEY(`SHOW_ID`) REFERENCES `catchup_shows`(`SHOW_ID`) ON UPDATE NO ACTION ON DELETE CASCADE )",
)
val GLOBAL_DB_MIGRATION_11_12 = migration(11, 12, "ALTER TABLE `catchup_episodes` ADD COLUMN `END_DATE` INTEGER")
val GLOBAL_DB_MIGRATION_12_13 = migration(12, 13, "ALTER TABLE `catchup_episodes` ADD COLUMN `SEEN` INTEGER")
val GLOBAL_DB_MIGRATION_13_14 =
    migration(13, 14, "ALTER TABLE `catchup_episodes` ADD COLUMN `UNIVERSAL_LINK` TEXT NOT NULL DEFAULT ''")

// The station name starts empty; CatchupShowStationNameDBMigration fills it in afterwards.
val GLOBAL_DB_MIGRATION_14_15 = migration(
    14, 15,
    "ALTER TABLE `catchup_shows` ADD COLUMN `STATION_ID` INTEGER NOT NULL DEFAULT 0",
    "ALTER TABLE `catchup_shows` ADD COLUMN `STATION_NAME` TEXT NOT NULL DEFAULT ''",
)
val GLOBAL_DB_MIGRATION_15_16 =
    migration(15, 16, "ALTER TABLE `shows` ADD COLUMN `IS_SUBSCRIBED` INTEGER NOT NULL DEFAULT 0")
val GLOBAL_DB_MIGRATION_16_17 = migration(16, 17, "ALTER TABLE `catchup_episodes` ADD COLUMN `DOWNLOAD_DATE` INTEGER")
val GLOBAL_DB_MIGRATION_17_18 =
    migration(17, 18, "ALTER TABLE `catchup_shows` ADD COLUMN `AUTODOWNLOAD` INTEGER NOT NULL DEFAULT 0")
val GLOBAL_DB_MIGRATION_19_20 =
    migration(19, 20, "ALTER TABLE `catchup_episodes` ADD COLUMN `AUTODOWNLOAD` INTEGER NOT NULL DEFAULT 0")
val GLOBAL_DB_MIGRATION_21_22 =
    migration(21, 22, "ALTER TABLE `episodes` ADD COLUMN `AUTODOWNLOAD` INTEGER NOT NULL DEFAULT 0")

// Catch-up episodes stored before SEEN existed hold NULL there and count as seen.
val GLOBAL_DB_MIGRATION_22_23 =
    migration(22, 23, "UPDATE `catchup_episodes` SET `SEEN` = 1 WHERE `SEEN` IS NULL")

val GLOBAL_DB_MIGRATION_23_24 = migration(
    23, 24,
    "CREATE TABLE IF NOT EXISTS `sync_history` (`TOPIC` TEXT NOT NULL, `SYNC_KEY` TEXT NOT NULL, `API_VERSION` TEXT NOT NULL, PRIMARY KEY(`TOPIC`))",
)
