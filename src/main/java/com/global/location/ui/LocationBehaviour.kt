/*
 * Links an activity to location features: it asks for location permission, shows explainer
 * dialogs, asks the user to turn on GPS through the Play services settings check, and reads the
 * last known location. Between onStart and onStop the behaviour is registered with
 * AddRemoveLocationActionsToLocationBehaviour and holds a permission launcher, so permission
 * requests need the behaviour to be started. Results that arrive later go through two
 * PublishSubjects: the permission callback feeds permissionStatusObservable, while the settings
 * task listeners and onActivityResult feed turnOnGPSObservable. Callers get these subjects
 * directly, so they see only values emitted after they subscribe.
 */
package com.global.location.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.global.core.behavioral.activity.BehaviorActivity
import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.behavioral.lifecycle.behaviors.AbstractActivityBehavior
import com.global.core.permissions.PermissionStatus
import com.global.core.permissions.isPermissionGrantedToAnyOf
import com.global.corecontracts.rx.rx3.SchedulerProvider
import com.global.guacamole.storage.Preferences
import com.global.guacamole.utils.rx3.toRx3Single
import com.global.location.R
import com.global.location.domain.AddRemoveLocationActionsToLocationBehaviour
import com.global.location.domain.LocationActions
import com.global.location.platform.GetLastKnownLocationInteractor
import com.global.ui_components.dialog.createAlertDialog
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

// Request code used for the location settings resolution dialog.
private const val TURN_ON_GPS_REQUEST_CODE = 100

internal class LocationBehaviour(
    private val activity: BehaviorActivity,
) :
    AbstractActivityBehavior(), KoinComponent, LocationActions {

    private val schedulers: SchedulerProvider by inject()
    private val preferences: Preferences by inject()
    private val initLocationActions: AddRemoveLocationActionsToLocationBehaviour by inject()
    private val locationInteractor: GetLastKnownLocationInteractor by inject()

    /**
     * Never completes here, so a subscriber keeps receiving the status from every later permission
     * dialog, not just the one it asked for.
     */
    private val permissionStatusObservable = PublishSubject.create<PermissionStatus>()
    /**
     * Assigned in onStart; calling requestLocationPermission before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var locationPermissionRequest: ActivityResultLauncher<Array<String>>
    /**
     * Shared by every askUserToTurnOnGPS call; gets one true or false per attempt, from the
     * settings task or from onActivityResult.
     */
    private val turnOnGPSObservable = PublishSubject.create<Boolean>()

    override fun onStart(lifecycleable: IBehaviorActivity) {
        initLocationActions.addLocationBehaviour(this)
        // The callback ignores the per-permission result map and checks again, so granting only
        // coarse location still counts as GRANTED.
        locationPermissionRequest =
            activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                val permissionStatus = if (isLocationPermissionGranted()) {
                    PermissionStatus.GRANTED
                } else {
                    PermissionStatus.DENIED
                }
                permissionStatusObservable.onNext(permissionStatus)
            }
    }

    override fun onStop(lifecycleable: IBehaviorActivity) {
        initLocationActions.removeLocationBehaviour(this)
        // Unregistering frees the launcher; onStart registers a new one, so start and stop must
        // stay paired.
        locationPermissionRequest.unregister()
    }

    override fun showExplainerBeforeAskingPermission(): Single<Boolean> {
        val title = activity.getString(R.string.legal_explainer_title)
        val body = activity.getString(R.string.legal_explainer_body)
        val acceptBtnText = activity.getString(R.string.explainer_allow)
        val cancelBtnText = activity.getString(R.string.explainer_maybe_later)
        return createExplainerAsASingle(title, body, acceptBtnText, cancelBtnText)
    }

    /**
     * Same dialog flow as the first explainer, but accepting also opens this app's system details
     * screen, where the user can grant the permission by hand.
     */
    override fun showExplainerToAllowPermissionFormSettings(): Single<Boolean> {
        val title = activity.getString(R.string.settings_explainer_title)
        val body =
            activity.getString(R.string.legal_explainer_body)
        val acceptBtnText = activity.getString(R.string.explainer_settings)
        val cancelBtnText = activity.getString(R.string.explainer_cancel)
        return createExplainerAsASingle(title, body, acceptBtnText, cancelBtnText)
            .subscribeOn(schedulers.main)
            .observeOn(schedulers.main)
            .doOnSuccess { isOk ->
                if (isOk) {
                    val intentGPSSettings = Intent().apply {
                        action = ACTION_APPLICATION_DETAILS_SETTINGS
                        // Builds a package-scheme Uri with this app's package name, so the
                        // settings screen shows this app.
                        data = Uri.fromParts("package", activity.packageName, null)
                        addCategory(Intent.CATEGORY_DEFAULT)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                        addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    }
                    activity.startActivity(intentGPSSettings)
                }
            }
    }


    private fun createExplainerAsASingle(
        title: String,
        body: CharSequence,
        acceptBtnText: String,
        cancelBtnText: String,
    ): Single<Boolean> {
        // A Single takes only its first result, so a later cancel or click after a button press is
        // ignored.
        return Single.create { emitter ->
            val dialog = activity.createAlertDialog(
                title,
                body,
                acceptBtnText,
                cancelBtnText
            ) {
                setCancelable(true)
                acceptBtnClickListener { emitter.onSuccess(true) }
                cancelBtnClickListener { emitter.onSuccess(false) }
            }
            // setCancelable(true) allows back press or a tap outside; these are treated the same
            // as the cancel button and give false.
            dialog.setOnCancelListener {
                emitter.onSuccess(false)
            }
            dialog.show()
        }
    }

    override fun isGPSTurnedOn(): Boolean {
        val locationManager: LocationManager =
            activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only the GPS provider is checked, so a device with network location alone reports false.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    override fun askUserToTurnOnGPS(): Observable<Boolean> {
        // High accuracy makes the settings check require GPS-level location, not just network
        // location.
        val locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        val locationSettingsBuilder =
            LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val locationSettingsTask: Task<LocationSettingsResponse> =
            LocationServices.getSettingsClient(activity)
                .checkLocationSettings(locationSettingsBuilder.build())
        // Settings already meet the request, so true is emitted without any dialog.
        locationSettingsTask.addOnSuccessListener {
            turnOnGPSObservable.onNext(true)
        }
        // A resolvable failure shows the system dialog, and its answer comes back through
        // onActivityResult with TURN_ON_GPS_REQUEST_CODE.
        locationSettingsTask.addOnFailureListener { e ->
            if (e is ResolvableApiException) {
                try {
                    e.startResolutionForResult(activity, TURN_ON_GPS_REQUEST_CODE)
                } catch (ex: IntentSender.SendIntentException) {
                    turnOnGPSObservable.onNext(false)
                }
            } else {
                turnOnGPSObservable.onNext(false)
            }
        }
        // The subject is returned before the task's listeners fire, so callers must subscribe
        // straight away to catch the result.
        return turnOnGPSObservable
    }

    override fun onActivityResult(
        activity: IBehaviorActivity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ): Boolean {
        // Only this behaviour's request code is handled; every result is still passed on to super,
        // whose return value is used.
        if (requestCode == TURN_ON_GPS_REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    turnOnGPSObservable.onNext(true)
                }
                else -> {
                    turnOnGPSObservable.onNext(false)
                }
            }
        }
        return super.onActivityResult(activity, requestCode, resultCode, data)
    }

    /**
     * Either fine or coarse permission is enough.
     */
    override fun isLocationPermissionGranted(): Boolean =
        isPermissionGrantedToAnyOf(
            activity,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

    /**
     * Already granted gives an immediate GRANTED that completes; otherwise the dialog is launched
     * and the shared subject, which does not complete, is returned.
     */
    override fun requestLocationPermission(): Observable<PermissionStatus> =
        if (isLocationPermissionGranted()) {
            Observable.just(PermissionStatus.GRANTED)
        } else {
            locationPermissionRequest.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                )
            )
            permissionStatusObservable
        }

    override fun getCurrentOrLastKnownLocation(): Single<com.global.guacamole.data.location.Location> {
        // An invalid location is swapped for preferences.lastLocation through getOrElseGet, with
        // the invalid location passed in as the alternative value.
        return locationInteractor.getLastKnownLocation()
            .toRx3Single()
            .map { location ->
                if (location.isValid) {
                    location
                } else {
                    preferences.lastLocation.getOrElseGet(location)
                }
            }
            .subscribeOn(schedulers.background)
    }
}
