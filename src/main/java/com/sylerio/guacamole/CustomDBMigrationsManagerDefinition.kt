/*
 * Builds the migrations manager from the two catchup migrations, looked up by their interfaces,
 * which the two Binding objects add to the Impl definitions.
 */
package com.sylerio.guacamole

import com.global.catchup.db.migration.CatchupDBMigration
import com.global.catchup.db.migration.CatchupShowStationNameDBMigration
import com.global.db.migrations.custom.CustomDBMigration
import com.global.db.migrations.custom.CustomDBMigrationsManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("ClassName")
internal object CustomDBMigrationsManagerDefinition : Function2<@kotlin.ParameterName(name = "\$this\$single") Scope, ParametersHolder, CustomDBMigrationsManager> {
  /**
   * Each lookup uses the interface class as key and types the result as CustomDBMigration; Impl
   * gets the catchup migration first, then the station name one.
   */
  override fun invoke(scope: Scope, holder: ParametersHolder): CustomDBMigrationsManager = CustomDBMigrationsManager.Impl(listOf<CustomDBMigration>(scope.get<CustomDBMigration>(CatchupDBMigration::class, null, null), scope.get<CustomDBMigration>(CatchupShowStationNameDBMigration::class, null, null)))
}
