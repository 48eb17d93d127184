package com.global.corecontracts.error.rx2

import io.reactivex.Observable

interface IErrorLimitReachedModel {

    /**
     * Emits each time a stream has used up its retries.
     */
    fun getErrorsLimitReachedObservable(): Observable<Any>
}
