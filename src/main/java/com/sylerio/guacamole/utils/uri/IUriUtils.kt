package com.sylerio.guacamole.utils.uri

/**
 * Helpers for the app's URIs.
 */
interface IUriUtils
