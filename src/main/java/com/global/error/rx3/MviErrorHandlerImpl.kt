/*
 * Builds an MVI stream transformer whose values pass through untouched and whose upstream
 * completion completes the result; only errors take the resolve-and-retry path.
 */
package com.global.error.rx3

import com.global.corecontracts.error.rx3.IRetryHandler
import com.global.corecontracts.error.rx3.MviErrorHandler
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

class MviErrorHandlerImpl(val retryHandler: IRetryHandler) : MviErrorHandler {

    /**
     * The value errorResolver makes of an error goes downstream first; the error itself then goes
     * to retryWhen, which resubscribes.
     */
    override fun <T : Any, TC : T> retryAndEmitValue(errorResolver: (Throwable) -> TC): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            upstream.flatMap(
                { t -> Observable.just(t) },
                { t ->
                    Observable.create<T> { emitter ->
                        emitter.onNext(errorResolver(t))
                        // Signalling the error right after the value ends this inner stream, so
                        // flatMap forwards the error to retryWhen; if errorResolver throws,
                        // Observable.create emits that exception instead.
                        emitter.onError(t)
                    }.distinctUntilChanged()
                },
                { Observable.empty<T>() }
            )
                .retryWhen(retryHandler.handleWithConnectivityAndBackoff())
        }
    }
}
