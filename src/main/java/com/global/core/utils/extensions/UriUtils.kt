package com.global.core.utils.extensions

import android.net.Uri

/**
 * True when any named query parameter is missing or blank; false when no names are given.
 */
fun Uri.hasEmptyQueryParam(vararg queryName: String) =
    queryName.any { getQueryParameter(it).isNullOrBlank() }
