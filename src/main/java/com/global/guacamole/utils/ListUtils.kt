package com.global.guacamole.utils

/**
 * Filters all elements that aren't of the given type out of the list.
 */
inline fun <reified R> List<*>.filterByType(): List<R> =
    filter { it is R }.map { it as R }

/**
 * Unbundles each entry in the list and passes the key and value of each pair into [func]
 */
fun <F, S> List<Pair<F, S>>.forEach(func: (F, S) -> Unit) = forEach {
  // Each pair is split so func gets first and second as separate arguments.
  func(it.first, it.second)
}

/**
 * Returns null instead of -1 when nothing matches, and also for an empty list.
 */
inline fun <T> List<T>.indexOfFirstOrNull(predicate: (T) -> Boolean): Int? {
  var index = 0
  for (item in this) {
    if (predicate(item)) {
      return index
    }
    index ++
  }
  return null
}
