package com.global.userconsent.iab

import android.content.Context
import androidx.preference.PreferenceManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The IAB TCF consent string, kept in the default shared preferences under the standard key.
 */
class IabConsentStringRepo(context: Context) {

    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)
    private val consentString = BehaviorSubject.createDefault(preferences.getString(KEY_TC_STRING, "") ?: "")

    val consentStringObservable: Observable<String>
        get() = consentString

    fun setConsentString(consentString: String) {
        preferences.edit().putString(KEY_TC_STRING, consentString).apply()
        this.consentString.onNext(consentString)
    }

    private companion object {
        const val KEY_TC_STRING = "IABTCF_TCString"
    }
}
