package com.global.guacamole.storage

/**
 * The store of the app-wide settings kept under the package name; a type of its own so that it
 * is injected apart from the default [DataStore].
 */
class AvocadoDataStore(dataStore: DataStore) : DataStore by dataStore
