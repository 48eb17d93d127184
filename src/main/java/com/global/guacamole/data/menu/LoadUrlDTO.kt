package com.global.guacamole.data.menu

/**
 * The load-url section of the global features. No caller reads a field of it yet, so it holds none.
 */
class LoadUrlDTO
