@file:JvmName("MapUtilsKt")

package com.global.guacamole.utils.data

import java.lang.ref.WeakReference
import kotlin.math.pow
import kotlin.math.roundToLong

/**
 * The value under [key]; when there is none, [create] makes it and it is stored first.
 */
fun <K, V> MutableMap<K, V>.putIfAbsent(key: K, create: () -> V): V =
    synchronized(this) { get(key) ?: create().also { put(key, it) } }

/**
 * The value still referenced under [key]; when there is none or it was collected, [create] makes
 * it and a weak reference to it is stored first.
 */
fun <K, V> MutableMap<K, WeakReference<V>>.putIfAbsentOrCollected(key: K, create: () -> V): V =
    synchronized(this) { get(key)?.get() ?: create().also { put(key, WeakReference(it)) } }

/**
 * Stores [value] under [key] and returns it.
 */
fun <K, V> MutableMap<K, V>.putThenGet(key: K, value: V): V {
    put(key, value)
    return value
}

/**
 * Rounded half up to [decimals] places, e.g. 0.37549f.round(3) gives 0.375f.
 */
fun Float.round(decimals: Int): Float {
    val factor = 10.0.pow(decimals)
    return ((this * factor).roundToLong() / factor).toFloat()
}
