package com.global.guacamole

import com.global.guacamole.storage.Preferences
import com.global.guacamole.utils.rx3.toRx2Observable
import io.reactivex.Observable

/**
 * Whether the user accepted the MyRadio terms, which MyRadio playback needs.
 */
class MyRadioComplianceModel(private val preferences: Preferences) {

    /**
     * The answer now and after each change; false until the terms are accepted.
     */
    fun getHasAcceptedComplianceObservable(): Observable<Boolean> =
        preferences.hasAcceptedMyRadioCompliance.observable.toRx2Observable()

    fun setAcceptedMyRadioCompliance(accepted: Boolean) {
        preferences.hasAcceptedMyRadioCompliance.put(accepted)
    }
}
