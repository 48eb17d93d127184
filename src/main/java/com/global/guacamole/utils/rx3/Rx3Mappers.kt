/*
 * RxJava 3 Function adapters for java8 Optional streams: map inside an Optional, unwrap one with a
 * fallback, or wrap a mapped item.
 */
@file:JvmName("Rx3MappersKt")

package com.global.guacamole.utils.rx3

import io.reactivex.rxjava3.functions.Function
import java8.util.Optional

/**
 * An empty Optional stays empty; the mapper runs only on a present value.
 */
fun <T : Any, R : Any> mapOptional(mapper: (T) -> R): Function<Optional<T>, Optional<R>> =
    Function { optional -> optional.map { mapper(it) } }

/**
 * An empty Optional gives other.
 */
fun <T : Any> orElse(other: T): Function<Optional<T>, T> =
    Function { optional -> optional.orElse(other) }

/**
 * A null mapper result gives an empty Optional.
 */
fun <T : Any, R : Any> mapToOptional(mapper: (T) -> R): Function<T, Optional<R>> =
    Function { item -> Optional.ofNullable(mapper(item)) }
