package com.global.corecontracts.error.rx3

import io.reactivex.rxjava3.core.Observable

interface IErrorLimitReachedModel {

    /**
     * Emits each time a stream has used up its retries.
     */
    fun getErrorsLimitReachedObservable(): Observable<Any>
}
