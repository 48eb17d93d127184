package com.global.guacamole.blocks

/**
 * Turns the backend's layout JSON into blocks; the layout module binds its implementation to
 * this type.
 */
interface BlocksDeserializer
