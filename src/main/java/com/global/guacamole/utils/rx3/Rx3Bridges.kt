package com.global.guacamole.utils.rx3

import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import hu.akarnokd.rxjava3.interop.RxJavaInterop

/*
 * Bridges between RxJava 3, which most of the app uses, and the RxJava 2 and 1 of older parts.
 * The bridged source keeps its behaviour: subscription, disposal and errors pass through.
 */

fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.toRx2Observable(): io.reactivex.Observable<T> =
    RxJavaBridge.toV2Observable(this)

fun <T : Any> io.reactivex.Observable<T>.toRx3Observable(): io.reactivex.rxjava3.core.Observable<T> =
    RxJavaBridge.toV3Observable(this)

fun <T : Any> rx.Observable<T>.toRx3Observable(): io.reactivex.rxjava3.core.Observable<T> =
    RxJavaInterop.toV3Observable(this)

fun <T : Any> io.reactivex.rxjava3.core.Single<T>.toRx2Single(): io.reactivex.Single<T> =
    RxJavaBridge.toV2Single(this)

fun <T : Any> io.reactivex.Single<T>.toRx3Single(): io.reactivex.rxjava3.core.Single<T> =
    RxJavaBridge.toV3Single(this)

fun <T : Any> io.reactivex.rxjava3.core.Maybe<T>.toRx2Maybe(): io.reactivex.Maybe<T> =
    RxJavaBridge.toV2Maybe(this)

fun io.reactivex.rxjava3.core.Completable.toRx2Completable(): io.reactivex.Completable =
    RxJavaBridge.toV2Completable(this)

fun io.reactivex.rxjava3.core.Scheduler.toRx2Scheduler(): io.reactivex.Scheduler =
    RxJavaBridge.toV2Scheduler(this)
