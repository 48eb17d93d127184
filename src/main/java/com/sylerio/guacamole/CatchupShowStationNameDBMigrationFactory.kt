/*
 * Koin factory for CatchupShowStationNameDBMigration: it resolves Context and DataStore from the
 * calling scope and passes both to a new CatchupShowStationNameDBMigration.Impl on each invoke,
 * ignoring the passed parameters.
 */
package com.sylerio.guacamole

import android.content.Context
import com.global.catchup.db.migration.CatchupShowStationNameDBMigration
import com.global.guacamole.storage.DataStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("Unused")
class CatchupShowStationNameDBMigrationFactory : (Scope, ParametersHolder) -> Any {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val context = scope.get<Context>()
        val dataStore = scope.get<DataStore>()
        return CatchupShowStationNameDBMigration.Impl(context, dataStore)
    }
}
