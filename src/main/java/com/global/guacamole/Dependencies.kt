/*
 * Koin module registering one shared TimeUtils built from an injected dependency.
 */
package com.global.guacamole

import com.global.guacamole.utils.time.TimeUtils
import org.koin.dsl.module

val utilsModule = module {
    single { TimeUtils(get()) }
}
