package com.sylerio.guacamole.utils.uri

import javax.inject.Inject

/**
 * The app's URI helpers.
 */
class UriUtils @Inject constructor() : IUriUtils
