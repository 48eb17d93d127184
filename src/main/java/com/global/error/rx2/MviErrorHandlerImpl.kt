/*
 * Lets an MVI stream show each upstream failure as a value and keep retrying. errorResolver maps
 * the error to a TC, which is a T, and the mapped value is emitted downstream. The original error
 * is then rethrown so the injected connectivity-and-backoff policy can resubscribe.
 */
package com.global.error.rx2

import com.global.corecontracts.error.rx2.IRetryHandler
import com.global.corecontracts.error.rx2.MviErrorHandler
import io.reactivex.Observable
import io.reactivex.ObservableTransformer

class MviErrorHandlerImpl(val retryHandler: IRetryHandler): MviErrorHandler {


    override fun <T : Any,TC:T> retryAndEmitValue(errorResolver : (Throwable) -> TC) : ObservableTransformer<T, T>{

        return ObservableTransformer {
            it.flatMap({ t -> Observable.just(t) }
                    , {
                // Emitting the value before calling onError means subscribers see the mapped state
                // before the upstream is resubscribed.
                t -> Observable.create<T>({

                val errorMappedToValue : TC = errorResolver(t)
                //forward value
                it.onNext(errorMappedToValue)
                //retry
                it.onError(t)
            }).distinctUntilChanged()
            }

                    ,{
                Observable.empty<T>()
            })
            .retryWhen(retryHandler.handleWithConnectivityAndBackoff())
        }
    }
}
