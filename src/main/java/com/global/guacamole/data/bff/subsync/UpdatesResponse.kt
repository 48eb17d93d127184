package com.global.guacamole.data.bff.subsync

/**
 * The answer of a subscribe or unsubscribe call. Callers only wait for it, so it holds no field.
 */
class UpdatesResponse
