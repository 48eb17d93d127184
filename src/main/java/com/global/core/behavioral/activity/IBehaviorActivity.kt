/*
 * Exposes the underlying AppCompatActivity, view lookup and two ways to start activities, where
 * intentFactory maps an Activity to the Intent, which may be null.
 */
package com.global.core.behavioral.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity

import com.global.core.behavioral.lifecycle.IBehaviorLifecycleable
import com.global.guacamole.types.Mapper

/**
 * The activity as its behaviors see it.
 */
interface IBehaviorActivity : IBehaviorLifecycleable {
    val compatActivity: AppCompatActivity

    fun <T : View> findViewById(@IdRes id: Int): T

    fun startActivity(intentFactory: Mapper<Activity, Intent?>)

    /**
     * options defaults to null, so callers may pass only the factory and request code.
     */
    fun startActivityForResult(intentFactory: Mapper<Activity, Intent?>, requestCode: Int, options: Bundle? = null)
}
