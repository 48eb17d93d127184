package com.global.userconsent.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.global.userconsent.sourcepoint.ConsentLibFactory
import com.global.userconsent.sourcepoint.SourcePointParams
import org.koin.android.ext.android.get

/**
 * Shows the Sourcepoint consent message (or, when asked, its privacy manager) and finishes with
 * RESULT_OK once consent is given, RESULT_CANCELED when it can't be shown.
 */
class UserConsentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val params = intent.getSerializableExtra(PARAMS) as SourcePointParams
        lifecycle.addObserver(ConsentLibFactory(this, params, get(), get(), get(), get()))
    }

    companion object {
        private const val PARAMS = "source_point_params"

        fun createIntent(context: Context, params: SourcePointParams): Intent =
            Intent(context, UserConsentActivity::class.java).putExtra(PARAMS, params)
    }
}
