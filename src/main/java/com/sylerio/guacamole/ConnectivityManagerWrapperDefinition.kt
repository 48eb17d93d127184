package com.sylerio.guacamole

import com.global.core.ConnectivityManagerWrapper
import com.sylerio.guacamole.injection.InjectorProvider

import org.koin.core.definition.Definition

/**
 * Declared as a single, so Koin keeps whatever the main injector returns first.
 */
val ConnectivityManagerWrapperDefinition: Definition<ConnectivityManagerWrapper> = {
    // Taken from the main injector instead of being built here
    InjectorProvider.getMainInjector().getConnectivityManagerWrapper()
}
