/*
 * Koin definition that builds the download request creator without taking anything from the
 * container.
 */
package com.sylerio.guacamole

import com.sylerio.guacamole.storage.DownloadManagerRequestCreator
import com.sylerio.guacamole.storage.IDownloadManagerRequestCreator

import org.koin.core.definition.Definition

val DownloadManagerRequestCreatorDefinition: Definition<IDownloadManagerRequestCreator> = {
    DownloadManagerRequestCreator()
}
