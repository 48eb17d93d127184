package com.global.guacamole.data.bff.config

/**
 * Creates Retrofit services of the car (Android Auto) BFF, on its current base URL.
 */
interface BffCarApiFactory {

    fun <T> create(service: Class<T>): T
}
