/*
 * Koin factory that builds the Impl of CatchupDBMigration from the Context and DataStore resolved
 * in the calling scope, returning a new instance typed as Any on each invoke.
 */
package com.sylerio.guacamole

import android.content.Context
import com.global.catchup.db.migration.CatchupDBMigration
import com.global.guacamole.storage.DataStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("Unused")
class CatchupDBMigrationFactory : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val context = scope.get<Context>()
        val dataStore = scope.get<DataStore>()
        return CatchupDBMigration.Impl(context, dataStore)
    }
}
