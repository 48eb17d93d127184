package com.sylerio.guacamole

import com.global.catchup.db.migration.CatchupShowStationNameDBMigration
import org.koin.core.definition.BeanDefinition

@Suppress("ClassName")
internal object CatchupShowStationNameDBMigrationBinding : Function1<@kotlin.ParameterName(name = "\$this\$singleOf") BeanDefinition<CatchupShowStationNameDBMigration.Impl>, Unit> {
  override fun invoke(`$this$singleOf`: BeanDefinition<CatchupShowStationNameDBMigration.Impl>) {
    // Without this secondary type, the lookup by CatchupShowStationNameDBMigration in
    // CustomDBMigrationsManagerDefinition would not find this Impl.
    `$this$singleOf`.secondaryTypes = (`$this$singleOf`.secondaryTypes +
        CatchupShowStationNameDBMigration::class)
  }
}
