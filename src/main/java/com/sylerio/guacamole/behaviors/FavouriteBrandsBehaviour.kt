package com.sylerio.guacamole.behaviors

import android.app.Activity
import android.content.Intent

import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.behavioral.lifecycle.behaviors.AbstractActivityBehavior
import com.global.navigation.MainSection
import com.global.navigation.links.SectionLink

import io.reactivex.rxjava3.subjects.Subject

/**
 * FavouriteBrandsActivity.FAVOURITE_BRANDS_UPDATED_REQUEST_CODE, the request code of the AMEND mode.
 */
private const val FAVOURITE_BRANDS_UPDATED_REQUEST_CODE = 73423

/**
 * When the favourite brands were amended, shows [section] again so it reloads with them.
 */
class FavouriteBrandsBehaviour(
    private val navigationSubject: Subject<SectionLink>,
    private val section: MainSection
) : AbstractActivityBehavior() {

    override fun onActivityResult(
        activity: IBehaviorActivity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        if (requestCode != FAVOURITE_BRANDS_UPDATED_REQUEST_CODE) return false
        if (resultCode == Activity.RESULT_OK) {
            navigationSubject.onNext(SectionLink(section))
        }
        return true
    }
}
