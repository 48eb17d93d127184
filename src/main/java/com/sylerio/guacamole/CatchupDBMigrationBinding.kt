package com.sylerio.guacamole

import com.global.catchup.db.migration.CatchupDBMigration
import org.koin.core.definition.BeanDefinition

@Suppress("ClassName")
internal object CatchupDBMigrationBinding : Function1<@kotlin.ParameterName(name = "\$this\$singleOf") BeanDefinition<CatchupDBMigration.Impl>, Unit> {
  override fun invoke(`$this$singleOf`: BeanDefinition<CatchupDBMigration.Impl>) {
    // Exposes the Impl as CatchupDBMigration too, because CustomDBMigrationsManagerDefinition
    // looks the migration up by that interface.
    `$this$singleOf`.secondaryTypes = (`$this$singleOf`.secondaryTypes +
        CatchupDBMigration::class)
  }
}
