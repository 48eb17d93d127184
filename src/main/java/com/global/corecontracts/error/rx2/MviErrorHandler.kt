package com.global.corecontracts.error.rx2

import io.reactivex.ObservableTransformer

interface MviErrorHandler {

    /**
     * On an error, emits the value errorResolver makes of it, then retries the source.
     */
    fun <T : Any, TC : T> retryAndEmitValue(errorResolver: (Throwable) -> TC): ObservableTransformer<T, T>
}
