/*
 * Appends TrayReader to the RoomTrayReader bean's secondary types, so the bean resolves when
 * TrayReader is requested.
 */
package com.sylerio.guacamole

import com.sylerio.guacamole.storage.RoomTrayReader
import com.sylerio.guacamole.storage.TrayReader
import org.koin.core.definition.BeanDefinition

internal val roomTrayReaderBinding: Function1<BeanDefinition<RoomTrayReader>, Unit> = {
    it.secondaryTypes = it.secondaryTypes + TrayReader::class
}
