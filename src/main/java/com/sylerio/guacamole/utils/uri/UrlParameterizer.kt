package com.sylerio.guacamole.utils.uri

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Fills the parameters of the app's URL templates.
 */
@Singleton
class UrlParameterizer @Inject constructor()
