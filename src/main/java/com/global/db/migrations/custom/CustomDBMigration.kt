package com.global.db.migrations.custom

/**
 * A one-off data migration run at app start, after Room has brought the schema up to date (for
 * example moving legacy downloads into the catch-up tables).
 */
interface CustomDBMigration {
    /** Does the migration's work, or nothing if it has already run. */
    fun migrate()
}
