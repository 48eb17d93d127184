package com.global.core.behavioral.behaviors

import android.os.Bundle

/**
 * The Int stored under key, or null when the key is absent (getInt alone would give 0).
 */
fun Bundle.getIntOrNull(key: String): Int? = if (containsKey(key)) getInt(key) else null
