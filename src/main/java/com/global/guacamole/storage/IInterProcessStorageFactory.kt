package com.global.guacamole.storage

/**
 * Implementations decide what happens when the same name is created twice. The interface sets no
 * rule for that.
 */
interface IInterProcessStorageFactory {
    /**
     * Create an IPS with the given name.
     */
    fun create(name: String): IInterProcessStorage
}
