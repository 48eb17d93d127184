package com.sylerio.guacamole

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Message
import android.os.Messenger
import org.robolectric.Shadows.shadowOf

/**
 * Google Play services, which Robolectric lacks (on a device it carries Firebase Messaging's
 * requests to Google's servers): installed, it answers each instance-ID request that Firebase
 * Messaging broadcasts to it, with the app's registration token, and keeps the topics that the
 * token is subscribed to in [topics].
 */
class PlayServices(app: Application) {

    val topics = mutableSetOf<String>()

    init {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.google.android.gms"
            // A version that takes requests by broadcast.
            @Suppress("DEPRECATION")
            versionCode = 11_000_000
            requestedPermissions = arrayOf("com.google.android.c2dm.permission.SEND")
            requestedPermissionsFlags = intArrayOf(PackageInfo.REQUESTED_PERMISSION_GRANTED)
        })
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, request: Intent) {
                request.getStringExtra("gcm.topic")?.removePrefix("/topics/")?.let {
                    if (request.hasExtra("delete")) topics -= it else topics += it
                }
                val answer = Intent("com.google.android.c2dm.intent.REGISTRATION")
                    .putExtra("registration_id", request.getStringExtra("kid") + ":" + TOKEN)
                @Suppress("DEPRECATION")
                (request.getParcelableExtra<Messenger>("google.messenger"))!!.send(Message.obtain().apply { obj = answer })
            }
        }, IntentFilter("com.google.iid.TOKEN_REQUEST"), Context.RECEIVER_EXPORTED)
    }

    private companion object {
        const val TOKEN = "play-services-token-1"
    }
}
