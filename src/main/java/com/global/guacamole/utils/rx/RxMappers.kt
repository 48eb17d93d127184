/*
 * Builds reusable mapping functions for reactive pipelines that work on Optional values and
 * collections: mapping inside an Optional, unwrapping with a default, mapping or filtering a
 * collection into a new list, and finding a first match. Most helpers come in pairs, an RxJava 1
 * Func1 and a suffixed RxJava 2 Function with the same behaviour.
 */
package com.global.guacamole.utils.rx

import io.reactivex.functions.Function
import java8.util.Optional
import rx.functions.Func1

/**
 * Optional.map turns a null mapper result into an empty Optional.
 */
fun <T, R> mapOptional(mapper: (T) -> R): Func1<Optional<T>, Optional<R>> =
        Func1 { optional ->
            optional.map { mapper(it) }
        }

fun <T> orElse(other: T): Func1<Optional<T>, T> =
        Func1 { optional ->
            optional.orElse(other)
        }

fun <T, R> mapList(mapper: (T) -> R): Func1<Collection<T>, List<R>> =
        Func1 { collection ->
            collection.map(mapper)
        }

/**
 * A null mapper result becomes an empty Optional instead of throwing.
 */
fun <T, R> mapToOptional(mapper: (T) -> R): Func1<T, Optional<R>> =
        Func1 { item ->
            Optional.ofNullable(mapper(item))
        }

// Wraps the first element of the collection, or empty when there is none.
fun <T> mapCollectionToOptional(collection: Collection<T>): Optional<T> {
    val it = collection.iterator()
    // For unordered collections such as sets, the first element is whichever the iterator yields;
    // a null first element makes Optional.of throw.
    return if (it.hasNext()) Optional.of(it.next()) else Optional.empty()
}

fun <T> filter(predicate: (T) -> Boolean): Func1<Collection<T>, List<T>> =
        Func1 { collection ->
            collection.filter(predicate)
        }

/**
 * find returns the first match or null, so find { it > 2 } on [1, 3, 5] gives Optional of 3, and
 * no match gives empty.
 */
fun <T> find(predicate: (T) -> Boolean): Func1<Collection<T>, Optional<T>> =
        Func1 { collection ->
            Optional.ofNullable(collection.find(predicate))
        }

/**
 * RxJava 2 counterpart of mapOptional, with the same null handling.
 */
fun <T, R> mapOptional2(mapper: (T) -> R): Function<Optional<T>, Optional<R>> =
        Function { optional -> optional.map { mapper(it) } }

fun <T> orElse2(other: T): Function<Optional<T>, T> =
        Function { optional -> optional.orElse(other) }

fun <T, R> mapList2(mapper: (T) -> R): Function<Collection<T>, List<R>> =
        Function { collection -> collection.map(mapper) }

fun <T, R> mapToOptional2(mapper: (T) -> R): Function<T, Optional<R>> =
        Function { t -> Optional.ofNullable(mapper(t)) }

fun <T> filter2(predicate: (T) -> Boolean): Function<Collection<T>, List<T>> =
        Function { collection -> collection.filter(predicate) }

fun <T> find2(predicate: (T) -> Boolean): Function<Collection<T>, Optional<T>> =
        Function { collection -> Optional.ofNullable(collection.find(predicate)) }
