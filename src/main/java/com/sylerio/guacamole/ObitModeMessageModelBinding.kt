/*
 * Registers IObitModeMessageModel as an extra type of the ObitModeMessageModel bean, so lookups by
 * the interface return that bean while earlier secondary types stay.
 */
package com.sylerio.guacamole

import com.sylerio.guacamole.playback.live.models.IObitModeMessageModel
import com.sylerio.guacamole.playback.live.models.ObitModeMessageModel
import org.koin.core.definition.BeanDefinition

internal val obitModeMessageModelBinding: Function1<BeanDefinition<ObitModeMessageModel>, Unit> = {
    it.secondaryTypes = it.secondaryTypes + IObitModeMessageModel::class
}
