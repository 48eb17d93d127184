package com.global.guacamole.data.bff.config

/**
 * Creates Retrofit services of the mobile BFF, on its current base URL.
 */
interface BffApiFactory {

    fun <T> create(service: Class<T>): T
}
