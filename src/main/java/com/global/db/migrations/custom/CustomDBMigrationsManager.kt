package com.global.db.migrations.custom

/**
 * Runs the app's custom database migrations.
 */
interface CustomDBMigrationsManager {

    fun runMigrations()

    /**
     * Runs the migrations one after the other, in list order, on the calling thread.
     */
    class Impl(private val migrations: List<CustomDBMigration>) : CustomDBMigrationsManager {
        override fun runMigrations() = migrations.forEach { it.migrate() }
    }
}
