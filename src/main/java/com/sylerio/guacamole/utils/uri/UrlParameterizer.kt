package com.sylerio.guacamole.utils.uri

import android.net.Uri
import javax.inject.Inject

/**
 * Adds query parameters to a URL that may already have some.
 */
class UrlParameterizer @Inject constructor() {

    fun parameterize(url: String, parameters: Map<String, String>): String =
        parameters.entries.fold(Uri.parse(url).buildUpon()) { builder, (key, value) ->
            builder.appendQueryParameter(key, value)
        }.build().toString()
}
